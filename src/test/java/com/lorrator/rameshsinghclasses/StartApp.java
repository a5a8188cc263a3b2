/*
 * Launches the home screen against the server replacement and waits until the contact phone text
 * is filled. It then prints, depth first, the text of every TextView that is shown.
 */
package com.lorrator.rameshsinghclasses;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrator.rameshsinghclasses.Activities.MainActivity;

import org.junit.Test;

/** The README's start command: the launcher against the server replacement, printing what it shows. */
public class StartApp extends Screens {
    @Test
    public void start() throws InterruptedException {
        MainActivity main = home();
        until(() -> !text(main, R.id.cont_phone).isEmpty());
        print(main.getWindow().getDecorView());
    }

    static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // Only ViewGroups are descended into; for any other view the instanceof check ends the
        // loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
