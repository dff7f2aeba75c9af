package app.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * RemoteConfig's lookups over a map the caller hands in: each path walks nested maps, and every
 * key but the last must lead to a Map.
 */
public class MapValues {

    @SuppressWarnings("unchecked")
    private static Object getValue(Map<String, ?> map, String... paths) {
        Object result = map;
        for (String path : paths) {
            if (!(result instanceof Map)) {
                return null;
            }
            result = ((Map<String, ?>) result).get(path);
        }
        return result;
    }

    /**
     * Integer, Double, Float and numeric text, as RemoteConfig.getIntOrDefault; else the default.
     */
    public static int getInt(Map<String, ?> map, int defaultValue, String... paths) {
        Object value = getValue(map, paths);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return defaultValue;
    }

    /**
     * Text and numbers as text; anything else gives null.
     */
    public static String getString(Map<String, ?> map, String... paths) {
        Object value = getValue(map, paths);
        if (value instanceof String) {
            return (String) value;
        }
        return value instanceof Number ? String.valueOf(value) : null;
    }

    public static String getStringOrDefault(Map<String, ?> map, String defaultValue, String... paths) {
        String value = getString(map, paths);
        return value != null ? value : defaultValue;
    }

    /**
     * The stored list itself, or a new empty list when it is missing or not a List.
     */
    public static List<?> getList(Map<String, ?> map, String... paths) {
        Object value = getValue(map, paths);
        return value instanceof List ? (List<?>) value : new ArrayList<>();
    }
}
