/*
 * Wraps a private SharedPreferences file named ObjectStore, fetched through AppContext on every
 * call, so that instance must be set before any call. save and load convert through Gson, while
 * putString and getString handle raw text. Both pairs share the same keys, which lets the tests
 * write JSON with putString and read it back with load.
 */
package com.selnovia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralsara.odontos.AppContext;

/**
 * Values kept across runs in one preferences file: objects as Gson JSON, so an object can be
 * read back as another class with the same keys, and plain strings. A missing key reads as null;
 * writing null removes the key. Every caller passes true as flag, which changes nothing here.
 */
public class ObjectStore {

    private static SharedPreferences prefs() {
        return AppContext.getInstance().getSharedPreferences("ObjectStore", Context.MODE_PRIVATE);
    }

    public static void save(String key, Object value, boolean flag) {
        // A new Gson is built on every call. The JSON keys follow the field names unless
        // SerializedName gives others.
        putString(key, value == null ? null : new Gson().toJson(value));
    }

    public static <T> T load(String key, Class<T> cls, boolean flag) {
        String json = getString(key);
        // Text that is not valid JSON for cls makes fromJson throw instead of returning null.
        return json == null ? null : new Gson().fromJson(json, cls);
    }

    /**
     * apply writes to disk in the background but updates the in-memory values at once, so a
     * getString right after sees the new text.
     */
    public static void putString(String key, String value) {
        // A null value removes the key.
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }
}
