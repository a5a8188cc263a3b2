package com.lorrator.rameshsinghclasses.prefmgr;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether a user is signed in; kept with the user's details, so that Logout clears both. */
public class MyAppPrefsManager {
    static final String USER_PREFS = "user";
    private final SharedPreferences prefs;

    public MyAppPrefsManager(Context context) {
        prefs = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
    }

    public void setUserLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean("logged_in", loggedIn).apply();
    }

    public boolean isUserLoggedIn() {
        return prefs.getBoolean("logged_in", false);
    }
}
