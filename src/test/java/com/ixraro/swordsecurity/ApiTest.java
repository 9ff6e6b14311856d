/*
 * Calls AccountApi's requests directly against the account server and checks both the parsed
 * results and how failures become ErrorInfo. result and error subscribe to an Observable and pump
 * the main looper through waitUntil until a value or error arrives, so they serve requests that
 * deliver on the main thread. The success test walks one sequence where each step depends on the
 * server state left by the one before: binding, verification, unbinding, listing and the time
 * check. The last tests check that a failing request from a screen hides its loading dialog and
 * toasts, and that a request tied to a destroyed screen never delivers.
 */
package com.ixraro.swordsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixraro.swordsecurity.entity.AccountInfo;
import com.ixraro.swordsecurity.entity.BindAccountResponse;
import com.ixraro.swordsecurity.entity.ErrorInfo;
import com.ixraro.swordsecurity.entity.UserPrivacyAgreementUpdateResp;
import com.ixraro.swordsecurity.ui.activity.unbindaccount.UnbindAccountActivity;

import android.content.Intent;

import java.util.List;

import io.reactivex.Observable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import rxhttp.wrapper.exception.ParseException;

import unnamed.AccountApi;
import unnamed.AppConfig;
import unnamed.ErrorCallback;
import unnamed.Hasher;
import unnamed.TimeUtils;

public class ApiTest extends AppTest {

    /** The value the request delivers on the main thread. */
    public static <T> T result(Observable<T> request) throws Exception {
        // Single-element arrays let the lambdas store what arrives where the polling condition can
        // see it.
        Object[] value = new Object[1];
        Throwable[] error = new Throwable[1];
        request.subscribe(v -> value[0] = v, e -> error[0] = e);
        waitUntil(() -> value[0] != null || error[0] != null);
        if (error[0] != null) {
            // An error is rethrown as an AssertionError, so the test fails with the cause
            // attached.
            throw new AssertionError(error[0]);
        }
        return (T) value[0];
    }

