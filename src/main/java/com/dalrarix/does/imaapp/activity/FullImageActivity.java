/*
 * Shows one image full screen under a toolbar titled "Speaker Photo". onCreate inflates the
 * layout, then initialize reads the "image_path" extra and loads it with Picasso, or falls back to
 * the bundled profile icon when the extra is null or empty. The toolbar's up arrow closes the
 * screen.
 */
package com.dalrarix.does.imaapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;

import com.dalrarix.does.imaapp.R;
import com.squareup.picasso.Picasso;

public class FullImageActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private ImageView fullImageIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        initialize();
    }

    public void initialize()
    {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Speaker Photo");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fullImageIv = (ImageView) findViewById(R.id.fullImageIv);

        // The detail screen sends an empty path when the speaker has no picture
        String imagePath = getIntent().getStringExtra("image_path");
        // TextUtils.isEmpty is true both for a missing extra (null) and for "", so either case
        // shows the placeholder instead of handing Picasso an unusable path.
        if (TextUtils.isEmpty(imagePath)) {
            fullImageIv.setImageResource(R.drawable.prof_icon);
        } else {
            Picasso.with(getApplicationContext()).load(imagePath).into(fullImageIv);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
        {
            // finish returns to whichever screen started this one, and the call still falls
            // through to the superclass below.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
