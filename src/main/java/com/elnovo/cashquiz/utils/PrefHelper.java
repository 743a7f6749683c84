/*
 * A lazy singleton over one private SharedPreferences file named "cashquiz", with typed get and
 * put wrappers. Every put saves asynchronously through apply, while later reads see the new value
 * at once.
 */
package com.elnovo.cashquiz.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file: the signed-in user, their stats and the current game.
 */
public class PrefHelper {
    private static PrefHelper instance;
    private final SharedPreferences preferences;

    private PrefHelper(Context context) {
        // Takes the application context, so the long-lived singleton keeps no activity alive.
        preferences = context.getApplicationContext().getSharedPreferences("cashquiz", Context.MODE_PRIVATE);
    }

    public static PrefHelper getInstance(Context context) {
        // Built on the first call; every later call returns that instance and ignores its context.
        if (instance == null) {
            instance = new PrefHelper(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
