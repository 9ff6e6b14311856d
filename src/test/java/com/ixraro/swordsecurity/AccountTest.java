/*
 * Exercises the account list tab, its bind and unbind screens, and the cached account list against
 * the account server that AppTest starts for each test. Accounts are first bound on the server
 * directly with AccountApi.post. The tab is then opened through openAccountTab and polled with
 * waitUntil and shown until the adapter holds the expected names. row lays out the RecyclerView so
 * a given position has a view to click or read. The cache is written through
 * UserManager.saveAccounts and read back through getCachedAccounts, including after
 * UserManager.init loads it again.
 */
package com.ixraro.swordsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixraro.swordsecurity.entity.AccountInfo;
import com.ixraro.swordsecurity.ui.activity.bindaccount.BindAccountActivity;
import com.ixraro.swordsecurity.ui.activity.unbindaccount.UnbindAccountActivity;
import com.ixraro.swordsecurity.ui.fragment.account.AccountFragment;

import java.util.Arrays;

import org.junit.Test;

import unnamed.AccountApi;
import unnamed.UserManager;

public class AccountTest extends AppTest {
    /** Binds the account to this device on the stand-in, through the app's own request. */
    public void bindOnServer(String account) throws Exception {
        AccountApi.getInstance(app).refresh();
        // The password is field index 2 of the account's tab-separated line in the data file, read
        // through data.
        AccountApi.post("bind", "account", account, "pwd", data("account", account)[2]);
    }

    public static View row(AccountFragment fragment, int position) {
        RecyclerView list = fragment.recyclerAccount;
        // Measuring and laying out at a fixed 1080 by 1920 size makes the RecyclerView bind its
        // visible rows; without it findViewHolderForAdapterPosition returns null and reading
        // itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsTheCacheThenTheServersAccounts() throws Exception {
        UserManager.saveAccounts(Arrays.asList(new AccountInfo("cached01")));
        // With the server stopped before the tab opens, the load fails and only the cached account
        // can appear; the 500 ms sleep gives the request time to fail before idle runs its
        // callbacks.
        server.stop(0);
        AccountFragment fragment = openAccountTab();
        Thread.sleep(500);
        idle();
        assertEquals(Arrays.asList("cached01"), shown(fragment));

        // startServer is called by hand, so a new server on a new port replaces the stopped one
        // and SERVER_URL points at it.
        startServer();
        bindOnServer("alice01");
        idle();
        fragment.getView().findViewById(R.id.tv_refresh).performClick();
        // The loading dialog is checked right after the click with no idle, so it is added before
        // any response arrives; the waits below then see the list replaced by the server's
        // accounts, dropping cached01, and the dialog removed.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("tag_loading"));
        waitUntil(() -> shown(fragment).equals(Arrays.asList("alice01")));
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tag_loading") == null);
        // A row masks the account as its first two characters, three asterisks and its last two:
        // alice01 gives al***01.
        assertEquals("al***01", ((TextView) row(fragment, 0).findViewById(R.id.tv_account)).getText().toString());
        assertEquals(1, fragment.accountAdapter.getFooterLayoutCount());
        // A successful load overwrites the cache with the server's list instead of adding to it,
        // so cached01 is gone.
        assertEquals(1, UserManager.getCachedAccounts().size());
        assertEquals("alice01", UserManager.getCachedAccounts().get(0).getDjCN());
    }

    @Test
    public void footerOpensBindAndDeleteOpensUnbind() throws Exception {
        bindOnServer("alice01");
        AccountFragment fragment = openAccountTab();
        waitUntil(() -> shown(fragment).equals(Arrays.asList("alice01")));
        // The delete icon of the first row opens the unbind screen with that row's account.
        click(row(fragment, 0).findViewById(R.id.img_delete));
        UnbindAccountActivity unbind = follow(main, UnbindAccountActivity.class);
        assertEquals("alice01", unbind.account);
        click(fragment.accountAdapter.getFooterLayout().getChildAt(0));
        follow(main, BindAccountActivity.class);
    }

    @Test
    public void unbindChecksThePasswordAndReloadsTheList() throws Exception {
        bindOnServer("alice01");
        bindOnServer("bob002");
        // Sending bob002's serial (field 4) and the code of its key (field 5) for the current
        // minute completes bob002's second bind step, so both accounts appear in the list.
        AccountApi.post("verifyCode", "type", "2", "account", "bob002", "serial", data("account", "bob002")[4],
                "code", AqTest.codeOfMinute(data("account", "bob002")[5], System.currentTimeMillis() / 60000));
        AccountFragment fragment = openAccountTab();
        waitUntil(() -> shown(fragment).equals(Arrays.asList("alice01", "bob002")));
        click(row(fragment, 0).findViewById(R.id.img_delete));
        UnbindAccountActivity unbind = follow(main, UnbindAccountActivity.class);
        // The unbind button stays disabled while the password field is empty and enables on any
        // text.
        assertFalse(unbind.tvUnbind.isEnabled());
        unbind.editPwd.setText("wrong");
        assertTrue(unbind.tvUnbind.isEnabled());
        click(unbind.tvUnbind);
        // A wrong password toasts the error, clears the field, which disables the button again,
        // and leaves no loading dialog behind.
        waitUntil(() -> app.getString(R.string.input_pwd_error).equals(toast()));
        assertEquals("", unbind.editPwd.getText().toString());
        assertFalse(unbind.tvUnbind.isEnabled());
        assertNull(unbind.getSupportFragmentManager().findFragmentByTag("tag_loading"));

        unbind.editPwd.setText("pass01");
        click(unbind.tvUnbind);
        // With the right password the unbind screen finishes and the account tab, still open
        // underneath, reloads without alice01.
        waitUntil(unbind::isFinishing);
        assertEquals(app.getString(R.string.unbind_success), toast());
        waitUntil(() -> shown(fragment).equals(Arrays.asList("bob002")));
    }

    @Test
    public void theCacheOutlivesARestart() {
        // Saving twice replaces the stored list rather than merging it, so reading it again
        // through init yields only the second save.
        UserManager.saveAccounts(Arrays.asList(new AccountInfo("alice01"), new AccountInfo("bob002")));
        UserManager.saveAccounts(Arrays.asList(new AccountInfo("bob002")));
        UserManager.init(app);
        assertEquals(1, UserManager.getCachedAccounts().size());
        assertEquals("bob002", UserManager.getCachedAccounts().get(0).getDjCN());
    }
}
