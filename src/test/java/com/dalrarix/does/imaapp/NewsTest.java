package com.dalrarix.does.imaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrarix.does.imaapp.activity.AddEventActivity;
import com.dalrarix.does.imaapp.activity.DetailEventActivity;
import com.dalrarix.does.imaapp.activity.NewsEventActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTestBase {

    @Test
    public void listShowsTheNewsWithoutDeleteForOtherRolesAndATapOpensItsDetail() {
        logIn("57");
        View list = rows(start(NewsEventActivity.class));
        View row = row(list, "Welcome dinner");
        assertEquals(View.GONE, row.findViewById(R.id.deleteIv).getVisibility());

        row.performClick();
        Intent detail = nextStarted((NewsEventActivity) list.getContext());
        assertEquals(DetailEventActivity.class.getName(), detail.getComponent().getClassName());
        DetailEventActivity activity = start(DetailEventActivity.class, detail);
        assertEquals("Welcome dinner", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("Admin User", ((TextView) activity.findViewById(R.id.postByTv)).getText().toString());
        assertEquals("Dinner for all speakers at the Grand Palace at 8 pm.", ((TextView) activity.findViewById(R.id.newDesTv)).getText().toString());
    }

    @Test
    public void addingRefusesAnEmptyFieldThenListsTheNewEvent() {
        logIn("57");
        NewsEventActivity news = start(NewsEventActivity.class);
        clickMenu(news, R.id.addItem);
        AddEventActivity activity = start(AddEventActivity.class, nextStarted(news));
        EditText title = activity.findViewById(R.id.evenTitleEt);
        EditText description = activity.findViewById(R.id.eventDesEt);
        activity.findViewById(R.id.saveBtn).performClick();
        assertEquals("Enter title first!", title.getError().toString());
        title.setText("Speakers' lunch");
        activity.findViewById(R.id.saveBtn).performClick();
        assertEquals("Enter description first!", description.getError().toString());

        description.setText("Lunch at 1 pm in hall B.");
        overTlsOnly(() -> {
            activity.findViewById(R.id.saveBtn).performClick();
            waitFor(activity::isFinishing);
            return null;
        });
        assertEquals("News Event Added", ShadowToast.getTextOfLatestToast());
        View list = rows(start(NewsEventActivity.class, nextStarted(activity)));
        assertNotNull(text(list, "Speakers' lunch"));
        assertNotNull(text(list, "Lunch at 1 pm in hall B."));
    }

    @Test
    public void role56DeletesAfterAskingAndIsToldWhenTheEventIsGone() {
        logIn("56");
        NewsEventActivity activity = start(NewsEventActivity.class);
        View delete = row(rows(activity), "Welcome dinner").findViewById(R.id.deleteIv);
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        clickYes();
        waitFor(() -> "News Event Deleted".equals(ShadowToast.getTextOfLatestToast()));
        View list = rows(start(NewsEventActivity.class, nextStarted(activity)));
        assertNull(text(list, "Welcome dinner"));
        assertNotNull(text(list, "Registration opens"));

        // The old list still shows it: a second delete is refused with the backend's reason
        delete.performClick();
        clickYes();
        waitFor(() -> "News event not found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.shownToastCount() >= 2);
    }
}
