/*
 * Creates and shows the two privacy agreement dialogs, each with the given listener for its agree
 * action. Each dialog is shown under its own fragment tag, so it can later be found by that tag in
 * the FragmentManager.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.ixraro.swordsecurity.ui.dialog.UserPrivacyAgreementDialog;
import com.ixraro.swordsecurity.ui.dialog.UserPrivacyAgreementUpdateDialog;

public class DialogUtil {

    public static void showPrivacyDialog(FragmentManager manager, View.OnClickListener agreeListener) {
        UserPrivacyAgreementDialog dialog = new UserPrivacyAgreementDialog();
        dialog.setAgreeListener(agreeListener);
        dialog.show(manager, "privacy_agreement");
    }

    /**
     * The update dialog shows text, the new policy's summary from the server.
     */
    public static void showPrivacyUpdateDialog(FragmentManager manager, String text, View.OnClickListener agreeListener) {
        UserPrivacyAgreementUpdateDialog dialog = new UserPrivacyAgreementUpdateDialog();
        Bundle args = new Bundle();
        // The text travels in the arguments Bundle under the key data.
        args.putString("data", text);
        dialog.setArguments(args);
        dialog.setAgreeListener(agreeListener);
        dialog.show(manager, "privacy_agreement_update");
    }
}
