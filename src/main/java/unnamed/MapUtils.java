/*
 * Builds a LinkedHashMap from Kotlin pairs in argument order. A later pair with a repeated key
 * replaces its value but keeps the key's first position.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.Pair;

public class MapUtils {
    @SafeVarargs
    public static <K, V> LinkedHashMap<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        final LinkedHashMap<K, V> map = new LinkedHashMap<>();
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
