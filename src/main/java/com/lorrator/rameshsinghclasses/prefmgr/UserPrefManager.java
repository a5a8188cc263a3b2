/*
 * Stores the user's name, email, phone and auth token in the same "user" preferences file that
 * holds MyAppPrefsManager's signed-in flag. setUser writes all four together in one apply. Each
 * getter returns null until setUser has run, and Logout clears the whole file, the flag included.
 */
package com.lorrator.rameshsinghclasses.prefmgr;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user's details and auth token. */
public class UserPrefManager {
    private final SharedPreferences prefs;

    public UserPrefManager(Context context) {
        prefs = context.getSharedPreferences(MyAppPrefsManager.USER_PREFS, Context.MODE_PRIVATE);
    }

    public void setUser(String name, String email, String phone, String authToken) {
        // One editor chain writes the four keys as a single change; apply writes to disk
        // asynchronously.
        prefs.edit().putString("name", name).putString("email", email).putString("phone", phone)
                .putString("auth_token", authToken).apply();
    }

    public String getUserName() {
        return prefs.getString("name", null);
    }

    public String getUser_email() {
        return prefs.getString("email", null);
    }

    public String getUserPhone() {
        return prefs.getString("phone", null);
    }

    public String getAuthToken() {
        return prefs.getString("auth_token", null);
    }

    /** Clears the stored user and the signed-in state. */
    public void Logout() {
        prefs.edit().clear().apply();
    }
}
