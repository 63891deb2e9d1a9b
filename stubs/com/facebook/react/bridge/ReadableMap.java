// Stand-in for React Native's ReadableMap: a read-only map over java.util.Map.
package com.facebook.react.bridge;

import java.util.Map;
import java.util.NoSuchElementException;

public class ReadableMap {
    private final Map<String, ?> map;

    public ReadableMap(Map<String, ?> map) {
        this.map = map;
    }

    public int getInt(String name) {
        if (!map.containsKey(name)) {
            throw new NoSuchElementException(name);
        }
        return ((Number) map.get(name)).intValue();
    }
}
