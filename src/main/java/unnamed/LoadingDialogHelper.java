/*
 * showNow commits at once, so a lookup by tag_loading finds the dialog right away.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import com.ixraro.swordsecurity.ui.dialog.LoadingDialog;

public class LoadingDialogHelper {

    /**
     * Shows a LoadingDialog under the tag that hideLoading looks up.
     */
    public static void show(FragmentManager manager) {
        new LoadingDialog().showNow(manager, "tag_loading");
    }
}
