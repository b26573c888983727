package com.telmero.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.telmero.feng.dataStructures.City;

import java.util.ArrayList;

/**
 * Small wrapper over the default SharedPreferences. Objects and lists are stored as Gson JSON.
 * A missing string reads as "" and a missing int as 0, so callers can compare without null checks.
 */
public class TinyDB {

    private static TinyDB instance;
    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static TinyDB getInstance(Context context) {
        if (instance == null) {
            instance = new TinyDB(context);
        }
        return instance;
    }

    /** Any stored value reads back as its text, so a key written with putInt reads here too. */
    public String getString(String key) {
        Object value = preferences.getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        Object value = preferences.getAll().get(key);
        if (value instanceof Integer) return (Integer) value;
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Returns a new instance of the class when nothing is stored under the key. */
    public Object getObject(String key, Class<?> classOfObject) {
        Object value = new Gson().fromJson(preferences.getString(key, null), classOfObject);
        if (value != null) return value;
        try {
            return classOfObject.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public void putObject(String key, Object object) {
        putString(key, new Gson().toJson(object));
    }

    public void putListString(String key, ArrayList<String> list) {
        putString(key, new Gson().toJson(list));
    }

    public void putListObjectCity(String key, ArrayList<City> list) {
        putString(key, new Gson().toJson(list));
    }
}
