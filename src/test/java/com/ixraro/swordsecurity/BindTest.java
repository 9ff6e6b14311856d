/*
 * Walks the bind flow from the bind screen, where account and password are entered. The server's
 * reply decides whether binding ends at once or opens a dynamic-code page or a
 * security-verification page, and each page is checked for its enabling rules, its error handling
 * and the final bind. nextStep drives the first step and follows to the page the server asked for,
 * keeping the bind screen in the bind field so tests can check that it finishes with the flow.
 * boundOnServer reads the server's account list directly to confirm a bind took effect. Dynamic
 * codes come from AqTest.codeOfMinute with the account's key and the current minute.
 */
package com.ixraro.swordsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixraro.swordsecurity.ui.activity.bindaccount.BindAccountActivity;
import com.ixraro.swordsecurity.ui.activity.dynamicverification.DynamicVerificationActivity;
import com.ixraro.swordsecurity.ui.activity.securityverification.SecurityVerificationActivity;
import com.ixraro.swordsecurity.ui.fragment.account.AccountFragment;

import java.util.Arrays;

import org.junit.Test;

import unnamed.AccountApi;

public class BindTest extends AppTest {

    public BindAccountActivity bind;

    /** Enters the account and its password, and follows to the step the server asks for. */
    public <T extends Activity> T nextStep(String account, Class<T> page) throws Exception {
        // The password comes from field 2 of the account's line in the data file.
        bind = start(BindAccountActivity.class);
        bind.editAccount.setText(account);
        bind.editPwd.setText(data("account", account)[2]);
        click(bind.tvNext);
        // The next page opens only after the server replies, so the test waits for a started
        // intent before following it.
        waitUntil(() -> nextStartedPeek(bind));
        return follow(bind, page);
    }

    public String boundOnServer() throws Exception {
        AccountApi.getInstance(app).refresh();
        // The whole data member is turned into a string, so callers check that an account name is
        // contained in it rather than its exact structure.
        return AccountApi.post("accounts").get("data").toString();
    }

    @Test
    public void nextNeedsBothFields() {
        BindAccountActivity bind = start(BindAccountActivity.class);
        // Next is enabled only while both fields hold text; clearing either disables it again.
        assertFalse(bind.tvNext.isEnabled());
        bind.editAccount.setText("alice01");
        assertFalse(bind.tvNext.isEnabled());
        bind.editPwd.setText("pass01");
        assertTrue(bind.tvNext.isEnabled());
        bind.editAccount.setText("");
        assertFalse(bind.tvNext.isEnabled());
    }

    @Test
    public void anAccountWithNoFurtherStepBindsAtOnce() throws Exception {
        AccountFragment fragment = openAccountTab();
        click(fragment.accountAdapter.getFooterLayout().getChildAt(0));
        BindAccountActivity bind = follow(main, BindAccountActivity.class);
        bind.editAccount.setText("alice01");
        // A wrong password toasts the server's message and keeps the screen open.
        bind.editPwd.setText("nope");
        click(bind.tvNext);
        waitUntil(() -> "账号或密码错误".equals(toast()));
        assertFalse(bind.isFinishing());

        bind.editPwd.setText("pass01");
        click(bind.tvNext);
        // An account with no further step finishes the bind screen, toasts success and reloads the
        // account tab left open beneath it.
        waitUntil(bind::isFinishing);
        assertEquals(app.getString(R.string.bind_success), toast());
        waitUntil(() -> shown(fragment).equals(Arrays.asList("alice01")));
    }

    @Test
    public void dynamicCodePageFollowsTheTokenType() throws Exception {
        // The arrays are indexed by type - 2, so type 2 pairs with bob002, 3 with carol3 and 4
        // with dave04, each with its label and hint.
        int[] labels = {R.string.hardware_sword_security, R.string.app_hero, R.string.app_sword_security};
        int[] hints = {R.string.please_input_serial_value, R.string.please_input_hero_serial_value, R.string.please_input_sword_serial_value};
        String[] accounts = {"bob002", "carol3", "dave04"};
        for (int type = 2; type <= 4; type++) {
            String account = accounts[type - 2];
            DynamicVerificationActivity page = nextStep(account, DynamicVerificationActivity.class);
            assertEquals(type, page.bindType);
            assertEquals(app.getString(labels[type - 2]), page.tvBindType.getText().toString());
            assertEquals(app.getString(hints[type - 2]), page.editSerial.getHint().toString());
            // The account is masked as its first two characters, three asterisks and its last two:
            // bob002 gives bo***02.
            assertEquals(app.getString(R.string.bind_account_with, account.substring(0, 2) + "***" + account.substring(account.length() - 2)),
                    page.tvAccount.getText().toString());
            assertFalse(page.tvConfirm.isEnabled());
            page.editDynamicCode.setText("123456");
            // For type 3 the code alone enables confirm; types 2 and 4 also need a serial.
            assertEquals(type == 3, page.tvConfirm.isEnabled());
            page.editSerial.setText("SERIAL");
            assertTrue(page.tvConfirm.isEnabled());
        }
    }

