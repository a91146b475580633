package com.selvotra.sharelife.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The app's stored settings and beans, kept in SharedPreferences. A String is stored as it is,
 * any other object as Gson JSON. init must run first.
 */
public class Shared {

    private static SharedPreferences preferences;
    private static final Gson gson = new Gson();

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Saving null removes the key.
     */
    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            editor.putString(key, gson.toJson(value));
        }
        editor.apply();
    }

    /**
     * The bean stored under key, or null when nothing (or nothing readable as cls) is stored.
     */
    public static Object get(String key, Class<?> cls) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String getString(String key) {
        return preferences.getString(key, null);
    }

    public static void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putBoolean(key, value);
        }
        editor.apply();
    }

    /**
     * Null when nothing was stored.
     */
    public static Boolean getBoolean(String key) {
        if (!preferences.contains(key)) {
            return null;
        }
        return preferences.getBoolean(key, false);
    }
}
