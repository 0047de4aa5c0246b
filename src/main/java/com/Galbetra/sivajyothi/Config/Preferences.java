package com.Galbetra.sivajyothi.Config;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private static final String PREFERENCE_NAME = "Rechargesoft";

    public static final String LOGINCHECK = "LOGINCHECK";
    public static final String user_name ="user_name";
    public static final String user_password ="user_password";
    public static final String network ="network";
    public static final String network_code ="network_code";
    public static final String mobile_r ="mobile_r";
    public static final String businessname ="businessname";
    public static final String user_rpid ="user_rpid";

    public static void saveFloatValue(Context context,
                                      String paramString, float paramFloat) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences(PREFERENCE_NAME, 0).edit();
        localEditor.putFloat(paramString, paramFloat);
        localEditor.apply();
    }

    public static float loadFloatValue(Context context,
                                       String paramString, float paramFloat) {
        SharedPreferences localSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, 0);
        return localSharedPreferences.getFloat(paramString, paramFloat);
    }

    public static void saveStringValue(Context context,
                                       String paramString1, String paramString2) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences(PREFERENCE_NAME, 0).edit();
        localEditor.putString(paramString1, paramString2);
        localEditor.apply();
    }

    public static String loadStringValue(Context context,
                                         String paramString1, String paramString2) {
        SharedPreferences localSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, 0);
        return localSharedPreferences.getString(paramString1, paramString2);
    }


    public static void saveLongValue(Context context,
                                     String paramString, long paramLong) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences(PREFERENCE_NAME, 0).edit();
        localEditor.putLong(paramString, paramLong);
        localEditor.apply();
    }

    public static long loadLongValue(Context context,
                                     String paramString, long paramLong) {
        SharedPreferences localSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, 0);
        return localSharedPreferences.getLong(paramString, paramLong);
    }

    public static void saveIntegerValue(Context context,
                                        String paramString, int paramInt) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences(PREFERENCE_NAME, 0).edit();
        localEditor.putInt(paramString, paramInt);
        localEditor.apply();
    }

    public static int loadIntegerValue(Context context,
                                       String paramString, int paramInt) {
        SharedPreferences localSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, 0);
        return localSharedPreferences.getInt(paramString, paramInt);
    }

    public static void saveBooleanValue(Context context,
                                        String paramString, boolean paramBoolean) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences(PREFERENCE_NAME, 0).edit();
        localEditor.putBoolean(paramString, paramBoolean);
        localEditor.apply();
    }

    public static void deleteSharedPreferences(Context context) {
        SharedPreferences preference = context.getSharedPreferences(PREFERENCE_NAME, 0);
        preference.edit().clear().commit();
    }
}
