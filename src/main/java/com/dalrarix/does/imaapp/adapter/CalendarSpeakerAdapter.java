/*
 * Shows the calendar's speaker entries as a scrolling list of cards, and tapping a card opens that
 * speaker's detail screen. RecyclerView calls onCreateViewHolder to inflate a row and cache its
 * views in MyViewHolder. It calls onBindViewHolder to fill a row from the matching list entry, and
 * getItemCount to know how many rows exist. The adapter reads the caller's list on every bind, so
 * the caller must notify the adapter after it changes that list.
 */
package com.dalrarix.does.imaapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrarix.does.imaapp.R;
import com.dalrarix.does.imaapp.activity.DetailSpeakerActivity;
import com.dalrarix.does.imaapp.dao.CalendarSpeakerDAO;

import java.util.ArrayList;

public class CalendarSpeakerAdapter extends RecyclerView.Adapter<CalendarSpeakerAdapter.MyViewHolder> {
    private Context context;
    /**
     * The constructor stores this list reference directly. Bind and count calls read it live, so
     * an entry at index i always fills row i.
     */
    private ArrayList<CalendarSpeakerDAO> calendarSpeakerDAOs;

    public CalendarSpeakerAdapter(Context context, ArrayList<CalendarSpeakerDAO> calendarSpeakerDAOs){
        this.context=context;
        this.calendarSpeakerDAOs=calendarSpeakerDAOs;
    }

    @Override
    public CalendarSpeakerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself. The parent is still
        // used to resolve the row's layout parameters.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.calendar_speaker_row, parent, false);
        CalendarSpeakerAdapter.MyViewHolder vh = new CalendarSpeakerAdapter.MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(CalendarSpeakerAdapter.MyViewHolder holder, final int position) {

        // Each setText call looks the entry up again by position. All five lookups hit the same
        // element, because the list is not changed during binding.
        holder.arrivalTimeTv.setText(calendarSpeakerDAOs.get(position).getArrivalTime());
        holder.spkNameTv.setText(calendarSpeakerDAOs.get(position).getSpeakerName());
        holder.spkSpeechTimeTv.setText(calendarSpeakerDAOs.get(position).getSpeachTime());
        holder.spkDateTv.setText(calendarSpeakerDAOs.get(position).getSpeachDate());

        // Only the exact action string "ARR" selects the arrivals icon. Any other string,
        // including "arr" or "DEP", falls through to departures. The image is set in both
        // branches, so a recycled row never keeps the previous entry's icon.
        if (calendarSpeakerDAOs.get(position).getAction().equals("ARR")){
            holder.actionIv.setImageResource(R.drawable.arrivals);
        }else{
            holder.actionIv.setImageResource(R.drawable.departures);
        }

        // A new listener replaces the old one on every bind. The listener captures the position
        // passed to this bind, so a click reads the entry that was at that index when the row was
        // last bound.
        holder.calenarCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, DetailSpeakerActivity.class);
                // The receiving activity must read the extra under the key "speaker_id". The value
                // is the entry's speaker id as returned by getSpeakerId.
                intent.putExtra("speaker_id", calendarSpeakerDAOs.get(position).getSpeakerId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return calendarSpeakerDAOs.size();
    }

    /**
     * Looks up the six child views once per inflated row, so rebinding a recycled row skips the
     * findViewById calls. The ids must exist in calendar_speaker_row, or the casts leave null
     * fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView arrivalTimeTv,spkNameTv,spkSpeechTimeTv,spkDateTv;
        ImageView actionIv;
        CardView calenarCv;
        public MyViewHolder(View itemView) {
            super(itemView);
            arrivalTimeTv=(TextView)itemView.findViewById(R.id.arrivalTimeTv);
            spkNameTv=(TextView)itemView.findViewById(R.id.spkNameTv);
            spkSpeechTimeTv=(TextView)itemView.findViewById(R.id.spkSpeechTimeTv);
            spkDateTv=(TextView)itemView.findViewById(R.id.spkDateTv);
            actionIv=(ImageView)itemView.findViewById(R.id.actionIv);
            calenarCv=(CardView)itemView.findViewById(R.id.calenarCv);
        }
    }
}
