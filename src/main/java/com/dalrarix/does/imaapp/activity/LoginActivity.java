/*
 * Signs a user in against the backend: initialize wires the views and the progress dialog, asks
 * for call permission on Android M and above, and skips straight to VendorListActivity when a
 * login status is already stored. Otherwise the login button checks that both fields are filled
 * and runs UserLogin, which queues a Volley POST with action, email and password. On a "logged-in"
 * status the listener stores login status, user name, login id and role id through CommonUtility,
 * and DetailSpeakerActivity later reads that role id.
 */
package com.dalrarix.does.imaapp.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private Button loginButton;
    private EditText userNameEt,passwordEt;
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initialize();
    }

    public void initialize() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Login");

        userNameEt= (EditText) findViewById(R.id.userNameEt);
        passwordEt= (EditText) findViewById(R.id.passwordEt);
        loginButton= (Button) findViewById(R.id.loginButton);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);


        // Runtime permission requests exist only from Android M on; the request uses code 1 and
        // does not hold up the rest of initialize.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {

                Log.e("androidpermission", "Call Permission");
                ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);

            }
        }



        // Any non-null, non-empty stored login status reuses the earlier session; finish removes
        // this screen from the back stack, although the button listener below is still attached
        // before the activity closes.
        if(CommonUtility.getGlobalString(LoginActivity.this,"login_status")!=null && !CommonUtility.getGlobalString(LoginActivity.this,"login_status").equals("")){
            Intent intent=new Intent(LoginActivity.this, VendorListActivity.class);
            startActivity(intent);
            finish();
        }
        // perform on click listener on login button
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The user name is checked first, so only the first empty field gets focus and an
                // error message.
                if (userNameEt.getText().toString().length()==0){
                    userNameEt.requestFocus();
                    userNameEt.setError("Enter user name first!");
                }
                else if (passwordEt.getText().toString().length()==0){
                    passwordEt.requestFocus();
                    passwordEt.setError("Enter password first!");
                }
                else {
                    //load the user login async task
                    progressDialog.show();
                    // The dialog shown just before is dismissed by whichever listener of the
                    // request runs.
                    new UserLogin().execute();
                }
            }
        });
    }

    public class UserLogin extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/android/ima/json_backend.php",
                    new Response.Listener<String>() {

                        JSONObject jsonObject;

                        @Override
                        public void onResponse(String response) {

                            try {
                                progressDialog.dismiss();
                                System.out.println("IM_LOGIN_RESS :" + response);
                                jsonObject=new JSONObject(response);
                                // Only the exact status "logged-in" counts as success; any other
                                // value gives the invalid-credentials toast, and a missing status
                                // key throws JSONException and ends in Login Fail.
                                if(jsonObject.getString("status").equals("logged-in")){
                                    // These four values are stored only on success; role_id
                                    // decides later whether DetailSpeakerActivity shows its
                                    // secretary block.
                                    CommonUtility.setGlobalString(LoginActivity.this,"login_status","logged-in");
                                    CommonUtility.setGlobalString(LoginActivity.this,"user_name",jsonObject.getString("custname"));
                                    CommonUtility.setGlobalString(LoginActivity.this,"login_id",jsonObject.getString("sysloginid"));
                                    CommonUtility.setGlobalString(LoginActivity.this,"role_id",jsonObject.getString("sysroleid"));
                                    Toast.makeText(LoginActivity.this, "Login Seccess",Toast.LENGTH_LONG).show();
                                    Intent secondActivityIntent = new Intent(LoginActivity.this, VendorListActivity.class);
                                    startActivity(secondActivityIntent);
                                    // Finishing here means Back from the vendor list does not
                                    // return to the login form.
                                    finish();
                                }

                                else {

                                    Toast.makeText(LoginActivity.this, "Invalid user name or password",Toast.LENGTH_LONG).show();
                                }



                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(LoginActivity.this, "Login Fail",Toast.LENGTH_LONG).show();
                            }


                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            Toast.makeText(LoginActivity.this, "Login Fail "+error.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("action", "login");
                    // The fields are read when Volley builds the request body, and both values are
                    // trimmed before sending.
                    params.put("email", userNameEt.getText().toString().trim());
                    params.put("password", passwordEt.getText().toString().trim());
                    return params;
                }
            };
            // Returns right after queueing; the outcome is handled only in the listeners above.
            VolleyHelper.getInstance(LoginActivity.this).addToRequestQueue(postRequest);
            return null;
        }
    }

}
