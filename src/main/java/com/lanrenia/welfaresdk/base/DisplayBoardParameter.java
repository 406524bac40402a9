/*
 * Keeps two separate maps, one for string values and one for any object, so the same key can hold
 * a value in each. A key that was never set reads back as null.
 */
package com.lanrenia.welfaresdk.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Values a board is opened with, by key.
 */
public class DisplayBoardParameter {
    private final Map<String, String> strings = new HashMap<>();
    private final Map<String, Object> objects = new HashMap<>();

    public void setStringParameter(String key, String value) {
        strings.put(key, value);
    }

    public String getStringParameter(String key) {
        return strings.get(key);
    }

    public void setObjectParameter(String key, Object value) {
        objects.put(key, value);
    }

    public Object getObjectParameter(String key) {
        return objects.get(key);
    }
}
