/*
 * Stores app settings in one private SharedPreferences file. init must run before any other
 * method, because every call uses the static sp it sets. put chooses the storage type from the
 * value's runtime class and writes asynchronously with apply. The getters read the raw stored
 * value and convert it back according to the type of the default. So the default's type must match
 * the way the value was put.
 */
package com.peldalio.run.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * Key/value settings store of the app, kept in the SharedPreferences file "mmkv". Strings, ints,
 * longs, floats and booleans keep their type; doubles are stored as text; any other object
 * (beans, Parcelables) as JSON, read back with getObject.
 */
public final class MMKVUtils {

    private static SharedPreferences sp;

    private MMKVUtils() {
    }

    public static void init(Context context) {
        // The application context is used, so the static reference does not hold on to an
        // activity.
        sp = context.getApplicationContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor e = sp.edit();
        if (value instanceof String) {
            e.putString(key, (String) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            e.putString(key, value.toString());
        } else if (value == null) {
            // Putting null deletes the key, so a later get returns the default.
            e.remove(key);
        } else {
            e.putString(key, JSON.toJSONString(value));
        }
        e.apply();
    }

    /** The stored value, or def when absent; a double default reads a stored double back. */
    public static Object get(String key, Object def) {
        // Reads through getAll, so a value of any stored type can be fetched without knowing that
        // type in advance.
        Object v = sp.getAll().get(key);
        if (v == null) {
            return def;
        }
        if (def instanceof Double) {
            // Doubles were written as text, so they are parsed back: a stored "1.5" with a double
            // default gives 1.5.
            return Double.parseDouble(v.toString());
        }
        return v;
    }

    public static String getString(String key, String def) {
        Object v = get(key, def);
        return v == null ? null : v.toString();
    }

    public static int getInt(String key, int def) {
        Object v = get(key, def);
        // Accepts a value stored either as a number or as digit text; a stored "42" gives 42.
        return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(v.toString());
    }

    public static long getLong(String key, long def) {
        Object v = get(key, def);
        return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(v.toString());
    }

    public static double getDouble(String key, double def) {
        return (Double) get(key, def);
    }

    public static <T> T getObject(String key, Class<T> cls) {
        // put wrote objects as JSON text, so the key must hold a string; a missing key gives null,
        // since there is no default.
        String json = sp.getString(key, null);
        return json == null ? null : JSON.parseObject(json, cls);
    }

    public static boolean containsKey(String key) {
        return sp.contains(key);
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public static void clearAll() {
        sp.edit().clear().apply();
    }
}
