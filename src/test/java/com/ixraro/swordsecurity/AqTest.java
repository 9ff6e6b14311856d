/*
 * Tests the security tab's six-character code and countdown, the server time check, the more tab's
 * links and the serial screen, against DeviceIdentity's key and TimeUtils' clock. Expected codes
 * come from CYJSecure.otp6 over the key and a minute number, the time in milliseconds divided by
 * 60000. TimeUtils.offset shifts the app's clock, so tests set it to jump to chosen minutes or to
 * create drift that the time check must undo; AppTest resets it afterwards. DeviceIdentity.token
 * and key are set to null where a test needs them read again from TokenStore.
 */
package com.ixraro.swordsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;

import com.ixraro.swordsecurity.ui.activity.about.AboutActivity;
import com.ixraro.swordsecurity.ui.activity.main.MainActivity;
import com.ixraro.swordsecurity.ui.activity.serialvalue.SerialValueActivity;
import com.ixraro.swordsecurity.ui.fragment.aq.AqFragment;
import com.ixraro.zb.CYJSecure;

import org.junit.Test;

import unnamed.DeviceIdentity;
import unnamed.TimeUtils;
import unnamed.TokenStore;

public class AqTest extends AppTest {

    public static String shownCode(AqFragment aq) {
        StringBuilder code = new StringBuilder();
        // The code is shown one character per TextView, so the boxes are joined in order.
        for (android.widget.TextView box : aq.codeViews) {
            code.append(box.getText());
        }
        return code.toString();
    }

    public static String codeOfMinute(String key, long minute) {
        // The minute is passed as its decimal string, so minute 1000 becomes "1000".
        return CYJSecure.otp6(null, key, Long.toString(minute));
    }

    public AqFragment openSecurityTab() throws Exception {
        MainActivity main = start(MainActivity.class);
        AqFragment aq = (AqFragment) main.getSupportFragmentManager().findFragmentByTag("tag_aq");
        // The code fills in asynchronously, so the tab counts as ready once the boxes together
        // hold six characters.
        waitUntil(() -> shownCode(aq).length() == 6);
        return aq;
    }

    @Test
    public void showsTheCodeOfTheKeyAndTheMinute() throws Exception {
        // Storage access is granted up front so no permission request is pending when the tab
        // opens.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AqFragment aq = openSecurityTab();
        String key = DeviceIdentity.getKey(app);
        assertEquals(16, key.length());
        long before = TimeUtils.getCurrentTime();
        String code = shownCode(aq);
        long after = TimeUtils.getCurrentTime();
        // The minute may turn between reading the clock and reading the code, so a match with the
        // minute at either reading passes.
        assertTrue(code.equals(codeOfMinute(key, before / 60000)) || code.equals(codeOfMinute(key, after / 60000)));
        int left = Integer.parseInt(aq.tvCountdown.getText().toString());
        // Seconds left in the minute: at 42 s past it, 59 - 42 = 17; the check allows one second
        // either way, and a difference of 59 covers a minute turning between readings, such as 0
        // shown against 59 expected.
        int expected = 59 - (int) (after / 1000 % 60);
        assertTrue(left + " seconds left, expected " + expected, Math.abs(left - expected) <= 1 || Math.abs(left - expected) == 59);
    }

    @Test
    public void deniedStorageToastsAndShowsTheCodeAllTheSame() throws Exception {
        MainActivity main = start(MainActivity.class);
        // Denying storage still toasts and then shows the code, so the code appears whether or not
        // storage was granted.
        answerPermission(main, false);
        assertEquals("需要存储权限", toast());
        AqFragment aq = (AqFragment) main.getSupportFragmentManager().findFragmentByTag("tag_aq");
        waitUntil(() -> shownCode(aq).length() == 6);
    }

    @Test
    public void aMinuteFirstSeenAtItsStartShowsItsOwnCode() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AqFragment aq = openSecurityTab();
        String key = DeviceIdentity.getKey(app);
        // Jump to the start of a later minute; the thread must catch its first 0.3 s, so try again
        // when it is late.
        for (int attempt = 1; attempt <= 5; attempt++) {
            // Each attempt targets a minute 10 times the attempt number ahead, so no attempt
            // reuses a minute the screen may already have shown; the offset makes current time
            // plus offset read exactly the start of that minute.
            long minute = System.currentTimeMillis() / 60000 + 10 * attempt;
            TimeUtils.offset = minute * 60000 - System.currentTimeMillis();
            // The looper is pumped for one second of real time, enough for the display to update
            // after the jump.
            long end = System.currentTimeMillis() + 1000;
            while (System.currentTimeMillis() < end) {
                idle();
                Thread.sleep(20);
            }
            String code = shownCode(aq);
            // Showing the following minute's code means the display ran ahead and always fails,
            // while an older code only leads to another attempt.
            assertTrue("showed the next minute's code", !code.equals(codeOfMinute(key, minute + 1)));
            if (code.equals(codeOfMinute(key, minute))) {
                return;
            }
        }
        throw new AssertionError("the start of a minute was never caught");
    }

    @Test
    public void refreshChecksTheTimeWithTheServer() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AqFragment aq = openSecurityTab();
        // A ten-minute offset must be removed by the time check that refresh runs; with the server
        // stopped, the same button toasts the failure message instead.
        TimeUtils.offset = 600000;
        click(aq.tvRefresh);
        waitUntil(() -> "时间校验完成".equals(toast()));
        assertTrue(Math.abs(TimeUtils.offset) < 5000);

        server.stop(0);
        click(aq.tvRefresh);
        waitUntil(() -> "校验失败，请稍后重试".equals(toast()));
    }

    @Test
    public void moreTabOpensSerialAndAbout() {
        MainActivity main = start(MainActivity.class);
        click(main.tabMain.getTabViews().get(2));
        click(main.findViewById(R.id.tv_serial));
        follow(main, SerialValueActivity.class);
        click(main.findViewById(R.id.tv_about));
        follow(main, AboutActivity.class);
    }

    @Test
    public void serialShowsTheKeyInGroupsAndCopiesIt() {
        // A known 32-character token is stored through CYJSecure.en, and the cached token and key
        // are cleared so the screen reads it back.
        TokenStore.save(CYJSecure.en("0123456789ABCDEFGHIJKLMNOPQRSTUV"));
        DeviceIdentity.token = null;
        DeviceIdentity.key = null;
        SerialValueActivity serial = start(SerialValueActivity.class);
        // The key is token characters 8 to 23, here 89ABCDEFGHIJKLMN, shown in dash-joined groups
        // of four and copied without the dashes.
        assertEquals("89AB-CDEF-GHIJ-KLMN", serial.tvSerial.getText().toString());
        click(serial.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("89ABCDEFGHIJKLMN", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copy_success), toast());
    }

    @Test
    public void theTokenIsStoredAndReadBackAfterARestart() {
        DeviceIdentity.token = null;
        DeviceIdentity.key = null;
        // With the cache cleared, getToken yields a token that TokenStore holds in the form
        // CYJSecure.de reverses.
        String token = DeviceIdentity.getToken(app);
        assertEquals(token, CYJSecure.de(TokenStore.load()));
        String key = DeviceIdentity.getKey(app);
        // The key is the 16 characters at token positions 8 to 23, matching what the serial screen
        // shows.
        assertEquals(token.substring(8, 24), key);
        // Clearing the cache again acts as a restart; the key must come back unchanged from
        // storage.
        DeviceIdentity.token = null;
        DeviceIdentity.key = null;
        assertEquals(key, DeviceIdentity.getKey(app));
    }
}
