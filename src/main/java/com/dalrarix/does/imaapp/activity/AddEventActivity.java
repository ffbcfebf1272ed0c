/*
 * Collects a news event title and description, checks that neither is empty, then posts them with
 * the logged-in user's id to the backend through the shared Volley queue. The save button's click
 * listener shows a blocking progress dialog and starts AddNewsEventData. That task's request
 * callbacks dismiss the dialog. On a reply of "1" they open NewsEventActivity and close this
 * screen; otherwise they show a failure toast. The two EditText fields are read again when Volley
 * builds the request body, so their text at that moment is what gets sent.
 */
package com.dalrarix.does.imaapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dalrarix.does.imaapp.R;
import com.dalrarix.does.imaapp.utility.CommonUtility;
import com.dalrarix.does.imaapp.utility.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

public class AddEventActivity extends AppCompatActivity {

    /**
     * Read both by the empty check in the click listener and by getParams when the POST body is
     * built.
     */
    private EditText evenTitleEt, eventDesEt;
    private Button saveBtn;

    private Toolbar mToolbar;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_event);
        initialize();
    }

    public void initialize()
    {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Add News Event");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        evenTitleEt = (EditText) findViewById(R.id.evenTitleEt);
        eventDesEt = (EditText) findViewById(R.id.eventDesEt);
        saveBtn = (Button) findViewById(R.id.saveBtn);

        // Not cancelable, so back or an outside touch cannot close it; only the response or error
        // callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Title is checked before description, so only one error shows per click. A field
                // holding only spaces has nonzero length and passes.
                if (evenTitleEt.getText().toString().length() == 0)
                {
                    evenTitleEt.requestFocus();
                    evenTitleEt.setError("Enter title first!");
                }
                else if (eventDesEt.getText().toString().length() == 0)
                {
                    eventDesEt.requestFocus();
                    eventDesEt.setError("Enter description first!");
                }
                else
                {
                    // Shown here and dismissed in both Volley callbacks, so every request started
                    // from this branch closes it.
                    progressDialog.show();
                    new AddNewsEventData().execute();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow finishes this screen, and the item is still handed to super
        // afterwards.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public class AddNewsEventData extends AsyncTask<Void,Void,Void> {

        @Override
        protected Void doInBackground(Void... params) {

            StringRequest postRequest = new StringRequest(Request.Method.POST, "https://backend.example/android/ima/json_backend.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String ress) {

                            try {

                                progressDialog.dismiss();

                                // Trimmed so that a reply with surrounding whitespace or a
                                // trailing newline still counts as success. Any other text is
                                // treated as not added.
                                if (ress.trim().equals("1"))
                                {
                                    Toast.makeText(AddEventActivity.this, "News Event Added", Toast.LENGTH_LONG).show();

                                    // Opens the event list and finishes this screen, so back does
                                    // not return to the filled form.
                                    Intent intent = new Intent(AddEventActivity.this, NewsEventActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                                else
                                {
                                    Toast.makeText(AddEventActivity.this, "News Event Not Added", Toast.LENGTH_LONG).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            Toast.makeText(AddEventActivity.this, "News Event Not Added", Toast.LENGTH_LONG).show();
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String>  params = new HashMap<String, String>();

                    params.put("action","newsupdate");
                    params.put("newsname",evenTitleEt.getText().toString());
                    params.put("newsdetails",eventDesEt.getText().toString());
                    // Sends the value stored under login_id through CommonUtility.getGlobalString.
                    params.put("sysloginid", CommonUtility.getGlobalString(AddEventActivity.this,"login_id"));

                    return params;
                }
            };

            // Adding request to request queue
            VolleyHelper.getInstance(AddEventActivity.this).addToRequestQueue(postRequest);

            return null;
        }
    }
}
