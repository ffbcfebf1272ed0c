/*
 * Inflates the departure details screen and exposes its text views as static fields that any code
 * can fill in. These cover the previous and outgoing flights, the volunteer, car, driver, flight
 * dates and times, coordinator and hotel. Every onCreateView replaces the shared references with
 * views from the new layout. They therefore point at the latest instance's views and stay null
 * until the first call.
 */
package com.dalrarix.does.imaapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrarix.does.imaapp.R;

public class DepartureFragment extends Fragment {

    /**
     * ecMemberTv and ecMemberNumTv share names with static fields in ArrivalFrament but are
     * separate fields, so qualify them by class when writing.
     */
    public static TextView dprPrevFlightTv, dprPrevFromTv, dprPrevToTv, dprPrevDateTv, dprPrevTimeTv, dprFlightNumTv, dprFromTv,
            dprToTv, dprDateTv, dprTimeTv, dprVolunteerTv, dprVolunteerNumTv, ecMemberTv, dprCarTv, dprDriverTv,
            flightRecDateTv, flightRecTimeTv, dprCoordinatorNumTv, dprCoordinatorNameTv, dprHotelNameTv, ecMemberNumTv;


    public DepartureFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_departure, container, false);

        // Twenty-one lookups run before the view is returned. An id missing from the departure
        // layout leaves its field null.
        dprPrevFlightTv = (TextView)view.findViewById(R.id.dprPrevFlightTv);
        dprPrevFromTv = (TextView)view.findViewById(R.id.dprPrevFromTv);
        dprPrevToTv = (TextView)view.findViewById(R.id.dprPrevToTv);
        dprPrevDateTv = (TextView)view.findViewById(R.id.dprPrevDateTv);
        dprPrevTimeTv = (TextView)view.findViewById(R.id.dprPrevTimeTv);
        dprFlightNumTv = (TextView)view.findViewById(R.id.dprFlightNumTv);
        dprFromTv = (TextView)view.findViewById(R.id.dprFromTv);
        dprToTv = (TextView)view.findViewById(R.id.dprToTv);
        dprDateTv = (TextView)view.findViewById(R.id.dprDateTv);
        dprTimeTv = (TextView)view.findViewById(R.id.dprTimeTv);
        dprVolunteerTv = (TextView)view.findViewById(R.id.dprVolunteerTv);
        dprVolunteerNumTv = (TextView)view.findViewById(R.id.dprVolunteerNumTv);
        ecMemberTv = (TextView)view.findViewById(R.id.ecMemberTv);
        dprCarTv = (TextView)view.findViewById(R.id.dprCarTv);
        dprDriverTv = (TextView)view.findViewById(R.id.dprDriverTv);
        flightRecDateTv = (TextView)view.findViewById(R.id.flightRecDateTv);
        flightRecTimeTv = (TextView)view.findViewById(R.id.flightRecTimeTv);
        dprCoordinatorNumTv = (TextView)view.findViewById(R.id.dprCoordinatorNumTv);
        dprCoordinatorNameTv = (TextView)view.findViewById(R.id.dprCoordinatorNameTv);
        dprHotelNameTv = (TextView)view.findViewById(R.id.dprHotelNameTv);
        ecMemberNumTv = (TextView) view.findViewById(R.id.ecMemberNumTv);
        return view;
    }

}
