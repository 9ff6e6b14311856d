package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ixraro.swordsecurity.common.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Produces a device token and a key derived from it, caching both in static fields. getToken and
 * getKey call initToken, which fills the token from TokenStore, or else from a file on external
 * storage, or else by hashing a freshly built fingerprint, and saves whatever it produced back to
 * both stores. The fingerprint combines getHardwareCode, the identifier chosen by resolveDeviceId
 * and an encoded constant. resolveDeviceId tries IMEI, MAC address, Android ID and serial in an
 * order that depends on the API level, falling through whenever a source gives null or an empty
 * string. migrationPending makes the storage-location cleanup run at most once per process.
 */
public class DeviceIdentity {
    /**
     * These reader fields are static, so concurrent readFirstLine calls share and overwrite them.
     */
    public static FileReader reader;
    public static BufferedReader bufferedReader;
    /**
     * Cached token and key; empty or null means not yet loaded, which makes getToken and getKey
     * call initToken.
     */
    public static String token;
    public static String key;

    /**
     * Stays true until initToken runs with a token already cached and read permission granted;
     * after that the file cleanup is skipped.
     */
    public static boolean migrationPending = true;

    /**
     * Returns the first line, or null when the file is missing, unreadable or empty, since
     * readLine gives null at end of file and every Throwable is swallowed.
     */
    public static String readFirstLine(String path) {
        String result = null;
        try {
            reader = new FileReader(path);
            bufferedReader = null;
            if (reader != null) {
                try {
                    bufferedReader = new BufferedReader(reader, 1024);
                    result = bufferedReader.readLine();
                } catch (Throwable t) {
                } finally {
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (Throwable t) {
                    }
                    try {
                        if (bufferedReader != null){
                            bufferedReader.close();
                        }
                    } catch (Throwable t) {
                    }
                }
            }
        } catch (Throwable t) {}
        return result;
    }

    public static String getMacFromFile() {
        String mac = null;
        try {
            // Paths are tried in order and the first one that yields a line is returned, even if
            // that line is empty.
            String[] path = new String[]{
                    "/sys/class/net/wlan0/address",
                    "/sys/class/net/eth0/address",
                    "/sys/devices/virtual/net/wlan0/address"};
            for (int i = 0; i < path.length; i++) {
                try {
                    String tmpMac = readFirstLine(path[i]);
                    if (tmpMac != null) {
                        mac = tmpMac;
                        LogUtils.log("log_sword", "MacAddressFromFile mac = " + mac);
                        // A value equal to this fixed address is turned into "", so this method
                        // can return "" as well as null, and callers checking isEmpty move on to
                        // the next source either way.
                        if (TextUtils.equals(mac,
                                "02:00:00:00:00:00"))
                            mac = "";
                        return mac;
                    }
                } catch (Throwable t) {}
            }
        } catch (Throwable e) {}
        LogUtils.log("log_sword", "MacAddressFromFile mac = null");
        return null;
    }

