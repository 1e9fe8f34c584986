/*
 * Wraps one private SharedPreferences file with static getters and setters for string, boolean,
 * int, float and long values. Every method looks the file up again through getPrefs, so the class
 * keeps no instance state. All writes use asynchronous apply, except saveBoolean, which commits.
 */
package com.altalor.bar.back.home.button.navbar.share;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    /**
     * Not final, and getPrefs reads it on every call, so reassigning it sends all later reads and
     * writes to another file.
     */
    public static String SHARED_PREFS_FILE_NAME = "how_to_know_sim_owner";

    /**
     * Removes every key in the file, including keys written by other code.
     */
    public static void clearPrefs(Context context) {
        getPrefs(context).edit().clear().apply();
    }

    public static boolean contain(Context context, String str) {
        return getPrefs(context).contains(str);
    }

    /**
     * Overloads without a default return false, 0, 0.0f, 0L or an empty string when the key is
     * absent.
     */
    public static boolean getBoolean(Context context, String str) {
        return getPrefs(context).getBoolean(str, false);
    }

    public static float getFloat(Context context, String str) {
        return getPrefs(context).getFloat(str, 0.0f);
    }

    public static int getInt(Context context, String str) {
        return getPrefs(context).getInt(str, 0);
    }

    public static long getLong(Context context, String str) {
        return getPrefs(context).getLong(str, 0);
    }

    /**
     * MODE_PRIVATE limits the file to this app, and the platform caches one instance per file
     * name.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String str) {
        return getPrefs(context).getString(str, "");
    }

    public static void removeKey(Context context, String str) {
        getPrefs(context).edit().remove(str).apply();
    }

    public static void save(Context context, String str, String str2) {
        getPrefs(context).edit().putString(str, str2).apply();
    }

    public static void saveBoolean(Context context, String str, Boolean bool) {
        // Unboxing a null Boolean throws NullPointerException; commit writes synchronously and its
        // success result is ignored.
        getPrefs(context).edit().putBoolean(str, bool.booleanValue()).commit();
    }

    public static void savePref(Context context, String str, boolean z) {
        getPrefs(context).edit().putBoolean(str, z).apply();
    }

    /**
     * A key stored under a different type makes these getters throw ClassCastException instead of
     * returning the default.
     */
    public static boolean getBoolean(Context context, String str, boolean z) {
        return getPrefs(context).getBoolean(str, z);
    }

    public static float getFloat(Context context, String str, float f) {
        return getPrefs(context).getFloat(str, f);
    }

    public static int getInt(Context context, String str, int i) {
        return getPrefs(context).getInt(str, i);
    }

    public static long getLong(Context context, String str, long j) {
        return getPrefs(context).getLong(str, j);
    }

    public static String getString(Context context, String str, String str2) {
        return getPrefs(context).getString(str, str2);
    }

    public static void save(Context context, String str, int i) {
        getPrefs(context).edit().putInt(str, i).apply();
    }

    public static void save(Context context, String str, float f) {
        getPrefs(context).edit().putFloat(str, f).apply();
    }

    public static void save(Context context, String str, long j) {
        getPrefs(context).edit().putLong(str, j).apply();
    }
}
