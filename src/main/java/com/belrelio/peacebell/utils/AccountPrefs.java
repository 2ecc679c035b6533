/*
 * Stores the signed-in user's token, profile fields, login flag and a medicine flag in the private
 * "account" preferences file through static methods. init must run before any other call, since
 * every method uses the prefs field it sets. Writes go through apply, so reads see a new value at
 * once while the disk write happens later.
 */
package com.belrelio.peacebell.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in account, kept on the device. AppLike calls init once.
 */
public class AccountPrefs {

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void setUserToken(String token) {
        put("userToken", token);
    }

    public static String getUserToken() {
        // Unset strings read back as empty, never as null.
        return prefs.getString("userToken", "");
    }

    public static void setUserName(String name) {
        put("userName", name);
    }

    public static void setHeadImgUrl(String url) {
        put("headImgUrl", url);
    }

    public static void setPhone(String phone) {
        put("phone", phone);
    }

    public static void setUserId(String id) {
        put("userId", id);
    }

    public static String getUserId() {
        return prefs.getString("userId", "");
    }

    public static void setFrameUrl(String url) {
        put("frameUrl", url);
    }

    public static void setLogin(boolean login) {
        prefs.edit().putBoolean("login", login).apply();
    }

    public static boolean isLogin() {
        return prefs.getBoolean("login", false);
    }

    public static void setMedicineAdded(boolean added) {
        prefs.edit().putBoolean("medicineAdded", added).apply();
    }

    /** The push account: the phone number the user signs in with. */
    public static String getAccount() {
        return prefs.getString("phone", "");
    }

    /**
     * Removes every key in this file, so isLogin turns false and the token reads empty; the
     * "settings" file used by PreferenceUtils is not touched.
     */
    public static void clear() {
        prefs.edit().clear().apply();
    }
}
