/*
 * Wraps one private SharedPreferences file in static save and load helpers for several primitive
 * types, so screens share values such as the login name, password and chosen network by key. Each
 * call reopens the file by name. Saves go through apply, so the in-memory value is visible to the
 * next load at once while the disk write happens in the background. deleteSharedPreferences wipes
 * every key in the file.
 */
package com.Galbetra.sivajyothi.Config;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    /**
     * All helpers read and write this single file, so a key saved by one screen is read back by
     * any other.
     */
    private static final String PREFERENCE_NAME = "Rechargesoft";

    /**
     * Key names for the shared values; the plan fragments read network, network_code, mobile_r,
     * user_name and user_password with an empty-string default.
     */
    public static final String LOGINCHECK = "LOGINCHECK";
    public static final String user_name ="user_name";
    public static final String user_password ="user_password";
    public static final String network ="network";
    public static final String network_code ="network_code";
    public static final String mobile_r ="mobile_r";
    public static final String businessname ="businessname";
    public static final String user_rpid ="user_rpid";

    /**
     * Storing a key with one type and loading it with another makes SharedPreferences throw
     * ClassCastException, so each key must keep one type across its save and load calls.
     */
    public static void saveFloatValue(Context context,
                                      String key, float value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static float loadFloatValue(Context context,
                                       String key, float defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(key, defaultValue);
    }

    public static void saveStringValue(Context context,
                                       String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns defaultValue when the key was never saved or after deleteSharedPreferences has
     * cleared the file.
     */
    public static String loadStringValue(Context context,
                                         String key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }


    public static void saveLongValue(Context context,
                                     String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long loadLongValue(Context context,
                                     String key, long defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defaultValue);
    }

    public static void saveIntegerValue(Context context,
                                        String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int loadIntegerValue(Context context,
                                       String key, int defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static void saveBooleanValue(Context context,
                                        String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void deleteSharedPreferences(Context context) {
        SharedPreferences preference = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously, so the cleared state is on disk before this returns; clear
        // removes every key in the file, including the login values.
        preference.edit().clear().commit();
    }
}
