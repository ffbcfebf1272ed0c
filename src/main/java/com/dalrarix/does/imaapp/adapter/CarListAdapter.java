/*
 * Lists vehicles as plain rows, each showing the car, its driver and its owner, with no click
 * handling. RecyclerView inflates car_list_row through onCreateViewHolder, fills it in
 * onBindViewHolder from the entry at the same index, and sizes the list with getItemCount. The
 * caller's list is read directly, so it must not change without telling the adapter.
 */
package com.dalrarix.does.imaapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrarix.does.imaapp.R;
import com.dalrarix.does.imaapp.dao.CarListDAO;

import java.util.ArrayList;

public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference: the size returned by getItemCount and the data shown by bind both come
     * from this live list.
     */
    private ArrayList<CarListDAO> carListDAOs;

    public CarListAdapter(Context context, ArrayList<CarListDAO> carListDAOs){
        this.context=context;
        this.carListDAOs=carListDAOs;
    }

    @Override
    public CarListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row correct layout parameters
        // and leaves adding it to RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.car_list_row, parent, false);
        CarListAdapter.MyViewHolder vh = new CarListAdapter.MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(CarListAdapter.MyViewHolder holder, int position) {

        // Every one of the seven text fields is overwritten on each bind. A recycled row therefore
        // never shows stale text from the entry it held before.
        holder.carNameTv.setText(carListDAOs.get(position).getCarName());
        holder.carNumberTv.setText(carListDAOs.get(position).getCarNumber());
        holder.carColorTv.setText(carListDAOs.get(position).getCarColor());
        holder.driverNameTv.setText(carListDAOs.get(position).getDriverName());
        holder.driverNumberTv.setText(carListDAOs.get(position).getDriverNumber());
        holder.ownerNameTv.setText(carListDAOs.get(position).getOwnerName());
        holder.ownerNumberTv.setText(carListDAOs.get(position).getOwnerNumber());
    }

    @Override
    public int getItemCount() {
        return carListDAOs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The seven fields map one to one onto the ids in car_list_row. Each is looked up once
         * when the row is created.
         */
        TextView carNameTv, carNumberTv, carColorTv, driverNameTv, driverNumberTv, ownerNameTv, ownerNumberTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            carNameTv=(TextView)itemView.findViewById(R.id.carNameTv);
            carNumberTv=(TextView)itemView.findViewById(R.id.carNumberTv);
            carColorTv=(TextView)itemView.findViewById(R.id.carColorTv);
            driverNameTv=(TextView)itemView.findViewById(R.id.driverNameTv);
            driverNumberTv=(TextView)itemView.findViewById(R.id.driverNumberTv);
            ownerNameTv=(TextView)itemView.findViewById(R.id.ownerNameTv);
            ownerNumberTv=(TextView)itemView.findViewById(R.id.ownerNumberTv);
        }
    }
}
