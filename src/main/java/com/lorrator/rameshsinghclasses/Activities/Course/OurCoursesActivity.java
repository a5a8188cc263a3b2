/*
 * Shows the plain screen and, when a "language" extra is given, appends it to the title, so a
 * title T becomes "T (english)". Without the extra, the title stays as PlainActivity set it.
 */
package com.lorrator.rameshsinghclasses.Activities.Course;

import android.os.Bundle;

import com.lorrator.rameshsinghclasses.Activities.PlainActivity;

/** Opened with the extra "language", "english" or "hindi". */
public class OurCoursesActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String language = getIntent().getStringExtra("language");
        if (language != null) {
            screen_title.append(" (" + language + ")");
        }
    }
}
