/*
 * Tests the launcher's privacy consent flow, the about screen and the web screen. On first launch
 * the launcher shows a consent dialog, and agreeing stores consent and opens the main screen. With
 * consent stored, it asks the server for the policy version and shows an update dialog when the
 * stored version is older; otherwise it opens the main screen after 500 ms, even when the server
 * is down. Both dialogs link to the policy page, opened in WebActivity with its URL and title as
 * extras.
 */
package com.ixraro.swordsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixraro.swordsecurity.ui.activity.about.AboutActivity;
import com.ixraro.swordsecurity.ui.activity.launcher.LauncherActivity;
import com.ixraro.swordsecurity.ui.activity.main.MainActivity;
import com.ixraro.swordsecurity.ui.activity.web.WebActivity;

import java.time.Duration;

import org.junit.Test;

import unnamed.TokenStore;

public class LauncherTest extends AppTest {
    public static final String POLICY_URL = "https://app.example/index.html#/privacyPolicy";

    public static TextView view(DialogFragment dialog, int id) {
        // Dialog views belong to the dialog's window, so they are looked up through getDialog
        // rather than the activity.
        return dialog.getDialog().findViewById(id);
    }

    /** Taps the policy link in the dialog's tv_more_info and checks the web page it opens. */
    public void assertPolicyLinkOpensWebPage(LauncherActivity launcher, DialogFragment dialog) {
        TextView more = view(dialog, R.id.tv_more_info);
        // Only the first clickable span is clicked, so the policy link must be the first in
        // tv_more_info.
        ClickableSpan[] links = ((Spanned) more.getText()).getSpans(0, more.length(), ClickableSpan.class);
        links[0].onClick(more);
        Intent web = nextStarted(launcher);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(POLICY_URL, web.getStringExtra("url"));
        assertEquals(app.getString(R.string.cy_privacy_agreement), web.getStringExtra("title"));
    }

    @Test
    public void firstLaunchAsksForConsent() throws Exception {
        LauncherActivity launcher = start(LauncherActivity.class);
        DialogFragment dialog = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("privacy_agreement");
        assertTrue(dialog.getDialog().isShowing());
        assertPolicyLinkOpensWebPage(launcher, dialog);

        // Declining toasts a hint and leaves the dialog up with no consent stored.
        click(view(dialog, R.id.tv_not_use));
        assertEquals(app.getString(R.string.tip_need_agree_privacy_agreement), toast());
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(TokenStore.isPrivacyAgreed());

        click(view(dialog, R.id.tv_agree));
        assertTrue(TokenStore.isPrivacyAgreed());
        // Agreeing opens the main screen and finishes the launcher.
        assertEquals(MainActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // The policy version is stored in the background as the consent dialog shows.
        waitUntil(() -> TokenStore.getPrivacyVersion() == 2);
    }

    @Test
    public void newerPolicyAsksAgain() throws Exception {
        // Version 1 stored is older than the server's version 2, so the update dialog appears once
        // the version check returns.
        TokenStore.setPrivacyAgreed();
        TokenStore.savePrivacyVersion(1);
        LauncherActivity launcher = start(LauncherActivity.class);
        waitUntil(() -> launcher.getSupportFragmentManager().findFragmentByTag("privacy_agreement_update") != null);
        DialogFragment dialog = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("privacy_agreement_update");
        // The dialog text is field 2 of the data file's first privacy line.
        assertEquals(data("privacy", null)[2], view(dialog, R.id.tv_content).getText().toString());
        assertPolicyLinkOpensWebPage(launcher, dialog);

        click(view(dialog, R.id.tv_agree));
        assertEquals(2, TokenStore.getPrivacyVersion());
        // Agreeing stores the new version at once; the main screen opens only after the looper's
        // clock moves 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MainActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
    }

    @Test
    public void samePolicyOrNoServerOpensMainAfter500ms() throws Exception {
        TokenStore.setPrivacyAgreed();
        // Version 2 matches the server, so no dialog appears; with the server stopped, the failed
        // version request leads to the same delayed opening.
        TokenStore.savePrivacyVersion(2);
        assertOpensMainAfter500ms();
        server.stop(0);
        assertOpensMainAfter500ms();
    }

    public void assertOpensMainAfter500ms() throws Exception {
        LauncherActivity launcher = start(LauncherActivity.class);
        // 1.5 s of real time with idle lets the version request finish yet leaves the delayed
        // start pending, since idle doesn't advance the looper clock.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertNull(nextStarted(launcher));
        // Advancing 499 ms and then 1 ms pins the delay at exactly 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertNull(nextStarted(launcher));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
        // No fragments means no dialog was shown on this path.
        assertTrue(launcher.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aboutShowsVersionAndOpensPolicy() {
        AboutActivity about = start(AboutActivity.class);
        // The about screen fills the sword_version string with 1.0.0.
        assertEquals(app.getString(R.string.sword_version, "1.0.0"), about.tvVersion.getText().toString());
        click(about.findViewById(R.id.tv_policy));
        WebActivity web = follow(about, WebActivity.class);
        // The policy link opens the web screen, which loads the policy URL and titles its bar with
        // the policy string.
        assertEquals(POLICY_URL, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(app.getString(R.string.cy_privacy_agreement), web.getTitleBar().getTvTitle().getText().toString());
    }

    @Test
    public void webPageTakesThePageTitleWhenNoneIsGiven() {
        Intent intent = new Intent(app, WebActivity.class).putExtra("url", "https://app.example/help.html");
        WebActivity web = start(WebActivity.class, intent);
        assertEquals("https://app.example/help.html", shadowOf(web.webView).getLastLoadedUrl());
        // With no title extra, the title the page reports through the WebChromeClient becomes the
        // bar's title.
        shadowOf(web.webView).getWebChromeClient().onReceivedTitle(web.webView, "帮助");
        assertEquals("帮助", web.getTitleBar().getTvTitle().getText().toString());
    }
}
