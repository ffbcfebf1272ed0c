/*
 * Shows one of several backend lists in a RecyclerView, all through this single screen class. The
 * list and title fields decide which one: initialize may take them from the intent, then shows a
 * blocking progress dialog and runs ShowListData. That task posts the list name as the "action"
 * parameter through the shared Volley queue. The response listener dismisses the dialog and hands
 * the parsed JSON array to listAdapter, which builds the matching DAOs and adapter. Only the
 * speaker list gets a menu; its entries open the calendar, the news, or this same class again for
 * another list.
 */
package com.dalrarix.does.imaapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dalrarix.does.imaapp.R;
import com.dalrarix.does.imaapp.adapter.CarListAdapter;
import com.dalrarix.does.imaapp.adapter.CordiListAdapter;
import com.dalrarix.does.imaapp.adapter.ECListAdapter;
import com.dalrarix.does.imaapp.adapter.HotelListAdapter;
import com.dalrarix.does.imaapp.adapter.NewsEventAdapter;
import com.dalrarix.does.imaapp.adapter.SpeakerListAdapter;
import com.dalrarix.does.imaapp.adapter.VolunteerListAdapter;
import com.dalrarix.does.imaapp.dao.CarListDAO;
import com.dalrarix.does.imaapp.dao.CordiListDAO;
import com.dalrarix.does.imaapp.dao.ECListDAO;
import com.dalrarix.does.imaapp.dao.HotelListDAO;
import com.dalrarix.does.imaapp.dao.NewsEventDAO;
import com.dalrarix.does.imaapp.dao.SpeakerListDAO;
import com.dalrarix.does.imaapp.dao.VolunteerListDAO;
import com.dalrarix.does.imaapp.utility.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The speaker list, the app's home screen. Started again with a "list" extra (the backend action)
 * and a "title" extra, it shows the hotels, cars, volunteers, EC members or coordinators instead.
 */
public class VendorListActivity extends AppCompatActivity {

    /**
     * Both fields are read after construction: subclasses overwrite them in their constructors,
     * and initialize overwrites both when the intent carries "list". list selects the request
     * action, the JSON keys parsed and the adapter, and the value "speakerlist" also decides the
     * menu and the up arrow.
     */
    protected String list = "speakerlist";
    protected String title = "Speaker List";

