/*
 * Shows news and event posts as cards. Tapping a card opens a detail screen, and users whose
 * stored role is 56 also get a delete button. Delete asks for confirmation, then POSTs a
 * newsdelete action with the news id through the shared Volley queue. On a success status the news
 * screen is started again, and otherwise a toast reports the outcome. A progress dialog stored in
 * a field is shown during the request and dismissed on every response or error.
 */
package com.dalrarix.does.imaapp.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dalrarix.does.imaapp.R;
import com.dalrarix.does.imaapp.activity.DetailEventActivity;
import com.dalrarix.does.imaapp.activity.NewsEventActivity;
import com.dalrarix.does.imaapp.dao.NewsEventDAO;
import com.dalrarix.does.imaapp.utility.CommonUtility;
import com.dalrarix.does.imaapp.utility.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NewsEventAdapter extends RecyclerView.Adapter<NewsEventAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<NewsEventDAO> newsEventDAOs;
    /**
     * The adapter holds only one dialog, and every bind replaces it. deleteNews therefore shows
     * and dismisses the dialog created by the most recent bind, not the one made for the tapped
     * row.
     */
    private ProgressDialog progressDialog;

    public NewsEventAdapter(Context context, ArrayList<NewsEventDAO> newsEventDAOs){
        this.context=context;
        this.newsEventDAOs=newsEventDAOs;
    }

    @Override
    public NewsEventAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_event_row, parent, false);
        NewsEventAdapter.MyViewHolder vh = new NewsEventAdapter.MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder( NewsEventAdapter.MyViewHolder holder, final int position) {

        // The dialog cannot be cancelled by the user, so only a response or error callback closes
        // it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Loading...");
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);

        holder.titleTv.setText(newsEventDAOs.get(position).getTitle());
        holder.postByTv.setText(newsEventDAOs.get(position).getUserName());
        holder.newsDateTv.setText(newsEventDAOs.get(position).getDate());
        holder.newDesTv.setText(newsEventDAOs.get(position).getDescription());

        // The delete icon is shown only to users with role 56
        if(CommonUtility.getGlobalString(context,"role_id").equals("56")){
            holder.deleteIv.setVisibility(View.VISIBLE);
        }else{
            holder.deleteIv.setVisibility(View.GONE);
        }

        // The listener is attached even when the icon is GONE, but a hidden view receives no taps.
        // Users without role 56 cannot reach it.
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setTitle("Do you want to delete?");
                alertDialogBuilder
                        .setMessage("yes or No!")
                        .setCancelable(false)
                        .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                // Yes triggers deleteNews with the news id found at this bind's
                                // position. No only cancels the dialog, and nothing is sent.
                                deleteNews(newsEventDAOs.get(position).getNewsId());
                            }
                        })
                        .setNegativeButton("No",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });

        // The detail screen gets the title, poster, date and description as four separate extras
        // rather than an id, so it builds its view from the values already loaded.
        holder.newsCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context, DetailEventActivity.class);
                intent.putExtra("news_title", newsEventDAOs.get(position).getTitle());
                intent.putExtra("news_post", newsEventDAOs.get(position).getUserName());
                intent.putExtra("news_date", newsEventDAOs.get(position).getDate());
                intent.putExtra("news_desc", newsEventDAOs.get(position).getDescription());
                context.startActivity(intent);

            }
        });

    }

    /**
     * Starts the delete request and returns at once; the outcome arrives later in one of the two
     * listeners. The dialog shown here must be dismissed on every path, which both listeners do.
     */
    public void deleteNews(final String newsId){
        progressDialog.show();
        // The request goes to the backend endpoint as a form POST. The fields are supplied by
        // getParams below.
        StringRequest postRequest = new StringRequest(Request.Method.POST, "http://backend.example/android/ima/json_backend.php",
                new Response.Listener<String>() {
                    JSONObject jsonObject;
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The dialog is dismissed before parsing, so it closes even if the
                            // body is not valid JSON.
                            progressDialog.dismiss();
                            System.out.println("Delete_event_res "+response);
                            jsonObject = new JSONObject(response);
                            // Only the exact status "success" counts as deleted. Any other status
                            // text is shown to the user as is.
                            if(jsonObject.getString("status").equals("success")){
                                Toast.makeText(context,"News Event Deleted", Toast.LENGTH_LONG).show();
                                // Starting NewsEventActivity again reloads the list without the
                                // deleted post. This adapter's own list is never changed here.
                                Intent intent=new Intent(context, NewsEventActivity.class);
                                context.startActivity(intent);
                            }else{
                                Toast.makeText(context,jsonObject.getString("status"), Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {
                            // Reached when the body is not JSON or has no "status" key. The user
                            // sees a generic failure toast.
                            e.printStackTrace();
                            Toast.makeText(context,"Delete Fail", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP errors also dismiss the dialog, so the screen is never
                        // left blocked.
                        progressDialog.dismiss();
                        Toast.makeText(context,"Delete Fail", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("action", "newsdelete");
                params.put("newsid", newsId);
                return params;
            }

        };

        // VolleyHelper's singleton queue runs the request in the background and delivers both
        // listeners on the main thread.
        VolleyHelper.getInstance(context).addToRequestQueue(postRequest);
    }

    @Override
    public int getItemCount() {
        return newsEventDAOs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The four text views mirror the extras sent to the detail screen. deleteIv is shown or
         * hidden per bind according to the stored role.
         */
        TextView titleTv, postByTv,newsDateTv,newDesTv;
        ImageView deleteIv;
        CardView newsCv;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleTv=(TextView)itemView.findViewById(R.id.titleTv);
            postByTv=(TextView)itemView.findViewById(R.id.postByTv);
            newsDateTv=(TextView)itemView.findViewById(R.id.newsDateTv);
            newDesTv=(TextView)itemView.findViewById(R.id.newDesTv);
            deleteIv=(ImageView)itemView.findViewById(R.id.deleteIv);
            newsCv=(CardView)itemView.findViewById(R.id.newsCv);
        }
    }
}