    /**
     * Only interfaces named wlan0 or eth0 are looked at and the first match decides the result:
     * null if it has no hardware address, "" for the fixed address, otherwise the formatted MAC.
     * "" is also returned when no interface matches or an exception occurs.
     */
    public static String getMacFromNetworkInterface() {
        String mac = "";
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            while (all.hasMoreElements()) {
                NetworkInterface netWork = all.nextElement();
                if (!"wlan0".equals(netWork.getName())
                        && !"eth0".equals(netWork.getName())) {
                    continue;
                }
                byte[] macBytes = netWork.getHardwareAddress();
                if (macBytes == null || macBytes.length == 0) {
                    LogUtils.log("log_sword", "MacAddressFromNetworkInterface length == 0");
                    return null;
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (byte tmp : macBytes) {
                    // Each byte is printed as two uppercase hex digits plus a colon, e.g. bytes
                    // 0x0A,0xBC give "0A:BC:". The trailing colon is then removed and the result
                    // lowercased to "0a:bc".
                    stringBuilder.append(String.format("%02X:", tmp));
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                mac = stringBuilder.toString().toLowerCase(Locale.getDefault());
                LogUtils.log("log_sword", "MacAddressFromNetworkInterface mac = " + mac);
                if (TextUtils.equals(mac, "02:00:00:00:00:00")) {
                    mac = "";
                }
                return mac;
            }
        } catch (Throwable e) {
        }
        LogUtils.log("log_sword", "MacAddressFromNetworkInterface mac = " + mac);
        return mac;
    }

    /**
     * Each later source runs only when the earlier ones gave null or "". On API 23, for example,
     * the order is network interface, sysfs file, WifiManager, Android ID, serial. The result may
     * still be empty if every source fails.
     */
    public static String resolveDeviceId(Context context) {
        String deviceId;
        LogUtils.log("log_sword", "sdk = " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT < 23) {
            deviceId = getImei(context);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getMacFromWifiManager(context);
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getAndroidId(context);
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getSerialNumber();
            }
        } else if (Build.VERSION.SDK_INT == 23) {
            deviceId = getMacFromNetworkInterface();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getMacFromFile();
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getMacFromWifiManager(context);
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getAndroidId(context);
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getSerialNumber();
            }
        } else {
            deviceId = getMacFromNetworkInterface();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getMacFromWifiManager(context);
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getAndroidId(context);
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getSerialNumber();
            }
        }
        return deviceId;
    }

    /**
     * Returns "" when ACCESS_WIFI_STATE is not granted or the call throws.
     */
    public static String getMacFromWifiManager(Context context) {
        String ret = "";
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                ret = wifi.getConnectionInfo().getMacAddress();
                LogUtils.log("log_sword", "MacAddressFromWifiManager = " + ret);
                if (TextUtils.equals(ret, "02:00:00:00:00:00"))
                    ret = "";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        LogUtils.log("log_sword", "MacAddressFromWifiManager = " + ret);
        return ret;
    }

    public static String getToken(Context context) {
        // Loading repeats whenever the key is empty too, so a token of 24 characters or fewer,
        // which never yields a key, makes every call go through initToken again.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(key)) {
            initToken(context);
        }
        return token;
    }

    public static String initToken(Context context) {
        // With a token already cached, nothing is loaded and only the one-time file cleanup below
        // can run.
        if (TextUtils.isEmpty(token)) {
            // The stored value is in encoded form and is decoded with CYJSecure.de before being
            // cached.
            String tmp = TokenStore.load();
            if (!TextUtils.isEmpty(tmp)) {
                token = com.ixraro.zb.CYJSecure.de(tmp);
            }
            if (TextUtils.isEmpty(token)) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The hidden location is preferred; a file found only at the older non-hidden
                    // location is read, deleted and rewritten to the hidden location by
                    // saveTokenToStorage.
                    File file = new File(
                            FileUtils.getExternalStoragePath() + File.separator
                                    + ".SwordSecurity" + File.separator + ".sssv");
                    if (file.exists()) {
                        tmp = FileUtils.readFile(file.getAbsolutePath());
                    } else {
                        file = new File(
                                FileUtils.getExternalStoragePath() + File.separator
                                        + "SwordSecurity" + File.separator + "sssv");
                        if (file.exists()) {
                            tmp = FileUtils.readFile(file.getAbsolutePath());
                            file.delete();
                            saveTokenToStorage(context, tmp);
                        } else {
                            tmp = "";
                        }
                    }
                    // A value found on external storage is also copied into TokenStore, so the
                    // next run finds it there first.
                    if (!TextUtils.isEmpty(tmp)) {
                        TokenStore.save(tmp);
                        token = com.ixraro.zb.CYJSecure.de(tmp.replace("/n", ""));
                    }
                }
                // Reached when no stored token exists or none could be read. The new fingerprint
                // is cached in plain form, and its encoded form is written to TokenStore and to
                // external storage.
                if (TextUtils.isEmpty(token)) {
                    token = generateDeviceFingerprint(context);
                    tmp = com.ixraro.zb.CYJSecure.en(token);
                    TokenStore.save(tmp);
                    saveTokenToStorage(context, tmp);
                }
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Once per run: drop the file at the old location and make sure the current one exists
                if (migrationPending) {
                    migrationPending = false;
                    File file = new File(
                            FileUtils.getExternalStoragePath() + File.separator
                                    + "SwordSecurity" + File.separator + "sssv");
                    if (file.exists()) {
                        file.delete();
                    }
                    file = new File(
                            FileUtils.getExternalStoragePath() + File.separator
                                    + ".SwordSecurity" + File.separator + ".sssv");
                    // The hidden file is recreated from the in-memory token, re-encoded, only when
                    // it is missing.
                    if (!file.exists()) {
                        saveTokenToStorage(context, com.ixraro.zb.CYJSecure.en(token));
                    }
                }
            }
        }
        // The key is taken from the middle of the token
        if (TextUtils.isEmpty(key) && !TextUtils.isEmpty(token) && token.length() > 24) {
            // For a 32-character token the key is the 16 characters at indices 8 to 23; with 24
            // characters or fewer the key stays unset.
            key = token.substring(8, 24);
        }
        return token;
    }

    public static String getCachedToken() {
        // Returns whatever is cached without loading, so it is null or empty until getToken or
        // getKey has run.
        return token;
    }

    public static String getKey(Context context) {
        if (TextUtils.isEmpty(key)) {
            getToken(context);
        }
        return key;
    }

    public static String getKeyFromApplication() {
        if (TextUtils.isEmpty(key)) {
            // Same as getKey, but uses the application instance as the Context for permission
            // checks and loading.
            getToken(BaseApplication.getInstance());
        }
        return key;
    }

    public static String getAndroidId(Context context) {
        String tmp = Settings.Secure.getString(context.getContentResolver(), "android_id");
        LogUtils.log("log_sword", "AndroidId = " + tmp);
        // This fixed identifier is treated as empty so resolveDeviceId falls through to the serial
        // number.
        if ("9774d56d682e549c".equals(tmp))
            tmp = "";
        LogUtils.log("log_sword", "AndroidId = " + tmp);
        return tmp;
    }

    // One digit per build property: the length of its value modulo 10
    public static String getHardwareCode() {
        StringBuilder hardware = new StringBuilder();
        // Always produces 13 digits; for example a BRAND value 12 characters long contributes the
        // digit 2.
        hardware.append(Build.BOARD.length() % 10);
        hardware.append(Build.BRAND.length() % 10);
        hardware.append(Build.CPU_ABI.length() % 10);
        hardware.append(Build.DEVICE.length() % 10);
        hardware.append(Build.DISPLAY.length() % 10);
        hardware.append(Build.HOST.length() % 10);
        hardware.append(Build.ID.length() % 10);
        hardware.append(Build.MANUFACTURER.length() % 10);
        hardware.append(Build.MODEL.length() % 10);
        hardware.append(Build.PRODUCT.length() % 10);
        hardware.append(Build.TAGS.length() % 10);
        hardware.append(Build.TYPE.length() % 10);
        hardware.append(Build.USER.length() % 10);
        return hardware.toString();
    }

    public static String getImei(Context context) {
        String result = "";
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // Above API 26 the IMEI for slot 0 is fetched by reflection, then the MEID,
                    // then getDeviceId. Without READ_PHONE_STATE, or on any exception, the result
                    // is "".
                    if (Build.VERSION.SDK_INT > 26) {
                        Class<?> telephonyClass = Class.forName("android.telephony.TelephonyManager");
                        Method method = telephonyClass.getMethod("getImei", int.class);
                        result = (String) method.invoke(tm, 0);
                        if (TextUtils.isEmpty(result)) {
                            method = telephonyClass.getMethod("getMeid", int.class);
                            result = (String) method.invoke(tm, 0);
                            if (TextUtils.isEmpty(result)) {
                                result = tm.getDeviceId();
                            }
                        }
                    } else {
                        result = tm.getDeviceId();
                    }
                }
            } catch (Throwable e) {
                result = "";
            }
        }
        LogUtils.log("log_sword", "DeviceId = " + result);
        return result;
    }

    // Hash of hardware code, device id and the encrypted salt
    public static String generateDeviceFingerprint(Context context) {
        String hardware = getHardwareCode();
        LogUtils.log("log_sword", "hardware code = " + hardware);
        String deviceId = resolveDeviceId(context);
        LogUtils.log("log_sword", "device id = " + deviceId);
        String secret = com.ixraro.zb.CYJSecure.en("FINGERPRINT_SALT_PLACEHOLDER");
        LogUtils.log("log_sword", "en key = ***");
        // The parts are concatenated in a fixed order before hashing, so changing any part or the
        // order changes the token. A null deviceId enters the string as "null".
        String str = hardware + deviceId + secret;
        String result = Hasher.hash(str);
        LogUtils.log("log_sword", "result = ***");
        return result;
    }

    public static String getSerialNumber() {
        String serial = "";
        // Below API 9 the serial stays "". From API 26 getSerial is called by reflection; as a
        // static method its receiver argument is ignored, and any failure gives "".
        if (Build.VERSION.SDK_INT >= 9 && Build.VERSION.SDK_INT < 26) {
            serial = Build.SERIAL;
        } else if (Build.VERSION.SDK_INT >= 26) {
            try {
                Class<?> clazz = Class.forName("android.os.Build");
                Method get = clazz.getMethod("getSerial");
                serial = (String) get.invoke(clazz);
            } catch (Throwable e) {
                serial = "";
            }
        }
        LogUtils.log("log_sword", "Serial = " + serial);
        return serial;
    }


    public static void saveTokenToStorage(Context context, String token) {
        try {
            // Without WRITE_EXTERNAL_STORAGE nothing is written and no error is raised, so the
            // token then lives only in TokenStore.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            File dir = new File(FileUtils.getExternalStoragePath(), ".SwordSecurity");
            FileUtils.createDirectory(dir.getAbsolutePath());
            // Always writes the hidden path that initToken checks first.
            File token_file = new File(dir, ".sssv");
            FileUtils.createFile(token_file.getAbsolutePath());
            FileUtils.writeFile(token_file.getAbsolutePath(), token, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
