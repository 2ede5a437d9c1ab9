/*
 * Wraps one private SharedPreferences file behind typed getters and setters, plus helpers that
 * store string, integer and category lists as Gson JSON strings. The constructor opens the file
 * and creates a single editor that every write reuses. Each write puts one value and calls commit,
 * which saves synchronously on the calling thread. Getters fall back to the class defaults when a
 * key is absent, so callers must expect null for strings and lists that were never stored.
 */
package com.telretix.app.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telretix.app.home.response.category.CategoryResponse;

import java.lang.reflect.Type;
import java.util.List;

public class TelreTixPreferences {

    private final SharedPreferences mSharedPreferences;
    /**
     * Shared by all writers; the scalar setters lock on this instance so one thread's put cannot
     * interleave with another thread's commit.
     */
    private final SharedPreferences.Editor mSharedPreferencesEditor;

    public static final String DEFAULT_KEY = "";

    public static final boolean DEFAULT_BOOLEAN = false;
    public static final int DEFAULT_INT = 0;
    public static final int DEFAULT_INT_STORY_AUTOPLAY = 3;
    public static final long DEFAULT_LONG = 0;
    public static final float DEFAULT_FLOAT = 0;
    /**
     * Null, so getString(key) returns null for a missing key rather than an empty string.
     */
    public static final String DEFAULT_STRING = null;

    public TelreTixPreferences(Context context) {
        // The name passed here is the file name; a different name would point the class at a
        // separate, empty store.
        mSharedPreferences = context.getSharedPreferences("faltue", Context.MODE_PRIVATE);
        mSharedPreferencesEditor = mSharedPreferences.edit();
    }

    public void clearAllPrefs() {
        // Removes every key in this file, not just the ones named in PrefsConstants, and commits
        // immediately.
        mSharedPreferencesEditor.clear();
        mSharedPreferencesEditor.commit();
    }

    public void clearParticular(String perameter) {
        // Removes and commits only when the key is present, so a missing key costs no disk write.
        if (mSharedPreferences.contains(perameter)) {
            mSharedPreferencesEditor.remove(perameter);
            mSharedPreferencesEditor.commit();
        }
    }

    public boolean getBoolean(String key) {
        return mSharedPreferences != null ? mSharedPreferences.getBoolean(key, DEFAULT_BOOLEAN) : DEFAULT_BOOLEAN;
    }

    public float getFloat(String key) {
        return mSharedPreferences != null ? mSharedPreferences.getFloat(key, DEFAULT_FLOAT) : DEFAULT_FLOAT;
    }

    public int getInt(String key) {
        return mSharedPreferences != null ? mSharedPreferences.getInt(key, DEFAULT_INT) : DEFAULT_INT;
    }

    public int getInt(String key, int defaultInt) {
        return mSharedPreferences != null ? mSharedPreferences.getInt(key, defaultInt) : DEFAULT_INT;
    }

    public long getLong(String key) {
        return mSharedPreferences != null ? mSharedPreferences.getLong(key, DEFAULT_LONG) : DEFAULT_LONG;
    }

    public String getString(String key) {
        return mSharedPreferences != null ? mSharedPreferences.getString(key, DEFAULT_STRING) : DEFAULT_STRING;
    }

    public String getString(String key, String defaultValue) {
        return mSharedPreferences != null ? mSharedPreferences.getString(key, defaultValue) : defaultValue;
    }

    public String getKeyString(String key) {
        // A missing key yields DEFAULT_KEY, the empty string, instead of the null that
        // getString(key) gives.
        return mSharedPreferences != null ? mSharedPreferences.getString(key, DEFAULT_KEY) : DEFAULT_STRING;
    }

    public void addOrUpdateBoolean(String key, boolean value) {
        synchronized (this) {
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor.putBoolean(key, value);
                mSharedPreferencesEditor.commit();
            }
        }
    }

    public void addOrUpdateFloat(String key, float value) {
        synchronized (this) {
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor.putFloat(key, value);
                mSharedPreferencesEditor.commit();
            }
        }
    }

    public void addOrUpdateInt(String key, int value) {
        synchronized (this) {
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor.putInt(key, value);
                mSharedPreferencesEditor.commit();
            }
        }
    }

    public void addOrUpdateLong(String key, long value) {
        synchronized (this) {
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor.putLong(key, value);
                mSharedPreferencesEditor.commit();
            }
        }
    }

    public void addOrUpdateString(String key, String value) {
        synchronized (this) {
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor.putString(key, value);
                mSharedPreferencesEditor.commit();
            }
        }
    }


    public void delete(String key) {
        // Unlike clearParticular, this removes without checking for the key and commits even when
        // nothing was stored.
        synchronized (this) {
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor.remove(key);
                mSharedPreferencesEditor.commit();
            }
        }
    }


    public void putList(String key, List<String> object) {
        // A null list is ignored, leaving any earlier value in place; otherwise a list of a and b
        // is stored as the text ["a","b"].
        if (object != null) {
            Gson gson = new Gson();
            String jsonObject = gson.toJson(object);
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor.putString(key, jsonObject);
                mSharedPreferencesEditor.commit();
            }
        }
    }


    /**
     * Gson maps CategoryResponse fields by reflection, so renaming fields in that class changes
     * the keys in the saved JSON.
     */
    public void putPreferenceList(String key, List<CategoryResponse> object) {
        if (object != null) {
            Gson gson = new Gson();
            String jsonObject = gson.toJson(object);
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor.putString(key, jsonObject);
                mSharedPreferencesEditor.commit();
            }
        }
    }


    /**
     * Example: a list of 3 and 7 is saved as the string [3,7], which getIntegerList parses back.
     */
    public void putIntegerList(String key, List<Integer> object) {
        if (object != null) {
            Gson gson = new Gson();
            String jsonObject = gson.toJson(object);
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor.putString(key, jsonObject);
                mSharedPreferencesEditor.commit();
            }
        }
    }



    /**
     * Parses the JSON written by putList; for a key that was never written, getString gives null
     * and Gson returns null, so callers must check before iterating.
     */
    public List<String> getList(String key) {

        Gson gson = new Gson();
        String json = getString(key);

        Type type = new TypeToken<List<String>>() {
        }.getType();

        List<String> stringList = gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());

        return stringList;
    }


    public List<Integer> getIntegerList(String key) {

        Gson gson = new Gson();
        String json = getString(key);

        // The TypeToken makes Gson build Integer elements; without it, numbers would come back as
        // Doubles in an untyped list.
        List<Integer> stringList = gson.fromJson(json, new TypeToken<List<Integer>>() {
        }.getType());

        return stringList;
    }



}
