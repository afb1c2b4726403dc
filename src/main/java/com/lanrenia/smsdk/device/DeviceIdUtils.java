/*
 * Builds device identifiers from telephony, network and build properties. getDeviceUuid packs hash
 * codes of ANDROID_ID, IMEI and SIM serial into a UUID. getDeviceMd5Id hashes a concatenation of
 * IMEI, a digit string derived from Build field lengths, ANDROID_ID or a fallback, Wi-Fi MAC and
 * Bluetooth address into uppercase MD5 hex. getUniqueId prefers the utilcode DeviceUtils id and
 * falls back to getDeviceMd5Id. The IMEI, MAC and Bluetooth getters catch their failures and
 * return an empty string, so the composite ids can still be computed.
 */
package com.lanrenia.smsdk.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public final class DeviceIdUtils {
    public static String getModel() {
        return Build.MODEL.replace(" ", "");
    }

    public static String getImei(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        try {
            // Concatenating with "" turns a null IMEI into the text "null" instead of throwing;
            // spaces are then stripped.
            return ("" + telephonyManager.getDeviceId()).replace(" ", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String getSimSerial(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        try {
            // A null serial likewise becomes "null", and only a SecurityException is caught here.
            return "" + telephonyManager.getSimSerialNumber();
        } catch (SecurityException e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
        try {
            return wifiManager.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    private static String getBluetoothAddress() {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            return defaultAdapter.getAddress();
        } catch (NullPointerException | SecurityException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getDeviceUuid(Context context) {
        String imei = getImei(context);
        String simSerial = getSimSerial(context);
        // The most significant 64 bits are the ANDROID_ID string hash widened to long. The least
        // significant bits take the IMEI hash shifted into the upper 32 bits, ORed with the
        // widened SIM serial hash.
        return new UUID((long) ("" + android.provider.Settings.Secure.getString(context.getContentResolver(), "android_id")).hashCode(), (((long) imei.hashCode()) << 32) | ((long) simSerial.hashCode())).toString();
    }

    private static String getBuildFingerprint() {
        // This gives "35" followed by thirteen digits, each being one Build field's length mod 10,
        // for 15 characters in all. For example, a MODEL of length 12 contributes the digit 2.
        return "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
    }

    @SuppressLint({"DefaultLocale"})
    public static String getDeviceMd5Id(Context context) {
        String key = new StringBuffer().append(getImei(context)).append(getBuildFingerprint()).toString();
        String string = android.provider.Settings.Secure.getString(context.getContentResolver(), "android_id");
        // The middle part falls back from ANDROID_ID to IMEI, then to the build digit string, each
        // step taken only when the earlier value is empty.
        if (TextUtils.isEmpty(string)) {
            string = getImei(context);
        }
        MessageDigest messageDigest = null;
        if (TextUtils.isEmpty(string)) {
            string = getBuildFingerprint();
        }
        String text = new StringBuffer().append(key).append(string).append(getMacAddress(context)).append(getBluetoothAddress()).toString();
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        messageDigest.update(text.getBytes(), 0, text.length());
        byte[] digest = messageDigest.digest();
        String str = new String();
        // Each byte is masked to 0–255 and written as two hex digits, with values up to 15 padded
        // by a leading zero. For example, byte -1 becomes 255, giving "ff", and 10 gives "0a". The
        // whole string is uppercased at the end.
        for (int i : digest) {
            int i2 = i & 255;
            if (i2 <= 15) {
                str = str + "0";
            }
            str = str + Integer.toHexString(i2);
        }
        return str.toUpperCase();
    }

    public static String getOsVersion() {
        // No separator is added, so release 13 gives android13.
        return "android" + Build.VERSION.RELEASE;
    }

    public static String getUniqueId(Context context) {
        String uniqueDeviceId;
        try {
            uniqueDeviceId = DeviceUtils.getUniqueDeviceId(true);
        } catch (Exception e) {
            e.printStackTrace();
            uniqueDeviceId = "";
        }
        // A literal "null" from DeviceUtils counts as missing and is replaced by the MD5 id. An
        // empty result, including one left by a caught exception, gets the same fallback at the
        // return.
        if (uniqueDeviceId.equals("null")) {
            uniqueDeviceId = getDeviceMd5Id(context);
        }
        return TextUtils.isEmpty(uniqueDeviceId) ? getDeviceMd5Id(context) : uniqueDeviceId;
    }
}
