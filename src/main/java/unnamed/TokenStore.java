/*
 * Reads and writes three values in the private preferences file sword_security, each under one of
 * the KEY_ constants. Writes use apply, which updates the in-memory values at once and saves to
 * disk later. Missing values read as an empty token, not agreed, and version 0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixraro.swordsecurity.common.BaseApplication;

/**
 * What the app keeps in its own preferences: the encoded device token and the privacy consent.
 */
public class TokenStore {
    public static final String KEY_TOKEN = "token";
    public static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    public static final String KEY_PRIVACY_VERSION = "privacy_version";

    public static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("sword_security", Context.MODE_PRIVATE);
    }

    public static String load() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public static void save(String token) {
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    public static boolean isPrivacyAgreed() {
        return prefs().getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public static void setPrivacyAgreed() {
        prefs().edit().putBoolean(KEY_PRIVACY_AGREED, true).apply();
    }

    public static int getPrivacyVersion() {
        return prefs().getInt(KEY_PRIVACY_VERSION, 0);
    }

    public static void savePrivacyVersion(int version) {
        prefs().edit().putInt(KEY_PRIVACY_VERSION, version).apply();
    }
}
