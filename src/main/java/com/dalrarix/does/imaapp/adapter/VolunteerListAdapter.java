/*
 * Shows volunteer records as rows of three text fields (name, email and number), read by position
 * from the list passed in. The list is kept by reference, so its size is the item count and
 * changes need a notify call on the adapter. No click handling is attached.
 */
package com.dalrarix.does.imaapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrarix.does.imaapp.R;
import com.dalrarix.does.imaapp.dao.VolunteerListDAO;

import java.util.ArrayList;

public class VolunteerListAdapter extends RecyclerView.Adapter<VolunteerListAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<VolunteerListDAO> volunteerListDAOs;

    public VolunteerListAdapter(Context context, ArrayList<VolunteerListDAO> volunteerListDAOs) {
        this.context = context;
        this.volunteerListDAOs = volunteerListDAOs;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated unattached because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.volunteer_list_row, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // All three fields are overwritten on every bind, so a recycled row never keeps an older
        // volunteer's text. A null value leaves the view empty.
        holder.volunteerNameTv.setText(volunteerListDAOs.get(position).getVolunteerName());
        holder.volunteerEmailTv.setText(volunteerListDAOs.get(position).getVolunteerEmail());
        holder.volunteerNumberTv.setText(volunteerListDAOs.get(position).getVolunteerNumber());
    }

    @Override
    public int getItemCount() {
        return volunteerListDAOs.size();
    }

    /**
     * Finds the three row views once, when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView volunteerNameTv, volunteerEmailTv, volunteerNumberTv;

        public MyViewHolder(View itemView) {
            super(itemView);

            volunteerNameTv = (TextView) itemView.findViewById(R.id.volunteerNameTv);
            volunteerEmailTv = (TextView) itemView.findViewById(R.id.volunteerEmailTv);
            volunteerNumberTv = (TextView) itemView.findViewById(R.id.volunteerNumberTv);
        }
    }
}
