package com.lorrator.rameshsinghclasses.prefmgr;

import android.content.Context;
import android.content.SharedPreferences;

/** Video progress not yet sent to the server: a JSON list of VideoDataModel. */
public class CoursePrefsManager {
    private final SharedPreferences prefs;

    public CoursePrefsManager(Context context) {
        prefs = context.getSharedPreferences("course", Context.MODE_PRIVATE);
    }

    public String getVideoData() {
        return prefs.getString("video_data", null);
    }

    public void clearVideoData() {
        prefs.edit().remove("video_data").apply();
    }
}