    /** The ErrorInfo that a failed request hands to a screen's error callback. */
    public static ErrorInfo error(Observable<?> request, boolean showError) throws Exception {
        ErrorInfo[] info = new ErrorInfo[1];
        // The ErrorCallback takes the place of a plain error consumer so the ErrorInfo built from
        // the failure is captured; setShowError decides whether a toast follows, as the test below
        // checks through toast.
        request.subscribe(v -> { }, new ErrorCallback() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                errorInfo.setShowError(showError);
                info[0] = errorInfo;
            }
        });
        waitUntil(() -> info[0] != null);
        return info[0];
    }

    @Test
    public void eachCallReturnsWhatTheServerComputed() throws Exception {
        AccountApi.getInstance(app).refresh();
        UserPrivacyAgreementUpdateResp policy = result(AccountApi.getPrivacyAgreement(null, 1));
        assertTrue(policy.isSuccess());
        assertEquals(2, policy.getData().getVersion());

        // alice01 binds in one step, so isEnd is true; bob002 with alice's password fails with the
        // server's message, and with its own password succeeds but asks for a next step of type 2.
        BindAccountResponse alice = result(AccountApi.bindAccount(null, "alice01", "pass01"));
        assertTrue(alice.isSuccess() && alice.isEnd());
        BindAccountResponse wrong = result(AccountApi.bindAccount(null, "bob002", "pass01"));
        assertFalse(wrong.isSuccess());
        assertEquals("账号或密码错误", wrong.getBindMsg());
        BindAccountResponse bob = result(AccountApi.bindAccount(null, "bob002", "pass02"));
        assertTrue(bob.isSuccess() && !bob.isEnd());
        assertEquals(2, bob.getNextType());
        assertEquals(2, bob.getType());
        assertEquals("bob002", bob.getCn());
        String[] bobData = data("account", "bob002");
        // Field 4 of bob002's line is sent as the serial, and the code of field 5's key for the
        // current minute completes the step.
        assertTrue(result(AccountApi.verifyCode(null, 2, "bob002", bobData[4], BindTest.code(bobData[5]))).isEnd());

        BindAccountResponse erin = result(AccountApi.bindAccount(null, "erin05", "pass05"));
        assertEquals(5, erin.getNextType());
        // erin05 needs step type 5, whose secret question is field 4 of its line; verify succeeds
        // only with the Hasher.hash of the matching address under charset gbk.
        assertEquals(data("account", "erin05")[4], erin.getSecretQuestion());
        assertFalse(result(AccountApi.verify(null, "E", "erin05", Hasher.hash("other@example.com", "gbk"))).isSuccess());
        assertTrue(result(AccountApi.verify(null, "E", "erin05", Hasher.hash("erin@example.com", "gbk"))).isEnd());

        // requestUnbind yields false for a wrong password and true for the right one, after which
        // only bob002 and erin05 stay bound, in that order.
        assertFalse(result(AccountApi.requestUnbind(null, "alice01", "pass02")));
        assertTrue(result(AccountApi.requestUnbind(null, "alice01", "pass01")));
        List<AccountInfo> accounts = result(AccountApi.getAccounts(null));
        assertEquals(2, accounts.size());
        assertEquals("bob002", accounts.get(0).getDjCN());
        assertEquals("erin05", accounts.get(1).getDjCN());
        assertEquals("1", accounts.get(0).getBindStatus());

        // An offset of one hour is set first; checkTime must bring TimeUtils.offset back within 5
        // s, so it recomputes the offset instead of keeping it.
        TimeUtils.offset = -3600000;
        assertTrue(result(AccountApi.checkTime(null)));
        assertTrue(Math.abs(TimeUtils.offset) < 5000);
    }

    @Test
    public void failuresBecomeTheRightErrorInfo() throws Exception {
        String base = AppConfig.SERVER_URL;
        AccountApi.getInstance(app).refresh();
        // The server restarts from the data file for each test, so alice01 is not bound here and
        // unbinding fails with business code 1003 and the server's message, also toasted since
        // showError is true.
        ErrorInfo business = error(AccountApi.requestUnbind(null, "alice01", "pass01"), true);
        assertEquals(ErrorInfo.ERROR_BUSINESS, business.getErrorType());
        assertEquals(1003, business.getErrorCode());
        assertEquals("该账号未绑定本设备", business.getErrorMsg());
        assertEquals("该账号未绑定本设备", toast());

        // A path the server doesn't serve gives ERROR_NET with HTTP status 404 and a generic
        // failure toast.
        AppConfig.SERVER_URL = base + "missing/";
        ErrorInfo status = error(AccountApi.getAccounts(null), true);
        assertEquals(ErrorInfo.ERROR_NET, status.getErrorType());
        assertEquals(404, status.getStatusCode());
        assertEquals("加载失败，请稍后重试", toast());

        // The stand-in's front page is plain text, not the API's JSON.
        AppConfig.SERVER_URL = base + "?";
        // The toast record is reset so that a null toast proves showError false kept the next
        // failure silent.
        org.robolectric.shadows.ShadowToast.reset();
        ErrorInfo json = error(AccountApi.getAccounts(null), false);
        // A body that isn't JSON is classed as ERROR_JSON with status code -1.
        assertEquals(ErrorInfo.ERROR_JSON, json.getErrorType());
        assertEquals(-1, json.getStatusCode());
        assertNull(toast());

        // A business code that is not a number still gives the server's message.
        ErrorInfo oddCode = new ErrorInfo(new ParseException("E01", "服务繁忙"));
        assertEquals(ErrorInfo.ERROR_BUSINESS, oddCode.getErrorType());
        assertEquals("服务繁忙", oddCode.getErrorMsg());
    }

    @Test
    public void aFailedRequestHidesTheScreensLoadingAndToasts() throws Exception {
        // The unbind screen gets its account through the data extra.
        UnbindAccountActivity unbind = start(UnbindAccountActivity.class,
                new Intent(app, UnbindAccountActivity.class).putExtra("data", "alice01"));
        unbind.editPwd.setText("pass01");
        idle();
        unbind.tvUnbind.performClick();
        // The loading dialog appears right on the click, with no idle, and is removed once the
        // failure comes back; the screen stays open afterwards.
        assertTrue(unbind.getSupportFragmentManager().findFragmentByTag("tag_loading") != null);
        waitUntil(() -> unbind.getSupportFragmentManager().findFragmentByTag("tag_loading") == null);
        assertEquals("该账号未绑定本设备", toast());
        assertFalse(unbind.isFinishing());
    }

    @Test
    public void aRequestEndsWithItsScreen() throws Exception {
        ActivityController<UnbindAccountActivity> screen = Robolectric.buildActivity(UnbindAccountActivity.class).setup();
        boolean[] delivered = {false};
        // checkTime is given the screen, and destroying the screen before any response arrives
        // keeps both the value and the error callback from running.
        AccountApi.checkTime(screen.get()).subscribe(v -> delivered[0] = true, e -> delivered[0] = true);
        screen.pause().stop().destroy();
        // The sleep and idle give a response time to arrive, so a false flag shows it was dropped
        // rather than not yet delivered.
        Thread.sleep(500);
        idle();
        assertFalse(delivered[0]);
    }
}
