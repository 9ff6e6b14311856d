/*
 * Robolectric tests that drive MainActivity through its tab bar, its launch intent, the back key
 * and its lifecycle, then check which fragment shows and what ActivityTracker records. Screens
 * come from AppTest's start helper, or from a Robolectric controller where a test steps the
 * lifecycle by hand. State is read from the activity's tabMain and currentFragment fields and from
 * its support fragment manager, which finds each tab's fragment by tag. The tests rely on tab 0
 * holding tag_aq, tab 1 tag_account and tab 2 tag_more.
 */
package com.ixraro.swordsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.ixraro.swordsecurity.ui.activity.about.AboutActivity;
import com.ixraro.swordsecurity.ui.activity.main.MainActivity;
import com.ixraro.swordsecurity.ui.customview.TabView;
import com.ixraro.swordsecurity.ui.fragment.account.AccountFragment;
import com.ixraro.swordsecurity.ui.fragment.aq.AqFragment;
import com.ixraro.swordsecurity.ui.fragment.more.MoreFragment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActivityTracker;

public class MainActivityTest extends AppTest {

    @Test
    public void opensOnSecurityTabAndSwitchesTabs() {
        MainActivity main = start(MainActivity.class);
        List<TabView> tabs = main.tabMain.getTabViews();
        assertEquals(3, tabs.size());
        Fragment aq = main.getSupportFragmentManager().findFragmentByTag("tag_aq");
        assertTrue(aq instanceof AqFragment);
        assertTrue(aq.isVisible());
        assertTrue(tabs.get(0).isSelected());

        click(tabs.get(1));
        Fragment account = main.getSupportFragmentManager().findFragmentByTag("tag_account");
        assertTrue(account instanceof AccountFragment);
        assertTrue(account.isVisible());
        // The previous tab's fragment stays in the fragment manager and is only hidden, so the
        // AqFragment fetched before the click can still be checked.
        assertTrue(aq.isHidden());
        assertTrue(tabs.get(1).isSelected());
        assertFalse(tabs.get(0).isSelected());
    }

    @Test
    public void aTabChosenAfterTheStateIsSavedStillSwitches() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(screen);
        MainActivity main = screen.get();
        // The click lands after onSaveInstanceState, while the screen is stopped, when a plain
        // fragment commit would throw IllegalStateException; the test requires the switch to show
        // once the screen is started and resumed again.
        screen.pause().saveInstanceState(new Bundle()).stop();
        click(main.tabMain.getTabViews().get(2));
        screen.start().resume();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tag_more").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tag_aq").isHidden());
    }

    @Test
    public void tagExtraOrUriPicksTheFirstTab() {
        // A tag may come as a tag extra or as the tag query parameter of the data URI; a tag that
        // names no tab falls back to AqFragment.
        Intent extra = new Intent(app, MainActivity.class).putExtra("tag", "tag_more");
        assertTrue(start(MainActivity.class, extra).currentFragment instanceof MoreFragment);
        Intent uri = new Intent(app, MainActivity.class).setData(Uri.parse("sword://main?tag=tag_more"));
        MainActivity fromUri = start(MainActivity.class, uri);
        assertTrue(fromUri.currentFragment instanceof MoreFragment);
        assertTrue(fromUri.tabMain.getTabViews().get(2).isSelected());
        Intent unknown = new Intent(app, MainActivity.class).putExtra("tag", "tag_nothing");
        assertTrue(start(MainActivity.class, unknown).currentFragment instanceof AqFragment);
    }

    @Test
    public void backTwiceWithinTwoSecondsGoesHome() {
        MainActivity main = start(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(app.getString(R.string.continue_to_exit), toast());
        // Waiting exactly 2000 ms closes the first press's window, so the next press counts as a
        // first press again: no finish and nothing started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals(null, nextStarted(main));
        // This press follows the previous one with no delay, so it starts a HOME-category intent
        // and finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Intent home = nextStarted(main);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }

    @Test
    public void trackerFollowsTheResumedScreen() {
        MainActivity main = start(MainActivity.class);
        assertTrue(ActivityTracker.getInstance().activities.contains(main));
        assertEquals(main, ActivityTracker.getInstance().getCurrentActivity());

        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        // Setting up AboutActivity moves the tracker's current activity to it.
        assertEquals(about.get(), ActivityTracker.getInstance().getCurrentActivity());
        about.pause().stop().destroy();
        // Destroying AboutActivity drops only it from the tracker's list; MainActivity, still
        // alive, stays listed.
        assertFalse(ActivityTracker.getInstance().activities.contains(about.get()));
        assertTrue(ActivityTracker.getInstance().activities.contains(main));
    }
}
