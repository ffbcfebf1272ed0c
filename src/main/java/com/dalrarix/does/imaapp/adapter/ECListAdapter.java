/*
 * Lists committee members as rows of name, email and number, without click handling. RecyclerView
 * inflates ec_list_row in onCreateViewHolder, fills it from the entry at the same position in
 * onBindViewHolder, and takes the row count from getItemCount.
 */
package com.dalrarix.does.imaapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrarix.does.imaapp.R;
import com.dalrarix.does.imaapp.dao.ECListDAO;

import java.util.ArrayList;

public class ECListAdapter extends RecyclerView.Adapter<ECListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Read live by bind and count, so each index maps to one row.
     */
    private ArrayList<ECListDAO> ecListDAOs;

    public ECListAdapter(Context context, ArrayList<ECListDAO> ecListDAOs){
        this.context=context;
        this.ecListDAOs=ecListDAOs;
    }

    @Override
    public ECListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ec_list_row, parent, false);
        ECListAdapter.MyViewHolder vh = new ECListAdapter.MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ECListAdapter.MyViewHolder holder, int position) {

        // The member-named views are filled from the entry's Ec getters: name, email and number.
        holder.memberNameTv.setText(ecListDAOs.get(position).getEcName());
        holder.memberEmailTv.setText(ecListDAOs.get(position).getEcEmail());
        holder.memberNumberTv.setText(ecListDAOs.get(position).getEcNumber());

    }

    @Override
    public int getItemCount() {
        return ecListDAOs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The declaration order differs from the bind order, but each field is matched to its view
         * by id in the constructor below.
         */
        TextView memberNameTv,memberNumberTv,memberEmailTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            memberNameTv=(TextView)itemView.findViewById(R.id.memberNameTv);
            memberNumberTv=(TextView)itemView.findViewById(R.id.memberNumberTv);
            memberEmailTv=(TextView)itemView.findViewById(R.id.memberEmailTv);
        }
    }
}
