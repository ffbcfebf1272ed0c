/*
 * Loads and shows one hotel's name, address, room details, remark and two contacts for the hotel
 * id passed in the intent. initialize binds the views, shows a non-cancelable dialog and starts
 * ShowHotelData. That task enqueues a Volley POST with action hoteldetails and the id. The
 * response listener dismisses the dialog and fills the views from the first two elements of the
 * returned JSON array. The error listener dismisses the dialog and shows Load Fail.
 */
package com.dalrarix.does.imaapp.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dalrarix.does.imaapp.R;
import com.dalrarix.does.imaapp.utility.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailHotelActivity extends AppCompatActivity {

    TextView hotelNameTv ,hotelAddressTv, totalRoomTv, roomNumTv, remarkTv;

    TextView roalOneTv, contactOneTv, contactOneNumTv;
    TextView roalTwoTv, contactTwoTv, contactTwoNumTv;

    Toolbar mToolbar;

    private ProgressDialog progressDialog;

    /**
     * Set from the hotel_id extra before the task starts. getParams reads this field when the body
     * is built, so it must be assigned first.
     */
    private String hotelId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_hotel);
        initialize();
    }

    public void initialize()
    {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Detail Hotel");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);

        hotelNameTv = (TextView) findViewById(R.id.hotelNameTv);
        hotelAddressTv = (TextView) findViewById(R.id.hotelAddressTv);

        roalOneTv = (TextView) findViewById(R.id.roalOneTv);
        contactOneTv = (TextView) findViewById(R.id.contactOneTv);
        contactOneNumTv = (TextView) findViewById(R.id.contactOneNumTv);

        roalTwoTv = (TextView) findViewById(R.id.roalTwoTv);
        contactTwoTv = (TextView) findViewById(R.id.contactTwoTv);
        contactTwoNumTv = (TextView) findViewById(R.id.contactTwoNumTv);

        totalRoomTv = (TextView) findViewById(R.id.totalRoomTv);
        roomNumTv = (TextView) findViewById(R.id.roomNumTv);
        remarkTv = (TextView) findViewById(R.id.remarkTv);

        hotelId = getIntent().getStringExtra("hotel_id");

        // The dialog blocks the screen from here until one of the Volley callbacks dismisses it.
        progressDialog.show();
        new ShowHotelData().execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public class ShowHotelData extends AsyncTask<Void,Void,Void> {

        @Override
        protected Void doInBackground(Void... params) {

            StringRequest postRequest = new StringRequest(Request.Method.POST, "http://backend.example/android/ima/json_backend.php",

                    new Response.Listener<String>() {
                        JSONArray jsonArray;
                        @Override
                        public void onResponse(String ress) {

                            try {

                                // Dismissed first, so the dialog closes even when the parsing
                                // below throws.
                                progressDialog.dismiss();
                                System.out.println("Hoitel_RESS :"+ress);

                                jsonArray = new JSONArray(ress);

                                // Element 0 carries the hotel fields plus the first contact's
                                // role, name and number.
                                JSONObject jsonObject = jsonArray.getJSONObject(0);

                                hotelNameTv.setText(jsonObject.getString("hotelname"));
                                hotelAddressTv.setText(jsonObject.getString("hoteladdress"));

                                totalRoomTv.setText(jsonObject.getString("totalrooms"));
                                roomNumTv.setText(jsonObject.getString("roomno"));
                                remarkTv.setText(jsonObject.getString("remark"));

                                roalOneTv.setText(jsonObject.getString("hotelrolename"));
                                contactOneTv.setText(jsonObject.getString("hotelcontactname"));
                                contactOneNumTv.setText(jsonObject.getString("hotelcontactno"));

                                // Element 1 supplies only the second contact. If the array has a
                                // single element, this call throws. The catch only prints the
                                // exception, so the fields set from element 0 stay shown, the
                                // second contact keeps its layout text, and no toast appears.
                                JSONObject jsonObjectTwo = jsonArray.getJSONObject(1);
                                roalTwoTv.setText(jsonObjectTwo.getString("hotelrolename"));
                                contactTwoTv.setText(jsonObjectTwo.getString("hotelcontactname"));
                                contactTwoNumTv.setText(jsonObjectTwo.getString("hotelcontactno"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            Toast.makeText(DetailHotelActivity.this, "Load Fail", Toast.LENGTH_LONG).show();
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String>  params = new HashMap<String, String>();

                    // The backend picks the operation from the action value, and hotelid selects
                    // the record.
                    params.put("action","hoteldetails");
                    params.put("hotelid",hotelId);

                    return params;
                }
            };

            // Adding request to request queue
            VolleyHelper.getInstance(DetailHotelActivity.this).addToRequestQueue(postRequest);

            return null;
        }
    }
}
