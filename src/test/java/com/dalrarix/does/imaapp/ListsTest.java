/*
 * Drives the list screens end to end against replies served from stubs/backend. It covers the menu
 * entries that reopen the list screen for cars, volunteers, EC members, coordinators and hotels,
 * the hotel detail, the calendar and news entries, and the calendar's per-day arrivals and
 * departures. Robolectric does not launch activities started by a tap, so each test takes the
 * recorded intent through nextStarted and starts it itself. Expected names and numbers come from
 * those backend files, so the two must change together.
 */
package com.dalrarix.does.imaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrarix.does.imaapp.activity.CalendarEventActivity;
import com.dalrarix.does.imaapp.activity.DetailHotelActivity;
import com.dalrarix.does.imaapp.activity.DetailSpeakerActivity;
import com.dalrarix.does.imaapp.activity.NewsEventActivity;
import com.dalrarix.does.imaapp.activity.VendorListActivity;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ListsTest extends AppTestBase {

    private static VendorListActivity fromMenu(int menuItem) {
        // Logs in with role id "57" before the speaker list starts, then relaunches the intent its
        // menu entry recorded, so the new screen gets the "list" and "title" extras.
        logIn("57");
        VendorListActivity speakers = start(VendorListActivity.class);
        clickMenu(speakers, menuItem);
        return start(VendorListActivity.class, nextStarted(speakers));
    }

    @Test
    public void theMenuShowsCarsVolunteersECMembersAndCoordinators() {
        int[] items = {R.id.carItem, R.id.volunteerItem, R.id.ecItem, R.id.cordiItem};
        // Paired by index with items: each text must appear in that list's rows, checking a
        // different kind of value per list, such as a car number or an email.
        String[] shown = {"MP09 2222", "amit@ima.example", "Dr. Kiran Patel", "9826400002"};
        for (int i = 0; i < items.length; i++) {
            // A fresh login and speaker screen are set up for every entry, since fromMenu starts
            // from scratch.
            assertNotNull(shown[i], text(rows(fromMenu(items[i])), shown[i]));
        }
    }

    @Test
    public void theHotelListOpensAHotelWithBothContacts() {
        VendorListActivity hotels = fromMenu(R.id.hotelItem);
        // The row is found by the hotel's name, and that same row must also show 9826500003 before
        // it is tapped.
        View hotel = row(rows(hotels), "Lake View Residency");
        assertNotNull(text(hotel, "9826500003"));
        hotel.performClick();

        DetailHotelActivity activity = start(DetailHotelActivity.class, nextStarted(hotels));
        TextView second = activity.findViewById(R.id.contactTwoTv);
        // The detail screen loads its own data after starting, so the test waits for the second
        // contact before reading the other fields.
        waitFor(() -> second.getText().length() > 0);
        assertEquals("Anita Das", second.getText().toString());
        assertEquals("Deepak Rao", ((TextView) activity.findViewById(R.id.contactOneTv)).getText().toString());
        assertEquals("4 Lake Road, Indore", ((TextView) activity.findViewById(R.id.hotelAddressTv)).getText().toString());
    }

    @Test
    public void theMenuOpensTheCalendarAndTheNews() {
        logIn("57");
        VendorListActivity speakers = start(VendorListActivity.class);
        clickMenu(speakers, R.id.calendarItem);
        assertEquals(CalendarEventActivity.class.getName(), nextStarted(speakers).getComponent().getClassName());
        clickMenu(speakers, R.id.newsItem);
        // Each nextStarted call consumes one intent, so this assertion sees only the news screen's
        // intent.
        assertEquals(NewsEventActivity.class.getName(), nextStarted(speakers).getComponent().getClassName());
    }

    /** Taps the calendar's day that is this many days from today. */
    private static void pickDay(CalendarEventActivity activity, int daysFromNow) {
        // The calendar's position 0 is taken to be one month before today, so the loop counts days
        // from there to the target. For example, with 30 days in that month and daysFromNow 1, the
        // position is 31.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -1);
        Calendar target = Calendar.getInstance();
        target.add(Calendar.DATE, daysFromNow);
        int position = 0;
        while (day.get(Calendar.DAY_OF_YEAR) != target.get(Calendar.DAY_OF_YEAR)) {
            day.add(Calendar.DATE, 1);
            position++;
        }
        RecyclerView calendar = activity.findViewById(R.id.calendarView);
        calendar.scrollToPosition(position);
        // Copied into an effectively final local so the lambda below can read it.
        int shown = position;
        // scrollToPosition only requests a layout; the holder exists once the looper has run that
        // layout.
        waitFor(() -> calendar.findViewHolderForAdapterPosition(shown) != null);
        calendar.findViewHolderForAdapterPosition(shown).itemView.performClick();
    }

    @Test
    public void aPickedDayListsWhoArrivesOrLeaves() {
        logIn("57");
        CalendarEventActivity activity = start(CalendarEventActivity.class);
        // Tomorrow must have an arrival in the backend data. Its row shows the time and the
        // arrivals icon, and tapping it opens the speaker detail with speaker_id "1".
        pickDay(activity, 1);
        View arriving = row(rows(activity), "Dr. Asha Mehta");
        assertEquals("09:15", ((TextView) arriving.findViewById(R.id.arrivalTimeTv)).getText().toString());
        assertEquals(R.drawable.arrivals, shadowOf(((ImageView) arriving.findViewById(R.id.actionIv)).getDrawable()).getCreatedFromResId());
        arriving.performClick();
        Intent detail = nextStarted(activity);
        assertEquals(DetailSpeakerActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("speaker_id"));

        pickDay(activity, 3);
        // Three days ahead must have a departure at 18:00. Waiting for that text makes sure the
        // list was replaced and is not still showing the earlier day.
        waitFor(() -> text(activity.findViewById(R.id.recyclerView), "18:00") != null);
        View leaving = row(activity.findViewById(R.id.recyclerView), "18:00");
        assertEquals(R.drawable.departures, shadowOf(((ImageView) leaving.findViewById(R.id.actionIv)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aDayWithNobodySaysDataNotFound() {
        logIn("57");
        CalendarEventActivity activity = start(CalendarEventActivity.class);
        // Twenty days ahead must have no entries, which the screen reports with a toast rather
        // than an empty list.
        pickDay(activity, 20);
        waitFor(() -> "Data Not found".equals(ShadowToast.getTextOfLatestToast()));
    }
}
