/*
 * Lists coordinators as rows of name, email and phone number, with no click behaviour.
 * RecyclerView creates rows through onCreateViewHolder, fills them by index in onBindViewHolder,
 * and uses getItemCount for the row count, all over the list passed to the constructor.
 */
package com.dalrarix.does.imaapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrarix.does.imaapp.R;
import com.dalrarix.does.imaapp.dao.CordiListDAO;

import java.util.ArrayList;

public class CordiListAdapter extends RecyclerView.Adapter<CordiListAdapter.MyViewHolder> {
    private Context context;
    /**
     * The caller's list is kept, not copied. Changes to it appear only after the adapter is
     * notified.
     */
    private ArrayList<CordiListDAO> cordiListDAOs;

    public CordiListAdapter(Context context, ArrayList<CordiListDAO> cordiListDAOs){
        this.context=context;
        this.cordiListDAOs=cordiListDAOs;
    }

    @Override
    public CordiListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cordi_list_row, parent, false);
        CordiListAdapter.MyViewHolder vh = new CordiListAdapter.MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(CordiListAdapter.MyViewHolder holder, int position) {

        // All three views are set on every bind, so recycled rows take the new entry's values.
        holder.cordiNameTv.setText(cordiListDAOs.get(position).getCordiName());
        holder.cordiEmailTv.setText(cordiListDAOs.get(position).getCordiEmail());
        holder.cordiNumberTv.setText(cordiListDAOs.get(position).getCordiNumber());

    }

    @Override
    public int getItemCount() {
        return cordiListDAOs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Cached once per inflated cordi_list_row, so bind calls skip the view lookups.
         */
        TextView cordiNameTv,cordiEmailTv,cordiNumberTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            cordiNameTv=(TextView)itemView.findViewById(R.id.cordiNameTv);
            cordiEmailTv=(TextView)itemView.findViewById(R.id.cordiEmailTv);
            cordiNumberTv=(TextView)itemView.findViewById(R.id.cordiNumberTv);
        }
    }
}
