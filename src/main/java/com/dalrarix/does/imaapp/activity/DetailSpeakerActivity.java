/*
 * Shows one speaker's details: onCreate builds the toolbar, the speaker views and a two-tab pager
 * for arrival and departure, shows a blocking progress dialog, then starts ShowSpeakerDetails,
 * whose doInBackground only queues a Volley POST carrying the speaker_id extra. The response
 * listener dismisses the dialog, parses the first element of the returned JSON array and writes
 * its fields into this activity's views and into static TextView fields of ArrivalFrament and
 * DepartureFragment, so those fragments' views must exist by the time the response arrives.
 * imagePath, filled from the response, is what a tap on the profile image hands to
 * FullImageActivity, and the secretary block is shown or hidden from the role id saved at login.
 */
package com.dalrarix.does.imaapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dalrarix.does.imaapp.R;
import com.dalrarix.does.imaapp.adapter.PagerAdapter;
import com.dalrarix.does.imaapp.fragment.ArrivalFrament;
import com.dalrarix.does.imaapp.fragment.DepartureFragment;
import com.dalrarix.does.imaapp.utility.CommonUtility;
import com.dalrarix.does.imaapp.utility.VolleyHelper;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailSpeakerActivity extends AppCompatActivity implements View.OnClickListener{

    private Toolbar mToolbar;

    /**
     * Looked up once in initialize and given their text only in the response listener, so until
     * the response arrives they show whatever the layout defines.
     */
    private TextView spkrNameTv,spkrNumberTv,orgNameTv,hotelNameTv,speechDtTv,secNameTv,secNumTv,coordinatorNameTv,coordinatorNumTv,speakerProfileTv;
    private ImageView profileIv;
    private ProgressDialog progressDialog;
    private LinearLayout secretryLayout;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Starts empty and is replaced only when the response carries a media path, so a tap before
     * the response, or for a speaker without a picture, sends an empty string to
     * FullImageActivity.
     */
    private String imagePath="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which is why this call comes
        // first.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_detail_vendor);
        initialize();
    }

    public void initialize() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is not null here because the toolbar was installed as the action bar
        // on the line before.
        getSupportActionBar().setTitle("Speaker Detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spkrNameTv = (TextView) findViewById(R.id.spkrNameTv);
        spkrNumberTv = (TextView) findViewById(R.id.spkrNumberTv);
        orgNameTv= (TextView) findViewById(R.id.orgNameTv);
        profileIv= (ImageView) findViewById(R.id.profileIv);
        hotelNameTv= (TextView) findViewById(R.id.hotelNameTv);
        speechDtTv= (TextView) findViewById(R.id.speechDtTv);
        secNameTv= (TextView) findViewById(R.id.secNameTv);
        secNumTv= (TextView) findViewById(R.id.secNumTv);

        secretryLayout= (LinearLayout) findViewById(R.id.secretryLayout);

        profileIv.setOnClickListener(this);
        coordinatorNameTv= (TextView) findViewById(R.id.coordinatorNameTv);
        coordinatorNumTv= (TextView) findViewById(R.id.coordinatorNumTv);
        speakerProfileTv= (TextView) findViewById(R.id.speakerProfileTv);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tab order fixes the positions, ARRIVAL 0 and DEPARTURE 1; the tab listener below passes
        // that position straight to the pager as a page index, so the adapter's page order must
        // follow the same order.
        tabLayout.addTab(tabLayout.newTab().setText("ARRIVAL"));
        tabLayout.addTab(tabLayout.newTab().setText("DEPARTURE"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = (ViewPager) findViewById(R.id.pager);
        final PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Together with the tab listener this keeps both widgets in step: swiping the pager
        // selects the matching tab, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // The secretary block is visible only when the role_id stored by LoginActivity from
        // sysroleid is exactly "56"; every other value hides it.
        if(CommonUtility.getGlobalString(DetailSpeakerActivity.this, "role_id").equals("56")){
            secretryLayout.setVisibility(View.VISIBLE);

        }
        else{
            secretryLayout.setVisibility(View.GONE);
        }



        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");
        progressDialog.setMessage("Please wait");
        // Not cancelable, so the user cannot close it; only the success or error listener of the
        // request dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Started last, after every view has been looked up, because the response listener writes
        // straight into those views.
        new ShowSpeakerDetails().execute();
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only profileIv registers this activity as its click listener, so this is the single
        // case.
        switch (id) {

            case R.id.profileIv: {
                Intent intent=new Intent(DetailSpeakerActivity.this,FullImageActivity.class);
                intent.putExtra("image_path",imagePath);
                startActivity(intent);
                break;
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the call still falls through to super and
        // returns its result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The background step only enqueues the request; all parsing and view updates happen later in
     * the Volley listeners, not in doInBackground.
     */
    public class ShowSpeakerDetails extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            StringRequest postRequest = new StringRequest(Request.Method.POST, "http://api.example/android/ima/json_backend.php",
                    new Response.Listener<String>() {

                        // Held by the listener and reassigned on every response it receives.
                        JSONArray jsonArray;

                        @Override
                        public void onResponse(String response) {

                            try {
                                // Dismissed before parsing so the dialog closes on both the
                                // success path and the JSONException path below.
                                progressDialog.dismiss();
                                System.out.println("Speaker_Detail_RESS :" + response);

                                jsonArray = new JSONArray(response);
                                // Only the first element is read; an empty array makes
                                // getJSONObject throw JSONException, which ends in the Load Fail
                                // toast.
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                // getString returns a JSON null as the text "null", so this
                                // comparison treats a null media path as no picture and falls back
                                // to the bundled icon.
                                if (!jsonObject.getString("mediapath").equals("null")) {
                                    Picasso.with(getApplicationContext())
                                            .load("http://media.example/" + jsonObject.getString("mediapath"))
                                            .into(profileIv);

                                    // The same full URL that Picasso loads is kept so the
                                    // full-screen view opens the identical image.
                                    imagePath="http://media.example/" + jsonObject.getString("mediapath");
                                }
                                else {
                                    profileIv.setImageResource(R.drawable.prof_icon);
                                }
                                spkrNameTv.setText(jsonObject.getString("speakername"));
                                // A null organisation leaves the view as it was, while a null
                                // contact number hides its view entirely.
                                if (!jsonObject.getString("speakerorgname").equals("null")) {
                                    orgNameTv.setText(jsonObject.getString("speakerorgname"));
                                }

                                if (!jsonObject.getString("speakercontactno").equals("null")) {
                                    spkrNumberTv.setText(jsonObject.getString("speakercontactno"));
                                }
                                else {
                                    spkrNumberTv.setVisibility(View.GONE);
                                }
                                // These fields are written without the "null" check, so a JSON
                                // null shows up as the literal text "null".
                                speakerProfileTv.setText(jsonObject.getString("speakerprofile"));
                                // Date and time share one view, joined by three spaces, for
                                // example "12-01   10:30".
                                speechDtTv.setText(jsonObject.getString("spkspeechdate")+"   "+jsonObject.getString("spkspeechtime"));
                                secNameTv.setText("Secretary Name "+jsonObject.getString("speakersecname"));
                                secNumTv.setText("Secretary No. "+jsonObject.getString("speakersecno"));


                                // Fill the static views of the arrival and departure tabs
                                ArrivalFrament.prevFlightTv.setText(jsonObject.getString("prearrivalfno"));
                                ArrivalFrament.prevFromTv.setText(jsonObject.getString("prearrivalffrom"));
                                ArrivalFrament.prevToTv.setText(jsonObject.getString("prearrivalfto"));
                                ArrivalFrament.reachDateTv.setText(jsonObject.getString("prearrivalfdate"));
                                ArrivalFrament.reachTimeTv.setText(jsonObject.getString("prearrivalftime"));
                                ArrivalFrament.arrivFlightTv.setText(jsonObject.getString("aflightno"));
                                ArrivalFrament.arrivFromTv.setText(jsonObject.getString("arrivalffrom"));
                                // The arrival destination is the fixed text "Indore", not a
                                // response field; the departure origin at the matching place below
                                // uses the same literal.
                                ArrivalFrament.arrivToTv.setText("Indore");
                                ArrivalFrament.arrivDateTv.setText(jsonObject.getString("arrivaldate"));
                                ArrivalFrament.arriveTimeTv.setText(jsonObject.getString("arrivaltime"));
                                ArrivalFrament.volnNameTv.setText(jsonObject.getString("avolname"));
                                ArrivalFrament.volnNumTv.setText(jsonObject.getString("avolmob1"));
                                ArrivalFrament.ecMemberTv.setText(jsonObject.getString("aecmem"));
                                ArrivalFrament.ecMemberNumTv.setText(jsonObject.getString("aecmmob1"));
                                ArrivalFrament.carTv.setText(jsonObject.getString("arrcarname"));
                                ArrivalFrament.driverTv.setText(jsonObject.getString("arrdriver"));
                                // hotel, imaname and imamob1 are read again for the departure tab,
                                // so both tabs always show the same hotel and coordinator.
                                ArrivalFrament.ariHotelNameTv.setText(jsonObject.getString("hotel"));
                                ArrivalFrament.ariCoordinatorNameTv.setText(jsonObject.getString("imaname"));
                                ArrivalFrament.ariCoordinatorNumTv.setText(jsonObject.getString("imamob1"));



                                // The departure tab is filled only after every arrival field has
                                // been read successfully, because any failed getString jumps to
                                // the catch block.
                                DepartureFragment.dprPrevFlightTv.setText(jsonObject.getString("dflightno"));
                                DepartureFragment.dprPrevFromTv.setText("Indore");
                                DepartureFragment.dprPrevToTv.setText(jsonObject.getString("dflightto"));
                                DepartureFragment.dprPrevDateTv.setText(jsonObject.getString("departuredate"));
                                DepartureFragment.dprPrevTimeTv.setText(jsonObject.getString("departuretime"));
                                DepartureFragment.flightRecDateTv.setText(jsonObject.getString("dfreachdate"));
                                DepartureFragment.flightRecTimeTv.setText(jsonObject.getString("dfreachtime"));
                                DepartureFragment.dprFlightNumTv.setText(jsonObject.getString("dcflightno"));
                                DepartureFragment.dprFromTv.setText(jsonObject.getString("cdfrom"));
                                DepartureFragment.dprToTv.setText(jsonObject.getString("cdto"));
                                DepartureFragment.dprDateTv.setText(jsonObject.getString("cdeparturedate"));
                                DepartureFragment.dprTimeTv.setText(jsonObject.getString("cdeparturetime"));
                                DepartureFragment.dprVolunteerTv.setText(jsonObject.getString("dvolname"));
                                DepartureFragment.dprVolunteerNumTv.setText(jsonObject.getString("dvolmob1"));
                                DepartureFragment.ecMemberTv.setText(jsonObject.getString("decmname"));
                                DepartureFragment.ecMemberNumTv.setText(jsonObject.getString("decmmob1"));
                                DepartureFragment.dprCarTv.setText(jsonObject.getString("depcarname"));
                                DepartureFragment.dprDriverTv.setText(jsonObject.getString("depdriver"));
                                DepartureFragment.dprHotelNameTv.setText(jsonObject.getString("hotel"));
                                DepartureFragment.dprCoordinatorNameTv.setText(jsonObject.getString("imaname"));
                                DepartureFragment.dprCoordinatorNumTv.setText(jsonObject.getString("imamob1"));




                            } catch (JSONException e) {
                                // A missing key stops the fill midway: views set before the
                                // failing getString keep their new text, later ones stay
                                // unchanged, and the user sees Load Fail.
                                e.printStackTrace();
                                Toast.makeText(DetailSpeakerActivity.this, "Load Fail", Toast.LENGTH_LONG).show();
                            }


                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and server errors also dismiss the dialog, so it never stays
                            // open after either callback.
                            progressDialog.dismiss();
                            Toast.makeText(DetailSpeakerActivity.this, "Load Fail", Toast.LENGTH_LONG).show();

                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("action", "speakerdetails");
                    // The id comes from the launching intent's speaker_id extra and is sent as
                    // given.
                    params.put("speakerid", getIntent().getStringExtra("speaker_id"));
                    return params;
                }
            };
            // Queued through VolleyHelper; the result arrives only through the two listeners
            // above.
            VolleyHelper.getInstance(DetailSpeakerActivity.this).addToRequestQueue(postRequest);

            // Returns right after queueing; the task has no onPostExecute, so nothing further
            // happens here.
            return null;
        }
    }
}
