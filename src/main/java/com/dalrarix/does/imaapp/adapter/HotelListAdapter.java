/*
 * Lists hotels as cards showing name, address, total rooms, room number and a contact number.
 * Tapping a card opens the hotel's detail screen, passing its id. RecyclerView inflates
 * hotel_list_row in onCreateViewHolder, fills it by position in onBindViewHolder, and sizes the
 * list with getItemCount, all from the caller's list.
 */
package com.dalrarix.does.imaapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrarix.does.imaapp.R;
import com.dalrarix.does.imaapp.activity.DetailHotelActivity;
import com.dalrarix.does.imaapp.dao.HotelListDAO;

import java.util.ArrayList;

public class HotelListAdapter extends RecyclerView.Adapter<HotelListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Kept by reference and read on every bind, count and click.
     */
    private ArrayList<HotelListDAO> hotelListDAOs;

    public HotelListAdapter(Context context, ArrayList<HotelListDAO> hotelListDAOs){
        this.context=context;
        this.hotelListDAOs=hotelListDAOs;
    }

    @Override
    public HotelListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_list_row, parent, false);
        HotelListAdapter.MyViewHolder vh = new HotelListAdapter.MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder( HotelListAdapter.MyViewHolder holder, final int position) {

        holder.hotelNameTv.setText(hotelListDAOs.get(position).getHotelName());
        holder.hotelAddressTv.setText(hotelListDAOs.get(position).getHotelAddress());
        // setText gets whatever getTotalRooms and getRoomNumber return. If those are ints rather
        // than text, TextView treats them as string resource ids.
        holder.totalRoomTv.setText(hotelListDAOs.get(position).getTotalRooms());
        holder.roomNumTv.setText(hotelListDAOs.get(position).getRoomNumber());

        // A contact number held as the literal text "null", with or without surrounding spaces,
        // shows as an empty field. Any other value is shown untrimmed. Both branches set the view,
        // so recycled rows are cleared.
        if (hotelListDAOs.get(position).getContactNum().trim().equals("null")){
            holder.contactNumTv.setText("");
        }else{
            holder.contactNumTv.setText(hotelListDAOs.get(position).getContactNum());
        }

        // The listener is re-created on each bind and captures this bind's position. The click
        // reads the hotel id at that index.
        holder.hotelCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context, DetailHotelActivity.class);
                // The detail activity must read the id under the key "hotel_id".
                intent.putExtra("hotel_id", hotelListDAOs.get(position).getHotelId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return hotelListDAOs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView hotelCv;
        TextView hotelNameTv,hotelAddressTv,totalRoomTv,roomNumTv,contactNumTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The card is found by the id hoteCv, which must match the id declared in
            // hotel_list_row.
            hotelCv=(CardView)itemView.findViewById(R.id.hoteCv);
            hotelNameTv=(TextView)itemView.findViewById(R.id.hotelNameTv);
            hotelAddressTv=(TextView)itemView.findViewById(R.id.hotelAddressTv);
            totalRoomTv=(TextView)itemView.findViewById(R.id.totalRoomTv);
            roomNumTv=(TextView)itemView.findViewById(R.id.roomNumTv);
            contactNumTv=(TextView)itemView.findViewById(R.id.contactNumTv);
        }
    }
}
