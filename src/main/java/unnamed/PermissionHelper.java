/*
 * Wraps a runtime permission request as an Observable of one PermissionResult. A permission
 * already held gives denied false at once. Otherwise each subscription registers a one-shot
 * launcher on the activity's result registry, launches the system request, and emits when the
 * answer arrives.
 */
package unnamed;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class PermissionHelper {
    public final FragmentActivity activity;

    public PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits one result: at once when the permission is held, else when the system answers.
     */
    public Observable<PermissionResult> requestPermission(String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return Observable.just(new PermissionResult(permission, false));
        }
        return Observable.create(emitter -> {
            // The one-element array lets the callback reach a launcher that register has not yet
            // returned. It is filled before launch, so the callback can unregister the launcher.
            ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String> request = activity.getActivityResultRegistry().register(
                    "permission:" + permission, new ActivityResultContracts.RequestPermission(), granted -> {
                        launcher[0].unregister();
                        // denied is the inverse of granted, so a refusal emits denied true; the
                        // stream then completes.
                        emitter.onNext(new PermissionResult(permission, !granted));
                        emitter.onComplete();
                    });
            launcher[0] = request;
            request.launch(permission);
        });
    }
}
