/*
 * Keeps parameters in a LinkedHashMap so they are sent in the order added; put returns this for
 * chaining, and a repeated key keeps its first place but takes the new value.
 */
package com.peldalio.run.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plain key/value request parameters (query string or form fields).
 */
public class RequestParams {

    public final Map<String, String> urlParams = new LinkedHashMap<>();

    public RequestParams put(String key, String value) {
        urlParams.put(key, value);
        return this;
    }
}