    private RecyclerView recyclerView;
    private Toolbar mToolbar;
    /**
     * Not cancelable, so the screen stays blocked until the response or error listener dismisses
     * it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_list);
        initialize();
    }

    public void initialize() {
        // Only the presence of "list" is checked and title is copied along with it, so callers
        // must send both extras together, as showList does.
        if (getIntent().hasExtra("list")) {
            list = getIntent().getStringExtra("list");
            title = getIntent().getStringExtra("title");
        }

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(title);
        // Every list except the speaker list gets the up arrow. For example, a hotel list started
        // from the menu shows it, and tapping it finishes back to the speaker list.
        getSupportActionBar().setDisplayHomeAsUpEnabled(!list.equals("speakerlist"));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        // The dialog is shown before the request is queued, so it is already up when even a fast
        // reply arrives to dismiss it.
        progressDialog.show();
        // The task only queues the request; the reply comes back later through Volley's listeners
        // on the main thread.
        new ShowListData().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the speaker list inflates a menu, so lists opened from the menu show none, and
        // subclasses show none unless they override this, as NewsEventActivity does.
        if (list.equals("speakerlist")) {
            getMenuInflater().inflate(R.menu.menu_vendor_list, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids matching no case fall through to the superclass. This includes the Add entry, which
        // NewsEventActivity handles before delegating here.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.calendarItem:
                startActivity(new Intent(VendorListActivity.this, CalendarEventActivity.class));
                break;
            case R.id.newsItem:
                startActivity(new Intent(VendorListActivity.this, NewsEventActivity.class));
                break;
            case R.id.hotelItem:
                showList(item, "hotellist");
                break;
            case R.id.carItem:
                showList(item, "carlist");
                break;
            case R.id.volunteerItem:
                showList(item, "volunteerlist");
                break;
            case R.id.ecItem:
                showList(item, "eclist");
                break;
            case R.id.cordiItem:
                showList(item, "cordilist");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showList(MenuItem item, String list) {
        // Starts a new instance of this same class rather than reloading this one, so back returns
        // to the speaker list.
        Intent intent = new Intent(VendorListActivity.this, VendorListActivity.class);
        intent.putExtra("list", list);
        // The tapped entry's visible label becomes the new screen's toolbar title; for example,
        // the hotel entry sends "hotellist" plus its own label.
        intent.putExtra("title", item.getTitle().toString());
        startActivity(intent);
    }

    /**
     * Reads the backend's reply for the shown list into its DAOs and gives the adapter that shows them.
     */
    public RecyclerView.Adapter listAdapter(JSONArray jsonArray) throws JSONException {
        // One list is created per kind, but only the one matching list ever receives entries; the
        // others stay empty and are discarded.
        ArrayList<SpeakerListDAO> speakerListDAOs = new ArrayList<>();
        ArrayList<NewsEventDAO> newsEventDAOs = new ArrayList<>();
        ArrayList<HotelListDAO> hotelListDAOs = new ArrayList<>();
        ArrayList<CarListDAO> carListDAOs = new ArrayList<>();
        ArrayList<VolunteerListDAO> volunteerListDAOs = new ArrayList<>();
        ArrayList<ECListDAO> ecListDAOs = new ArrayList<>();
        ArrayList<CordiListDAO> cordiListDAOs = new ArrayList<>();

        // Each element must be an object carrying every key of its kind. getString throws
        // JSONException on a missing key, which aborts the whole list and ends in the "Load Fail"
        // toast in the response listener. An empty array yields an adapter with no rows.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);

            if (list.equals("newslist")) {
                NewsEventDAO newsEventDAO = new NewsEventDAO();
                newsEventDAO.setNewsId(jsonObject.getString("newsid"));
                newsEventDAO.setTitle(jsonObject.getString("newsname"));
                newsEventDAO.setUserName(jsonObject.getString("custname"));
                newsEventDAO.setDate(jsonObject.getString("newsdate"));
                newsEventDAO.setDescription(jsonObject.getString("newsdetails"));
                newsEventDAOs.add(newsEventDAO);
            } else if (list.equals("hotellist")) {
                HotelListDAO hotelListDAO = new HotelListDAO();
                hotelListDAO.setHotelId(jsonObject.getString("hotelid"));
                hotelListDAO.setHotelName(jsonObject.getString("hotelname"));
                hotelListDAO.setHotelAddress(jsonObject.getString("hoteladdress"));
                hotelListDAO.setTotalRooms(jsonObject.getString("totalrooms"));
                hotelListDAO.setRoomNumber(jsonObject.getString("roomno"));
                hotelListDAO.setContactNum(jsonObject.getString("hotelcontactno"));
                hotelListDAOs.add(hotelListDAO);
            } else if (list.equals("carlist")) {
                CarListDAO carListDAO = new CarListDAO();
                carListDAO.setCarName(jsonObject.getString("carname"));
                carListDAO.setCarNumber(jsonObject.getString("carno"));
                carListDAO.setCarColor(jsonObject.getString("carcolor"));
                carListDAO.setDriverName(jsonObject.getString("drivername"));
                carListDAO.setDriverNumber(jsonObject.getString("driverno"));
                carListDAO.setOwnerName(jsonObject.getString("ownername"));
                carListDAO.setOwnerNumber(jsonObject.getString("ownerno"));
                carListDAOs.add(carListDAO);
            } else if (list.equals("volunteerlist")) {
                VolunteerListDAO volunteerListDAO = new VolunteerListDAO();
                volunteerListDAO.setVolunteerName(jsonObject.getString("volname"));
                volunteerListDAO.setVolunteerEmail(jsonObject.getString("volemail"));
                volunteerListDAO.setVolunteerNumber(jsonObject.getString("volmob1"));
                volunteerListDAOs.add(volunteerListDAO);
            } else if (list.equals("eclist")) {
                ECListDAO ecListDAO = new ECListDAO();
                ecListDAO.setEcName(jsonObject.getString("ecmname"));
                ecListDAO.setEcEmail(jsonObject.getString("ecmemail"));
                ecListDAO.setEcNumber(jsonObject.getString("ecmmob1"));
                ecListDAOs.add(ecListDAO);
            } else if (list.equals("cordilist")) {
                CordiListDAO cordiListDAO = new CordiListDAO();
                cordiListDAO.setCordiName(jsonObject.getString("imaname"));
                cordiListDAO.setCordiEmail(jsonObject.getString("imaemail"));
                cordiListDAO.setCordiNumber(jsonObject.getString("imamob1"));
                cordiListDAOs.add(cordiListDAO);
            } else {
                // Any list value not matched above, including the default "speakerlist", is parsed
                // as speakers, so this final else and the default case below must stay in step.
                SpeakerListDAO speakerListDAO = new SpeakerListDAO();
                speakerListDAO.setSpeakerId(jsonObject.getString("speakerid"));
                speakerListDAO.setName(jsonObject.getString("speakername"));
                // JSONObject.getString turns a JSON null into the text "null", which is how
                // missing values reach SpeakerListDAO.
                speakerListDAO.setImage(jsonObject.getString("mediapath"));
                speakerListDAO.setOrgName(jsonObject.getString("speakerorgname"));
                speakerListDAO.setSpeakerNum(jsonObject.getString("speakercontactno"));
                speakerListDAOs.add(speakerListDAO);
            }
        }

