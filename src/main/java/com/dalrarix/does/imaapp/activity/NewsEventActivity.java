/*
 * Reuses the list screen for news. The constructor presets the list action and title before
 * onCreate, so initialize requests "newslist" and listAdapter picks the news adapter. Its own menu
 * replaces the speaker menu, and the Add entry opens AddEventActivity.
 */
package com.dalrarix.does.imaapp.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.dalrarix.does.imaapp.R;

/**
 * The news events list: the list screen loading "newslist", with an Add entry in its menu.
 */
public class NewsEventActivity extends VendorListActivity {

    /**
     * These fields are set before onCreate runs, so an intent carrying a "list" extra would still
     * override them in initialize.
     */
    public NewsEventActivity() {
        list = "newslist";
        title = "News Events";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_news_event, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.addItem)
        {
            startActivity(new Intent(NewsEventActivity.this, AddEventActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
