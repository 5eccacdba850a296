/*
 * Thin wrappers over fastjson that parse a server reply and return a nested object or array by
 * key, or map JSON text straight to a bean or a list of beans. Each call parses the whole text
 * again, so reading two keys from one reply parses it twice.
 */
package com.peldalio.run.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * fastjson helpers for reading server replies.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** The object under key, or null when absent. */
    public static JSONObject getResult(String json, String key) {
        return JSON.parseObject(json).getJSONObject(key);
    }

    /** The array under key, or null when absent. */
    public static JSONArray getJsonArray(String json, String key) {
        return JSON.parseObject(json).getJSONArray(key);
    }

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        return JSON.parseArray(json, cls);
    }

    public static <T> T getObject(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }
}
