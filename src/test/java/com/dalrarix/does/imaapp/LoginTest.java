package com.dalrarix.does.imaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dalrarix.does.imaapp.activity.LoginActivity;
import com.dalrarix.does.imaapp.activity.VendorListActivity;
import com.dalrarix.does.imaapp.utility.CommonUtility;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    private LoginActivity typeAndLogIn(String user, String password) {
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.userNameEt)).setText(user);
        ((EditText) activity.findViewById(R.id.passwordEt)).setText(password);
        activity.findViewById(R.id.loginButton).performClick();
        return activity;
    }

    @Test
    public void emptyNameOrPasswordIsRefusedOnItsField() {
        LoginActivity activity = typeAndLogIn("", "admin123");
        assertEquals("Enter user name first!", ((EditText) activity.findViewById(R.id.userNameEt)).getError().toString());

        activity = typeAndLogIn("admin@ima.example", "");
        assertEquals("Enter password first!", ((EditText) activity.findViewById(R.id.passwordEt)).getError().toString());
        assertEquals("", CommonUtility.getGlobalString(activity, "login_status"));
    }

    @Test
    public void wrongPasswordToastsAndStays() {
        LoginActivity activity = typeAndLogIn("admin@ima.example", "wrong");
        waitFor(() -> "Invalid user name or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("", CommonUtility.getGlobalString(activity, "login_status"));
    }

    @Test
    public void rightPasswordStoresTheUserAndOpensTheSpeakerList() {
        LoginActivity activity = overTlsOnly(() -> {
            LoginActivity login = typeAndLogIn("admin@ima.example", "admin123");
            waitFor(login::isFinishing);
            return login;
        });
        assertEquals(VendorListActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("logged-in", CommonUtility.getGlobalString(activity, "login_status"));
        assertEquals("Admin User", CommonUtility.getGlobalString(activity, "user_name"));
        assertEquals("1", CommonUtility.getGlobalString(activity, "login_id"));
        assertEquals("56", CommonUtility.getGlobalString(activity, "role_id"));
    }

    @Test
    public void aLoggedInUserGoesStraightToTheSpeakerList() {
        logIn("57");
        LoginActivity activity = start(LoginActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals(VendorListActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
