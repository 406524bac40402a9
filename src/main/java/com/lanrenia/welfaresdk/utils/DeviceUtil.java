package com.lanrenia.welfaresdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

/**
 * The device identifiers the requests send. Each is "" where Android gives nothing, except
 * getAndroidUniqueID, which is never empty.
 */
public class DeviceUtil {

    /**
     * The Wi-Fi hardware address as "aa:bb:cc:dd:ee:ff", or "" when the system hides it.
     */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder text = new StringBuilder();
                for (byte b : mac) {
                    if (text.length() > 0) {
                        text.append(':');
                    }
                    text.append(String.format("%02x", b & 0xff));
                }
                return text.toString();
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return "";
    }

    public static String getMachineImei1(Context context) {
        return imei(context, 0);
    }

    public static String getMachineImei2(Context context) {
        return imei(context, 1);
    }

    // The IMEI of a SIM slot; apps without the phone permission get "".
    private static String imei(Context context, int slot) {
        try {
            TelephonyManager manager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = null;
            if (manager != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    imei = manager.getImei(slot);
                } else if (Build.VERSION.SDK_INT >= 23) {
                    imei = manager.getDeviceId(slot);
                } else if (slot == 0) {
                    imei = manager.getDeviceId();
                }
            }
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * A random UUID made the first time it is asked for and kept in the "7477SDK" preferences, so
     * the device keeps one id across launches.
     */
    public static synchronized String getAndroidUniqueID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("7477SDK", 0);
        String id = prefs.getString("DEVICE_UUID", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("DEVICE_UUID", id).commit();
        }
        return id;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The id older SDK versions sent: a UUID derived from ANDROID_ID, or "" without one.
     */
    public static String getOldAndroidUniqueID(Context context) {
        String androidId = getAndroidId(context);
        if (androidId.isEmpty()) {
            return "";
        }
        return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * The advertising id comes from Google Play services, which this SDK does not include, so
     * there is none to read.
     */
    public static String getGaid(Context context) {
        return "";
    }
}
