/*
 * Shows a single news event whose title, author, date and description arrive as intent extras;
 * nothing is loaded from the network.
 */
package com.dalrarix.does.imaapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.dalrarix.does.imaapp.R;

public class DetailEventActivity extends AppCompatActivity {

    private TextView titleTv, postByTv, newsDateTv, newDesTv;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_event);
        initialize();
    }

    public void initialize()
    {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Detail News Event");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titleTv = (TextView) findViewById(R.id.titleTv);
        postByTv = (TextView) findViewById(R.id.postByTv);
        newsDateTv = (TextView) findViewById(R.id.newsDateTv);
        newDesTv = (TextView) findViewById(R.id.newDesTv);

        // Extras are read under news_title, news_post, news_date and news_desc. getStringExtra
        // returns null for any key the caller did not put.
        titleTv.setText(getIntent().getStringExtra("news_title"));
        postByTv.setText(getIntent().getStringExtra("news_post"));
        newsDateTv.setText(getIntent().getStringExtra("news_date"));
        newDesTv.setText(getIntent().getStringExtra("news_desc"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes this screen and returns to whichever activity started it, then the
        // item still goes to super.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
