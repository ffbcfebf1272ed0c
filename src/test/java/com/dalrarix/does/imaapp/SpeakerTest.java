package com.dalrarix.does.imaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrarix.does.imaapp.activity.AddEventActivity;
import com.dalrarix.does.imaapp.activity.CalendarEventActivity;
import com.dalrarix.does.imaapp.activity.DetailEventActivity;
import com.dalrarix.does.imaapp.activity.DetailHotelActivity;
import com.dalrarix.does.imaapp.activity.DetailSpeakerActivity;
import com.dalrarix.does.imaapp.activity.FullImageActivity;
import com.dalrarix.does.imaapp.activity.NewsEventActivity;
import com.dalrarix.does.imaapp.activity.VendorListActivity;
import com.dalrarix.does.imaapp.fragment.ArrivalFrament;
import com.dalrarix.does.imaapp.fragment.DepartureFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SpeakerTest extends AppTestBase {

    private static DetailSpeakerActivity detail(String speakerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailSpeakerActivity.class);
        DetailSpeakerActivity activity = start(DetailSpeakerActivity.class, intent.putExtra("speaker_id", speakerId));
        waitFor(() -> !((TextView) activity.findViewById(R.id.spkrNameTv)).getText().toString().isEmpty());
        return activity;
    }

    @Test
    public void speakerListShowsTheSpeakersAndATapOpensThatSpeaker() {
        logIn("57");
        VendorListActivity activity = start(VendorListActivity.class);
        View list = rows(activity);
        assertNotNull(text(list, "City Heart Institute"));
        // A speaker whose organisation and number are "null" shows neither
        View noNumber = row(list, "Dr. Farah Khan");
        assertEquals(View.GONE, noNumber.findViewById(R.id.memberTv).getVisibility());
        assertEquals(View.GONE, noNumber.findViewById(R.id.speakerNumTv).getVisibility());

        row(list, "Dr. Rahul Verma").performClick();
        Intent detail = nextStarted(activity);
        assertEquals(DetailSpeakerActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("speaker_id"));
    }

    @Test
    public void theCallDialogDialsOnlyOnceCallPhoneIsGranted() {
        logIn("57");
        VendorListActivity activity = start(VendorListActivity.class);
        View number = text(rows(activity), "9826000001");

        number.performClick();
        clickYes();
        assertNull(nextStarted(activity));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        number.performClick();
        clickYes();
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9826000001", call.getDataString());
    }

    @Test
    public void detailFillsTheHeaderAndBothTabsAndShowsTheSecretaryToRole56Only() {
        logIn("56");
        DetailSpeakerActivity activity = detail("1");
        assertEquals("Dr. Asha Mehta", ((TextView) activity.findViewById(R.id.spkrNameTv)).getText().toString());
        assertEquals("Secretary Name Ravi Kumar", ((TextView) activity.findViewById(R.id.secNameTv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.secretryLayout).getVisibility());
        assertEquals("AI-635", ArrivalFrament.arrivFlightTv.getText().toString());
        assertEquals("6E-201", DepartureFragment.dprPrevFlightTv.getText().toString());

        logIn("57");
        assertEquals(View.GONE, detail("2").findViewById(R.id.secretryLayout).getVisibility());
        assertEquals("UK-811", ArrivalFrament.arrivFlightTv.getText().toString());
    }

    @Test
    public void aTapOnThePhotoShowsItFullSize() {
        logIn("57");
        DetailSpeakerActivity activity = detail("1");
        activity.findViewById(R.id.profileIv).performClick();
        Intent full = nextStarted(activity);
        assertEquals(FullImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("http://media.example/speaker1.png", full.getStringExtra("image_path"));

        ImageView picture = start(FullImageActivity.class, full).findViewById(R.id.fullImageIv);
        waitFor(() -> picture.getDrawable() != null);
        assertEquals(64, picture.getDrawable().getIntrinsicWidth());

        // A speaker with no picture sends an empty path: the placeholder shows
        ImageView placeholder = start(FullImageActivity.class, full.putExtra("image_path", "")).findViewById(R.id.fullImageIv);
        assertEquals(R.drawable.prof_icon, shadowOf(placeholder.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void upClosesEveryScreen() {
        logIn("57");
        Intent intent = new Intent().putExtra("speaker_id", "1").putExtra("hotel_id", "1").putExtra("image_path", "")
                .putExtra("list", "carlist").putExtra("title", "Cars");
        Class<?>[] screens = {VendorListActivity.class, NewsEventActivity.class, AddEventActivity.class, CalendarEventActivity.class,
                DetailSpeakerActivity.class, FullImageActivity.class, DetailEventActivity.class, DetailHotelActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = start((Class<Activity>) screen, new Intent(intent).setClass(RuntimeEnvironment.getApplication(), screen));
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(screen.getName(), activity.isFinishing());
        }
    }
}
