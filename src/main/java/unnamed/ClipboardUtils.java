/*
 * Copies text to the system clipboard and masks account names for display.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ixraro.swordsecurity.common.BaseApplication;

public class ClipboardUtils {

    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * An account as the screens show it: its first two and last two characters, the rest hidden,
     * e.g. "alice01" shows as "al***01"; one of four or fewer characters keeps only its first.
     */
    public static String maskAccount(String account) {
        // A null or empty account gives an empty string instead of throwing.
        if (account == null || account.isEmpty()) {
            return "";
        }
        if (account.length() <= 4) {
            // Short accounts keep only their first character, so abcd shows as a*** and both ends
            // are never shown together.
            return account.charAt(0) + "***";
        }
        return account.substring(0, 2) + "***" + account.substring(account.length() - 2);
    }
}
