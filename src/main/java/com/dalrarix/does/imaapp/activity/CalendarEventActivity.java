/*
 * Shows a horizontal date strip that spans one month either side of today, and lists the speakers
 * the backend returns for the picked day and month. Picking a date stores the day and month in two
 * fields, empties the shared speaker list behind a new adapter, shows a blocking dialog and starts
 * ShowSpeakerData. That task only enqueues a Volley POST, whose getParams reads the stored day and
 * month. The response listener parses a JSON array into CalendarSpeakerDAO rows, appends them to
 * the same list and attaches a fresh adapter. setCalendarData fills the list with fixed sample
 * rows instead.
 */
package com.dalrarix.does.imaapp.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dalrarix.does.imaapp.R;
import com.dalrarix.does.imaapp.adapter.CalendarSpeakerAdapter;
import com.dalrarix.does.imaapp.dao.CalendarSpeakerDAO;
import com.dalrarix.does.imaapp.utility.VolleyHelper;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.HorizontalCalendarListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarEventActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Reused as a scratch holder: each parsed or sample row is built here and then added to the
     * list.
     */
    private CalendarSpeakerDAO calendarSpeakerDAO;
    /**
     * Shared by every adapter created in this class. Clearing it on a new date and appending to it
     * on a response is what replaces the displayed rows.
     */
    private ArrayList<CalendarSpeakerDAO> calendarSpeakerDAOs;
    private CalendarSpeakerAdapter calendarSpeakerAdapter;
    private LinearLayoutManager layoutManager;

    private HorizontalCalendar horizontalCalendar;

    private Toolbar mToolbar;
    private ProgressDialog progressDialog;

    /**
     * Day of month and month number of the last picked date, as decimal strings: 5 and 2 for 5
     * February. Both are empty until the first selection.
     */
    private String chnageDay="";
    private String changeMonth="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_event);
        initialize();
    }

    public void initialize()
    {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Today Speaker");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        calendarSpeakerDAOs = new ArrayList<>();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setTitle("Please wait");
        progressDialog.setCancelable(false);

        // One month ahead
        Calendar endDate = Calendar.getInstance();
        // The range ends one calendar month ahead. Calendar.add clamps the day, so from 31 March
        // the end date is 30 April.
        endDate.add(Calendar.MONTH, +1);

        // One month back
        Calendar startDate = Calendar.getInstance();
        // The start is one month back, clamped the same way.
        startDate.add(Calendar.MONTH, -1);

        // Custom calendar UI setting
        horizontalCalendar = new HorizontalCalendar.Builder(this, R.id.calendarView)
                .startDate(startDate.getTime())
                .endDate(endDate.getTime())
                .datesNumberOnScreen(5)
                .dayNameFormat("EEE")
                .dayNumberFormat("dd")
                .monthFormat("MMM")
                .textSize(14f, 24f, 14f)
                .showDayName(true)
                .showMonthName(true)
                .build();
        // No request is made in initialize, so the list stays empty until the user picks a date.
        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Date date, int position) {
                System.out.println("DATE_IS 3 "+date.getDate());

                // Date.getMonth is zero based, so January gives 0 and is sent as 1.
                int month = date.getMonth()+1;

                chnageDay = String.valueOf(date.getDate());
                changeMonth = String.valueOf(month);

                // Cleared before the request so that rows from an earlier date do not mix with the
                // new reply. The new adapter shows the empty list at once.
                calendarSpeakerDAOs.clear();
                calendarSpeakerAdapter = new CalendarSpeakerAdapter(CalendarEventActivity.this, calendarSpeakerDAOs);
                calendarSpeakerAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(calendarSpeakerAdapter);

                progressDialog.show();
                new ShowSpeakerData().execute();
            }
        });
    }

    /**
     * Builds six fixed rows, each with an arrival time, name, speech time and date. It appends
     * them to whatever the list already holds and attaches a new adapter. Unlike server rows,
     * these carry a speech date and no speaker id or action.
     */
    public void setCalendarData()
    {
        calendarSpeakerDAO = new CalendarSpeakerDAO();
        calendarSpeakerDAO.setArrivalTime("9:15");
        calendarSpeakerDAO.setSpeakerName("Sample Speaker One");
        calendarSpeakerDAO.setSpeachTime("10:30");
        calendarSpeakerDAO.setSpeachDate("30/01/2018");
        calendarSpeakerDAOs.add(calendarSpeakerDAO);

        calendarSpeakerDAO = new CalendarSpeakerDAO();
        calendarSpeakerDAO.setArrivalTime("8:30");
        calendarSpeakerDAO.setSpeakerName("Sample Speaker Two");
        calendarSpeakerDAO.setSpeachTime("11:00");
        calendarSpeakerDAO.setSpeachDate("30/01/2018");
        calendarSpeakerDAOs.add(calendarSpeakerDAO);

        calendarSpeakerDAO = new CalendarSpeakerDAO();
        calendarSpeakerDAO.setArrivalTime("12:15");
        calendarSpeakerDAO.setSpeakerName("Sample Speaker Three");
        calendarSpeakerDAO.setSpeachTime("05:30");
        calendarSpeakerDAO.setSpeachDate("30/01/2018");
        calendarSpeakerDAOs.add(calendarSpeakerDAO);

        calendarSpeakerDAO = new CalendarSpeakerDAO();
        calendarSpeakerDAO.setArrivalTime("6:00");
        calendarSpeakerDAO.setSpeakerName("Sample Speaker Four");
        calendarSpeakerDAO.setSpeachTime("10:00");
        calendarSpeakerDAO.setSpeachDate("31/01/2018");
        calendarSpeakerDAOs.add(calendarSpeakerDAO);

        calendarSpeakerDAO = new CalendarSpeakerDAO();
        calendarSpeakerDAO.setArrivalTime("6:15");
        calendarSpeakerDAO.setSpeakerName("Sample Speaker Five");
        calendarSpeakerDAO.setSpeachTime("4:30");
        calendarSpeakerDAO.setSpeachDate("02/02/2018");
        calendarSpeakerDAOs.add(calendarSpeakerDAO);

        calendarSpeakerDAO = new CalendarSpeakerDAO();
        calendarSpeakerDAO.setArrivalTime("9:45");
        calendarSpeakerDAO.setSpeakerName("Sample Speaker Six");
        calendarSpeakerDAO.setSpeachTime("12:00");
        calendarSpeakerDAO.setSpeachDate("03/02/2018");
        calendarSpeakerDAOs.add(calendarSpeakerDAO);

        calendarSpeakerAdapter = new CalendarSpeakerAdapter(CalendarEventActivity.this, calendarSpeakerDAOs);
        recyclerView.setAdapter(calendarSpeakerAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public class ShowSpeakerData extends AsyncTask<Void,Void,Void> {

        @Override
        protected Void doInBackground(Void... params) {

            StringRequest postRequest = new StringRequest(Request.Method.POST, "http://backend.example/android/ima/json_backend.php",

                    new Response.Listener<String>() {
                        JSONArray jsonArray;
                        @Override
                        public void onResponse(String ress) {

                            try {

                                // Dismissed before parsing, so the dialog still closes when the
                                // parse below throws.
                                progressDialog.dismiss();
                                System.out.println("CAl_spe_RESS :"+ress);

                                // The reply must be a JSON array. An object or plain text throws
                                // JSONException and ends in the Load Fail toast.
                                jsonArray = new JSONArray(ress);

                                for (int i=0;i<jsonArray.length();i++)
                                {
                                    // Each element must have speakerid, speakername, acttime,
                                    // speech and act. getString throws on a missing key, which
                                    // stops the loop and jumps to the catch.
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    calendarSpeakerDAO = new CalendarSpeakerDAO();
                                    calendarSpeakerDAO.setSpeakerId(jsonObject.getString("speakerid"));
                                    calendarSpeakerDAO.setSpeakerName(jsonObject.getString("speakername"));
                                    calendarSpeakerDAO.setArrivalTime(jsonObject.getString("acttime"));
                                    calendarSpeakerDAO.setSpeachTime(jsonObject.getString("speech"));
                                    calendarSpeakerDAO.setAction(jsonObject.getString("act"));
                                    calendarSpeakerDAOs.add(calendarSpeakerDAO);
                                }

                                // An empty array leaves in place the empty adapter set in
                                // onDateSelected and only shows a toast.
                                if (jsonArray.length()>0)
                                {
                                    calendarSpeakerAdapter = new CalendarSpeakerAdapter(CalendarEventActivity.this, calendarSpeakerDAOs);
                                    recyclerView.setAdapter(calendarSpeakerAdapter);
                                }
                                else
                                {
                                    Toast.makeText(CalendarEventActivity.this, "Data Not found", Toast.LENGTH_LONG).show();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(CalendarEventActivity.this, "Load Fail", Toast.LENGTH_LONG).show();
                            }
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            Toast.makeText(CalendarEventActivity.this, "Load Fail", Toast.LENGTH_LONG).show();
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String>  params = new HashMap<String, String>();

                    params.put("action","datespeakerlist");
                    // Sent as month and day strings, for example actmonth 2 and actday 5 for 5
                    // February.
                    params.put("actmonth", changeMonth);
                    params.put("actday", chnageDay);

                    System.out.println("MY_DAY "+changeMonth);
                    System.out.println("MY_DAY_MONT "+chnageDay);

                    return params;
                }
            };

            // Adding request to request queue
            VolleyHelper.getInstance(CalendarEventActivity.this).addToRequestQueue(postRequest);

            return null;
        }
    }
}
