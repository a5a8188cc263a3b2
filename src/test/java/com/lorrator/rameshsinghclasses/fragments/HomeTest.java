/*
 * Exercises the home content of MainActivity against the server replacement. It covers tab
 * switching, the banner slider and its timer threads, and the WhatsApp contact link. It also
 * covers the course-language dialog, the cards that start other screens, and the upload of stored
 * video progress after sign-in. Waits use the looper-driven until from Screens, and started
 * screens are read from Robolectric's record.
 */
package com.lorrator.rameshsinghclasses.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorrator.rameshsinghclasses.Activities.Auth.LoginActivity;
import com.lorrator.rameshsinghclasses.Activities.Course.OurCoursesActivity;
import com.lorrator.rameshsinghclasses.Activities.FreeVideos.FreeVideosActivity;
import com.lorrator.rameshsinghclasses.Activities.LearnWithRameshClasses.LearnWithRameshClassesActivity;
import com.lorrator.rameshsinghclasses.Activities.MainActivity;
import com.lorrator.rameshsinghclasses.Activities.MyCourse.MyCourseActivity;
import com.lorrator.rameshsinghclasses.Activities.TestSeries.TestSeriesLanding;
import com.lorrator.rameshsinghclasses.Activities.TestYourSelf.TestYourSelfActivity;
import com.lorrator.rameshsinghclasses.R;
import com.lorrator.rameshsinghclasses.Screens;
import com.lorrator.rameshsinghclasses.prefmgr.CoursePrefsManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

public class HomeTest extends Screens {
    @Test
    public void opensOnHomeAndSwitchesToPurchaseHistory() {
        MainActivity main = home();
        assertEquals(View.VISIBLE, main.findViewById(R.id.displayImageView).getVisibility());
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_transactions);
        shadowOf(main.getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.transaction_recycler));
        // On the purchase-history tab the header image is made invisible, not gone.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.displayImageView).getVisibility());
    }

    @Test
    public void bannersFillTheSliderWhichAdvancesAndWraps() throws InterruptedException {
        MainActivity main = home();
        ViewPager pager = main.findViewById(R.id.slider_pager);
        until(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((TabLayout) main.findViewById(R.id.indicator)).getTabCount());
        // Waits for the slider to move by itself from the first banner to the second.
        until(() -> pager.getCurrentItem() == 1);
        Fragment_Home home = (Fragment_Home) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Runs one timer tick by hand: with two banners, stepping past index 1 wraps back to 0.
        home.new SliderTimer().run();
        until(() -> pager.getCurrentItem() == 0);
        // Counts live threads with java.util.Timer's default names, so leaving the home tab must
        // end the slider's timer thread and lower the count.
        long timers = timers();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_transactions);
        until(() -> timers() < timers);
    }

    static long timers() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
    }

    @Test
    public void contactOpensAWhatsappChatOrAsksToInstallIt() throws InterruptedException {
        MainActivity main = home();
        // The click is checked only once the contact reply has filled in the number.
        until(() -> "919876500000".equals(text(main, R.id.cont_phone)));
        main.findViewById(R.id.phone_ins).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("smsto:919876500000", chat.getDataString());
        assertEquals("com.whatsapp", chat.getPackage());
        // From here Robolectric throws when no installed activity matches a started intent, so the
        // second click fails and the install message appears.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.phone_ins).performClick();
        until(() -> "Please Install Whatsapp..".equals(snackbar(main)));
    }

    @Test
    public void courseOffersAskForTheLanguage() {
        MainActivity main = home();
        for (String language : new String[]{"english", "hindi"}) {
            main.findViewById(R.id.course_offers).performClick();
            // Picks the card for this language in the newest dialog. The started intent must carry
            // that language, and the dialog must close.
            ShadowDialog.getLatestDialog().findViewById(language.equals("hindi") ? R.id.hindi_card : R.id.english_card).performClick();
            assertEquals(language, started(OurCoursesActivity.class).getStringExtra("language"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void cardsOpenTheirScreens() throws InterruptedException {
        MainActivity main = home();
        int[] cards = {R.id.my_course, R.id.free_videos, R.id.test_series, R.id.resources, R.id.testyourself};
        Class<?>[] screens = {LoginActivity.class, FreeVideosActivity.class, TestSeriesLanding.class,
                LearnWithRameshClassesActivity.class, TestYourSelfActivity.class};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            // Each click must be the next start recorded, matching its screen; asSubclass only
            // narrows the type for started.
            started(screens[i].asSubclass(android.app.Activity.class));
        }
        // While nobody is signed in, My course leads to login; after signing in, the same card
        // starts MyCourseActivity.
        signIn("asha@example.com", "asha123");
        main.findViewById(R.id.my_course).performClick();
        started(MyCourseActivity.class);
    }

    @Test
    public void storedVideoProgressIsSentWithTheTokenAndClearedOnlyOnOne() throws InterruptedException {
        String progress = "[{\"video_id\":\"7\",\"duration\":\"120\"}]";
        // Writes progress straight into the preferences file that CoursePrefsManager reads, as if
        // saved earlier.
        RuntimeEnvironment.getApplication().getSharedPreferences("course", Context.MODE_PRIVATE).edit().putString("video_data", progress).commit();
        CoursePrefsManager course = new CoursePrefsManager(RuntimeEnvironment.getApplication());
        home();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // With nobody signed in, the stored progress must stay.
        assertEquals(progress, course.getVideoData());
        signIn("asha@example.com", "asha123");
        home();
        // Once signed in, a new home screen uploads the progress and clears the stored copy; the
        // server keeps it under the user's email.
        until(() -> course.getVideoData() == null);
        assertEquals(progress, AppServer.videoProgress.get("asha@example.com").toString());
    }
}
