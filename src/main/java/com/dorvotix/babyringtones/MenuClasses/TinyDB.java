/*
 * Stores ints in the app's default SharedPreferences. A key never written reads back as 0.
 */
package com.dorvotix.babyringtones.MenuClasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Small settings store over the app's default SharedPreferences.
 */
public class TinyDB {
    private SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background, but a getInt straight after already sees the new
        // value.
        preferences.edit().putInt(key, value).apply();
    }
}
