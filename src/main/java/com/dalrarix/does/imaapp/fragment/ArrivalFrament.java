/*
 * Inflates the arrival details screen and publishes its text views through static fields. Any code
 * can then write flight, volunteer, car, driver, coordinator and hotel details into them without a
 * reference to the fragment. Each onCreateView reassigns the fields, so they belong to the most
 * recently created instance. Before the first call they are null.
 */
package com.dalrarix.does.imaapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrarix.does.imaapp.R;

public class ArrivalFrament extends Fragment implements View.OnClickListener {

    /**
     * Static, so all instances share one set. Each name must match an id in the arrival layout, or
     * findViewById yields null and later writes through it throw.
     */
    public static TextView prevFlightTv, prevFromTv, prevToTv, reachDateTv, reachTimeTv, arrivFlightTv, arrivFromTv,
            arrivToTv, arrivDateTv, arriveTimeTv, volnNameTv, volnNumTv, ecMemberTv, carTv, driverTv, ecMemberNumTv,
            ariCoordinatorNumTv, ariCoordinatorNameTv, ariHotelNameTv;

    public ArrivalFrament() {
        // Required empty public constructor
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_arrival, container, false);

        // All nineteen lookups run before the root is returned, so the views are ready once the
        // fragment's view exists.
        prevFlightTv = (TextView)view.findViewById(R.id.prevFlightTv);
        prevFromTv = (TextView)view.findViewById(R.id.prevFromTv);
        prevToTv = (TextView)view.findViewById(R.id.prevToTv);
        reachDateTv = (TextView)view.findViewById(R.id.reachDateTv);
        reachTimeTv = (TextView)view.findViewById(R.id.reachTimeTv);
        arrivFlightTv = (TextView)view.findViewById(R.id.arrivFlightTv);
        arrivFromTv = (TextView)view.findViewById(R.id.arrivFromTv);
        arrivToTv = (TextView)view.findViewById(R.id.arrivToTv);
        arrivDateTv = (TextView)view.findViewById(R.id.arrivDateTv);
        arriveTimeTv = (TextView)view.findViewById(R.id.arriveTimeTv);
        volnNameTv = (TextView)view.findViewById(R.id.volnNameTv);
        volnNumTv = (TextView)view.findViewById(R.id.volnNumTv);
        ecMemberTv = (TextView)view.findViewById(R.id.ecMemberTv);
        carTv = (TextView)view.findViewById(R.id.carTv);
        driverTv = (TextView)view.findViewById(R.id.driverTv);
        ecMemberNumTv = (TextView)view.findViewById(R.id.ecMemberNumTv);
        ariCoordinatorNumTv = (TextView)view.findViewById(R.id.ariCoordinatorNumTv);
        ariCoordinatorNameTv = (TextView)view.findViewById(R.id.ariCoordinatorNameTv);
        ariHotelNameTv = (TextView)view.findViewById(R.id.ariHotelNameTv);

        return view;
    }

    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
