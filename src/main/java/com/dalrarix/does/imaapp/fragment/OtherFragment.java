/*
 * Inflates the screen holding hotel, secretary and coordinator contact fields and exposes its six
 * text views as static fields, reassigned on each view creation.
 */
package com.dalrarix.does.imaapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrarix.does.imaapp.R;

public class OtherFragment extends Fragment {

    public static TextView hotelNameOtherTv, hotelNumTv, secretryNameTv, secretryNumTv, coordinatorNameTv, coordinatorNumTv;

    public OtherFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Shows a short toast every time the view is created, including each rebuild. getContext
        // is non-null here because onCreateView runs while the fragment is attached.
        Toast.makeText(getContext(), "Other Call", Toast.LENGTH_SHORT).show();

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_other, container, false);

        // These references replace those from any earlier view, so writes always reach the newest
        // layout.
        hotelNameOtherTv = (TextView)view.findViewById(R.id.hotelNameOtherTv);
        hotelNumTv = (TextView)view.findViewById(R.id.hotelNumTv);
        secretryNameTv = (TextView)view.findViewById(R.id.secretryNameTv);
        secretryNumTv = (TextView)view.findViewById(R.id.secretryNumTv);
        coordinatorNameTv = (TextView)view.findViewById(R.id.coordinatorNameTv);
        coordinatorNumTv = (TextView)view.findViewById(R.id.coordinatorNumTv);
        return view;
    }

}
