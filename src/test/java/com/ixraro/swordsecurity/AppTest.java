/*
 * Base for the Robolectric tests, which puts every test through the same setup and teardown.
 * Before each test the application is fetched and a new server is started from the data file;
 * after it, every screen started through start is ended and the server stopped. start records each
 * controller in the shared screens list for that teardown. Results arrive asynchronously, so
 * waitUntil repeatedly idles the main looper and polls a condition. The other helpers click views,
 * follow started activities, read toasts, answer permission requests and read the server's data
 * file.
 */
package com.ixraro.swordsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;


import com.ixraro.swordsecurity.common.BaseApplication;
import com.ixraro.swordsecurity.entity.AccountInfo;
import com.ixraro.swordsecurity.ui.activity.main.MainActivity;
import com.ixraro.swordsecurity.ui.fragment.account.AccountFragment;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import accountserver.AccountServer;
import unnamed.AppConfig;
import unnamed.TimeUtils;

/**
 * Each test gets the app as Robolectric starts it and its own account server stand-in on a free
 * loopback port, which AppConfig.SERVER_URL points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public BaseApplication app;
    public HttpServer server;

    @Before
    public void startServer() throws Exception {
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, read back from the server's address to build
        // the base URL; the trailing slash lets ApiTest append paths such as missing/.
        server = AccountServer.start(0, Paths.get("stubs/accounts.txt"));
        AppConfig.SERVER_URL = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** The screens that this test started, ended after it. */
    public static final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void stopServer() throws Exception {
        // Each recorded screen is paused, stopped and destroyed; a screen the test already ended
        // throws, which is ignored so the remaining screens still end and the server still stops.
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyEnded) {
                // ended by the test itself
            }
        }
        // The list is static, so it is cleared or the next test would try to end these screens
        // again.
        screens.clear();
        server.stop(0);
        // TimeUtils.offset is static and tests change it, so it goes back to 0 for the next test.
        TimeUtils.offset = 0;
    }

    /** The main screen of the last openAccountTab. */
    public MainActivity main;

    public AccountFragment openAccountTab() {
        // Clicking tab index 1 shows the fragment tagged tag_account, which is returned for the
        // caller to inspect.
        main = start(MainActivity.class);
        click(main.tabMain.getTabViews().get(1));
        return (AccountFragment) main.getSupportFragmentManager().findFragmentByTag("tag_account");
    }

    public static List<String> shown(AccountFragment fragment) {
        List<String> accounts = new ArrayList<>();
        // Reads the adapter's data, not the views, so rows that aren't laid out still count.
        for (AccountInfo info : fragment.accountAdapter.getData()) {
            accounts.add(info.getDjCN());
        }
        return accounts;
    }

    public static void idle() {
        // Runs the main-looper tasks that are due now; delayed tasks wait, since the looper's
        // clock doesn't follow real time, which LauncherTest relies on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Idling before the first check delivers what is already posted; each 20 ms sleep gives
        // background work time to post more, and the deadline turns a condition that never holds
        // into a failure instead of a hang.
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume; recording the controller lets
        // stopServer end it after the test.
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.add(screen);
        idle();
        return screen.get();
    }

    /** The next screen that the activity opened, passing over the system's permission requests. */
    public static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Permission requests appear as started intents with ACTION_REQUEST_PERMISSIONS, so they
        // are skipped to reach the next screen; null means nothing else was started.
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** Whether the activity has opened a screen, leaving it to be followed. */
    public static boolean nextStartedPeek(Activity activity) {
        // Peeks without removing, so a later nextStarted or follow still gets the same intent.
        return shadowOf(activity).peekNextStartedActivity() != null;
    }

    /** Starts the next screen that the activity opened, which must be of the class given. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = nextStarted(from);
        assertNotNull("no screen opened", intent);
        // The intent must name the expected class before it is started as that class.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    public static void click(View view) {
        // Idling before the click lets pending work settle, and idling after runs what the click
        // posted.
        idle();
        view.performClick();
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The system's answer to the permission request that the activity made last. */
    public static void answerPermission(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission asked", request);
        // A single result is passed, so this fits requests for one permission, answered by calling
        // the activity's callback directly.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /** The fields of a line of the stand-in's data file, by its first two. */
    public static String[] data(String kind, String name) throws Exception {
        // The file is read again on each call; the first tab-separated line whose first field is
        // kind and second is name wins, and a null name takes the first line of that kind, as
        // LauncherTest does for privacy.
        for (String line : Files.readAllLines(Paths.get("stubs/accounts.txt"))) {
            String[] f = line.split("\t");
            if (f[0].equals(kind) && (name == null || f[1].equals(name))) {
                return f;
            }
        }
        throw new AssertionError("no " + kind + " " + name + " in the data file");
    }
}
