/*
 * Starts the app's launcher activity under Robolectric and checks the bottom-navigation tabs, the
 * Quran tab's reader buttons, the prayer list's layout and the ad calls. Setup finds the launcher
 * class through the package manager, runs it up to resumed and drains the main looper. Each test
 * then clicks views and idles the looper again before it reads the fragment in the container or
 * the messages logged under the tag "Ads". Ads are checked only through those log lines, so
 * INTERSTITIAL, banner() and adLogs() must match the text that AdView and InterstitialAd write.
 */
package com.velvitix.holyquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvitix.holyquran.Activities.HomeActivity;
import com.velvitix.holyquran.Activities.PdfActivity;
import com.velvitix.holyquran.Fragments.FragmentKalimah;
import com.velvitix.holyquran.Fragments.FragmentPrayer;
import com.velvitix.holyquran.Fragments.FragmentQuran;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Prefix of each interstitial log line; tests append "loadAd" or "show". PdfActivityTest
     * imports it too, so a change here affects both classes.
     */
    static final String INTERSTITIAL = "InterstitialAd ca-app-pub-0000000000000000/0000000000 ";

    /**
     * Wildcard type, because the launcher class is only known once the manifest has been read.
     */
    private ActivityController<? extends HomeActivity> controller;
    private HomeActivity home;
    private BottomNavigationView navbar;

    /**
     * If the manifest's launcher is not a HomeActivity subclass, asSubclass throws
     * ClassCastException and every test fails here.
     */
    @Before
    public void startFromLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends HomeActivity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(HomeActivity.class);
        // setup() runs create, start, postCreate, resume and visible, so the first tab and its
        // banner already exist when a test begins.
        controller = Robolectric.buildActivity(launcher, launch).setup();
        home = controller.get();
        navbar = home.findViewById(R.id.navbar);
        // Lets posted work such as fragment commits finish before any assertion runs.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when the container holds no fragment, which makes every instanceof check below
     * false.
     */
    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Bottom-navigation item views carry their menu item ids, so finding a view by the item id
     * reaches the clickable tab.
     */
    private void tap(int itemId) {
        home.findViewById(itemId).performClick();
        idle();
    }

    /**
     * Keeps the messages in the order they were logged, so callers can test either that a line is
     * present or that an exact sequence occurred.
     */
    static List<String> adLogs() {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            logs.add(item.msg);
        }
        return logs;
    }

    /**
     * Same text that AdView.loadAd logs; for a view with id 7 this gives "AdView 7 loadAd".
     */
    static String banner(int viewId) {
        return "AdView " + viewId + " loadAd";
    }

    @Test
    public void startShowsQuranTabAndShowsInterstitialOnStop() {
        assertTrue(shown() instanceof FragmentQuran);
        assertEquals(R.id.navigation_quran, navbar.getSelectedItemId());
        assertTrue(adLogs().contains(INTERSTITIAL + "loadAd"));
        assertFalse(adLogs().contains(INTERSTITIAL + "show"));

        // The interstitial is requested at start but shown only once the activity stops.
        controller.pause().stop();
        assertTrue(adLogs().contains(INTERSTITIAL + "show"));
    }

    @Test
    public void navbarReplacesTheTabAndIgnoresUnknownItems() {
        tap(R.id.navigation_kalimah);
        assertTrue(shown() instanceof FragmentKalimah);
        assertEquals(R.id.navigation_kalimah, navbar.getSelectedItemId());

        tap(R.id.navigation_prayer);
        assertTrue(shown() instanceof FragmentPrayer);
        assertEquals(R.id.navigation_prayer, navbar.getSelectedItemId());

        tap(R.id.navigation_quran);
        assertTrue(shown() instanceof FragmentQuran);
        assertEquals(R.id.navigation_quran, navbar.getSelectedItemId());

        // Adds an item with id 4242, which the activity's selection listener does not handle. A
        // rejected selection leaves both the selected item and the fragment on the Quran tab.
        navbar.getMenu().add(0, 4242, 0, "Unknown");
        idle();
        navbar.setSelectedItemId(4242);
        idle();
        assertEquals(R.id.navigation_quran, navbar.getSelectedItemId());
        assertTrue(shown() instanceof FragmentQuran);
    }

    @Test
    public void quranButtonsOpenTheReaderInTheirLanguageAndBannerLoads() {
        // The Quran tab's banner loads during setup, without any tap.
        assertTrue(adLogs().contains(banner(R.id.adView_quran_fragment)));
        int[] buttons = {R.id.button_arabic, R.id.button_english, R.id.button_urdu, R.id.button_hindi};
        String[] names = {"arabic", "english", "urdu", "hindi"};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads the intent
            // started by its own click.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(PdfActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(names[i], started.getStringExtra("NAME"));
        }
    }

    @Test
    public void kalimahTabOpensAndBannerLoads() {
        // Before the tab is tapped the Kalimah banner must not have loaded, which shows that its
        // fragment is built only when the tab is chosen.
        assertFalse(adLogs().contains(banner(R.id.adView_kalimah_fragment)));
        tap(R.id.navigation_kalimah);
        assertTrue(shown().getView().findViewById(R.id.adView_kalimah_fragment).isShown());
        assertTrue(adLogs().contains(banner(R.id.adView_kalimah_fragment)));
    }

    @Test
    public void prayerTabListsTheNineStepsInOrderAndBannerLoads() {
        tap(R.id.navigation_prayer);
        assertTrue(adLogs().contains(banner(R.id.adView_prayer_fragment)));

        RecyclerView list = home.findViewById(R.id.recycler_prayer);
        // A RecyclerView only lays out rows that fit its height. Measuring and laying it out
        // 100000 px tall makes all nine rows children, so getChildAt(i) matches adapter position
        // i.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        assertEquals(9, list.getChildCount());
        int[] pics = {R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4, R.drawable.pic5,
                R.drawable.pic6, R.drawable.pic7, R.drawable.pic8, R.drawable.pic9};
        // The third step's text begins with a line break, so its expected prefix starts with one
        // too.
        String[] starts = {"Make your intention", "Raise your hands", "\nPlace your right hand",
                "Say \"Allahu Akbar\" and bend", "Stand back up", "Say Allahu Akbar and prostrate",
                "Rise from sajdah", "Say Allahu akbar and stand up", "Finish the prayer"};
        int top = -1;
        for (int i = 0; i < 9; i++) {
            View row = list.getChildAt(i);
            // Strictly rising tops prove that the rows are stacked vertically in step order.
            assertTrue(row.getTop() > top);
            top = row.getTop();
            ImageView picture = row.findViewById(R.id.imageView_prayer_adapter);
            TextView text = row.findViewById(R.id.textView_prayer_adapter);
            assertEquals(pics[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
            assertTrue(text.getText().toString().startsWith(starts[i]));
            // Each row puts its picture to the left of its text.
            assertTrue(picture.getRight() <= text.getLeft());
        }
    }
}