    @Test
    public void rightSerialAndCodeBindAndCloseTheFlow() throws Exception {
        String[] bob = data("account", "bob002");
        DynamicVerificationActivity page = nextStep("bob002", DynamicVerificationActivity.class);
        page.editSerial.setText(bob[4]);
        // The code entered differs from the right one, 111111 when the right code is 000000 and
        // 000000 otherwise, so this attempt always fails.
        page.editDynamicCode.setText("000000".equals(code(bob[5])) ? "111111" : "000000");
        click(page.tvConfirm);
        waitUntil(() -> "序列号或动态码错误".equals(toast()));
        // A failed check clears both fields.
        assertEquals("", page.editSerial.getText().toString());
        assertEquals("", page.editDynamicCode.getText().toString());

        page.editSerial.setText(bob[4]);
        page.editDynamicCode.setText(code(bob[5]));
        click(page.tvConfirm);
        waitUntil(page::isFinishing);
        assertEquals(app.getString(R.string.bind_success), toast());
        // Success also finishes the bind screen that started the flow, kept in the bind field by
        // nextStep.
        assertTrue(bind.isFinishing());
        assertTrue(boundOnServer().contains("bob002"));
    }

    @Test
    public void appSerialIsSentAsItsLastFourInLowerCase() throws Exception {
        String[] carol = data("account", "carol3");
        DynamicVerificationActivity page = nextStep("carol3", DynamicVerificationActivity.class);
        // The serial is entered as two extra characters followed by carol3's serial upper-cased,
        // and the server still binds, so only the last four characters go out, lower-cased.
        page.editSerial.setText("XX" + carol[4].toUpperCase());
        page.editDynamicCode.setText(code(carol[5]));
        click(page.tvConfirm);
        waitUntil(page::isFinishing);
        assertTrue(boundOnServer().contains("carol3"));
    }

    /**
     * The code comes from the local clock, not TimeUtils, so it matches while TimeUtils.offset is
     * 0, as AppTest leaves it.
     */
    public static String code(String key) {
        return AqTest.codeOfMinute(key, System.currentTimeMillis() / 60000);
    }

    @Test
    public void eachCheckNeedsItsFieldsAndBackStepsOut() throws Exception {
        SecurityVerificationActivity page = nextStep("erin05", SecurityVerificationActivity.class);
        int[] methods = {R.id.tv_identity, R.id.tv_super_pwd, R.id.tv_question, R.id.tv_email};
        for (int method : methods) {
            // Choosing a method hides the method list and shows the detail view, with verify
            // disabled until every field of that method holds text.
            click(page.findViewById(method));
            assertEquals(View.GONE, page.llVerificationType.getVisibility());
            assertEquals(View.VISIBLE, page.llVerificationDetail.getVisibility());
            assertFalse(page.tvVerity.isEnabled());
            // Identity needs both name and ID number; the other three methods need one field each.
            EditText[] fields = method == R.id.tv_identity ? new EditText[] {page.nameEdit, page.idCardEdit}
                    : method == R.id.tv_super_pwd ? new EditText[] {page.superPwdEdit}
                    : method == R.id.tv_question ? new EditText[] {page.answerEdit} : new EditText[] {page.emailEdit};
            for (EditText field : fields) {
                assertFalse(page.tvVerity.isEnabled());
                field.setText("x");
            }
            assertTrue(page.tvVerity.isEnabled());
            // Back from a detail view returns to the method list and keeps the screen; only back
            // from the list finishes it.
            page.onBackPressed();
            assertEquals(View.VISIBLE, page.llVerificationType.getVisibility());
            assertEquals(View.GONE, page.llVerificationDetail.getVisibility());
        }
        // The question view shows the secret question, field 4 of erin05's line.
        assertEquals(data("account", "erin05")[4], ((TextView) page.questionLayout.findViewById(R.id.tv_question)).getText().toString());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void identityCheckIsHashedAndBinds() throws Exception {
        SecurityVerificationActivity page = nextStep("erin05", SecurityVerificationActivity.class);
        click(page.findViewById(R.id.tv_identity));
        page.nameEdit.setText("李四");
        page.idCardEdit.setText("110101199001011234");
        click(page.tvVerity);
        // A wrong identity toasts the error and clears both fields; the right one finishes the
        // page and binds erin05 on the server.
        waitUntil(() -> "验证信息不正确".equals(toast()));
        assertEquals("", page.nameEdit.getText().toString());
        assertEquals("", page.idCardEdit.getText().toString());

        page.nameEdit.setText("张三");
        page.idCardEdit.setText("110101199001011234");
        click(page.tvVerity);
        waitUntil(page::isFinishing);
        assertTrue(boundOnServer().contains("erin05"));
    }
}
