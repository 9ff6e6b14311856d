/*
 * Static client and Gson that AccountApi uses for every request. Both are null until init runs, so
 * init must come before the first call.
 */
package unnamed;

import android.app.Application;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one HTTP client and the one Gson of the app. Gson's maps go through the app's copy of
 * com.google.gson.internal.bind.MapTypeAdapterFactory, which stands first on the class path.
 */
public class HttpModule {
    public static OkHttpClient client;
    public static Gson gson;

    public static void init(Application app) {
        // A connection gets 10 seconds to open and each read gets 15 seconds; past that the call
        // fails with an IOException.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        gson = new Gson();
    }
}
