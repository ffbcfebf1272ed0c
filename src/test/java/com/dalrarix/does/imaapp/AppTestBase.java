/*
 * Base for Robolectric UI tests. Before each test it starts a JsonBackend serving files from
 * stubs/backend and routes the app's HTTP and HTTPS traffic to it through the JVM proxy
 * properties, then removes them afterwards. Subclasses set a logged-in state and start activities.
 * The helpers then drive the main looper until a reply has filled a list, find rows by their text,
 * tap menu entries and dialogs, and read which activity was started next. The h2000dp qualifier
 * gives a 2000dp tall screen, so RecyclerView lays out more rows at once.
 */
package com.dalrarix.does.imaapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrarix.does.imaapp.utility.CommonUtility;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.JsonBackend;

/**
 * Runs the app under Robolectric against the backend stand-in, started in-process on free ports
 * and reached through the JVM's proxy settings, unless http.proxyPort already points at a running one.
 * HTTPS trusts the stand-in's certificate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class AppTestBase {

    /**
     * Null when an outside backend was already configured through http.proxyPort; stopBackend then
     * leaves the properties alone.
     */
    private JsonBackend backend;

    @Before
    public void startBackend() throws Exception {
        // Set before any activity starts, so every HttpsURLConnection opened later in the test
        // takes this factory by default, even when an outside backend is used.
        HttpsURLConnection.setDefaultSSLSocketFactory(JsonBackend.tls().getSocketFactory());
        if (System.getProperty("http.proxyPort") == null) {
            // Port 0 for both listeners leaves the choice of free ports to the backend; the chosen
            // ones are read back through port() and tlsPort().
            backend = new JsonBackend(Paths.get("stubs/backend"), 0, 0);
            // Plain HTTP and HTTPS get separate proxy ports, one for each of the backend's
            // listeners.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.port()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(backend.tlsPort()));
        }
    }

    @After
    public void stopBackend() throws Exception {
        if (backend != null) {
            // The properties are cleared only when this class set them, so an outside backend's
            // settings survive across tests.
            backend.stop();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    /** Runs the steps with the backend's plain-HTTP route taken away: only what goes over TLS reaches it. */
    protected static <T> T overTlsOnly(Supplier<T> steps) {
        // Saved before clearing, so the finally block restores it even when the steps throw an
        // assertion error.
        String plainRoute = System.getProperty("http.proxyHost");
        System.clearProperty("http.proxyHost");
        try {
            // With http.proxyHost gone, plain-HTTP requests no longer go to the backend, while
            // https.proxyHost still routes TLS traffic there.
            return steps.get();
        } finally {
            System.setProperty("http.proxyHost", plainRoute);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline uses the wall clock, while idleFor advances Robolectric's clock. Both are
        // needed because network replies come from real threads and are then posted to the main
        // looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The real sleep gives background threads time to deliver before the looper is
                // idled again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // setup drives the activity through create, start, resume and visible, so onCreate's
        // request is already queued when this returns.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> activityClass) {
        // Builds an explicit intent with no extras, so the started screen sees only its default
        // state.
        return start(activityClass, new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    protected static void logIn(String roleId) {
        // Writes the three keys the app reads as its login state; the role id comes from the
        // caller and the login id is always "1".
        CommonUtility.setGlobalString(RuntimeEnvironment.getApplication(), "login_status", "logged-in");
        CommonUtility.setGlobalString(RuntimeEnvironment.getApplication(), "login_id", "1");
        CommonUtility.setGlobalString(RuntimeEnvironment.getApplication(), "role_id", roleId);
    }

    /** The list's rows once the backend's reply has filled it. */
    protected static RecyclerView rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits until rows are laid out, not only until an adapter exists, since an empty adapter
        // would pass that check. A reply with no entries times out here.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** The view showing exactly this text below root, or null. */
    protected static TextView text(View root, String text) {
        // Searches depth-first and returns the first match in child order; the text must match
        // exactly, case included.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list that shows this text. */
    protected static View row(View list, String text) {
        View view = text(list, text);
        // Climbs parents until reaching a direct child of list. The text must be present under
        // list, otherwise view is null here.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps this entry of the screen's toolbar menu. */
    protected static void clickMenu(Activity activity, int item) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    /** Answers Yes in the dialog just shown. */
    protected static void clickYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper runs whatever the Yes handler posted before the test checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        // Removes and returns the oldest started intent not yet read, so each call consumes one;
        // returns null when none is pending.
        return shadowOf(activity).getNextStartedActivity();
    }
}
