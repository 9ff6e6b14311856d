/*
 * Starts the web page activity and the bind-step activities, passing their inputs as Intent
 * extras. Both bind overloads put cn under the extra data. An int type leads to
 * DynamicVerificationActivity, and a question leads to SecurityVerificationActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixraro.swordsecurity.ui.activity.dynamicverification.DynamicVerificationActivity;
import com.ixraro.swordsecurity.ui.activity.securityverification.SecurityVerificationActivity;
import com.ixraro.swordsecurity.ui.activity.web.WebActivity;

public class Navigator {

    public static void openWebPage(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        // The extra keys are the contract with the started activity; renaming one here needs the
        // same change where it is read.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * The dynamic-code step of a bind: type 2, 3 or 4 names the token that gives the code.
     */
    public static void openBindPage(Activity activity, int type, String cn) {
        Intent intent = new Intent(activity, DynamicVerificationActivity.class);
        intent.putExtra("data", cn);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * The security-check step of a bind, with the account's secret question.
     */
    public static void openBindPage(Activity activity, String cn, String question) {
        Intent intent = new Intent(activity, SecurityVerificationActivity.class);
        intent.putExtra("data", cn);
        intent.putExtra("question", question);
        activity.startActivity(intent);
    }
}
