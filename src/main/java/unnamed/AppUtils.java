/*
 * Gives this app's version name from the package manager, or an empty string if the app's own
 * package cannot be found.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.ixraro.swordsecurity.common.BaseApplication;

public class AppUtils {

    public static String getVersionName() {
        BaseApplication app = BaseApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
