/*
 * Reads and writes strings in one private SharedPreferences file. Each call opens that file by
 * name, so every caller shares the same store.
 */
package com.dalrarix.does.imaapp.utility;

import android.content.Context;

/**
 * Values kept across starts of the app, such as the login status and the logged-in user's ids.
 * A key that was never set reads as "".
 */
public class CommonUtility {

    private static final String PREFS_NAME = "ima_app";

    public static String getGlobalString(Context context, String key) {
        // Returns "" rather than null for a missing key, so callers test for emptiness, not null.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setGlobalString(Context context, String key, String value) {
        // apply writes to disk asynchronously, but later reads in the same process see the new
        // value at once.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