        // Must choose the same branch as the loop above for the same list value, because each
        // adapter receives only its own DAO list.
        switch (list) {
            case "newslist":
                return new NewsEventAdapter(VendorListActivity.this, newsEventDAOs);
            case "hotellist":
                return new HotelListAdapter(VendorListActivity.this, hotelListDAOs);
            case "carlist":
                return new CarListAdapter(VendorListActivity.this, carListDAOs);
            case "volunteerlist":
                return new VolunteerListAdapter(VendorListActivity.this, volunteerListDAOs);
            case "eclist":
                return new ECListAdapter(VendorListActivity.this, ecListDAOs);
            case "cordilist":
                return new CordiListAdapter(VendorListActivity.this, cordiListDAOs);
            default:
                return new SpeakerListAdapter(VendorListActivity.this, speakerListDAOs);
        }
    }

    /**
     * doInBackground runs off the main thread, but it only builds and queues the request and
     * returns at once; the network work happens on Volley's own threads.
     */
    public class ShowListData extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            StringRequest postRequest = new StringRequest(Request.Method.POST, "http://api.example/android/ima/json_backend.php",
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            try {
                                // Dismissed before parsing, so a malformed reply still clears the
                                // dialog before the toast appears.
                                progressDialog.dismiss();
                                // new JSONArray throws if the body is not a JSON array, for
                                // example an object; that error and any missing key both end in
                                // the catch below. Setting an adapter replaces any earlier one.
                                recyclerView.setAdapter(listAdapter(new JSONArray(response)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(VendorListActivity.this, "Load Fail", Toast.LENGTH_LONG).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failures and error statuses arrive here, and the list stays
                            // empty.
                            progressDialog.dismiss();
                            Toast.makeText(VendorListActivity.this, "Load Fail", Toast.LENGTH_LONG).show();
                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // The backend learns which list to return only through this form field, read
                    // from list when Volley builds the request body.
                    params.put("action", list);
                    return params;
                }
            };
            // The shared queue is built on first use from the application context, so it does not
            // hold on to this activity.
            VolleyHelper.getInstance(VendorListActivity.this).addToRequestQueue(postRequest);
            return null;
        }
    }
}
