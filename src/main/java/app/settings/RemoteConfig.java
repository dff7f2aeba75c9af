/*
 * Serves a configuration tree that is loaded from an asset into a static map of nested maps.
 * Values are found by a key path through the nested maps, and typed getters convert the leaf:
 * numbers and numeric strings for ints and floats, strings and numbers for strings, and only real
 * Booleans for booleans. getInt throws when no int can be made, while the getters taking a default
 * return the default instead. load must run first; until then every lookup sees no map.
 */
package app.settings;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.assets.AssetMapReader;

public class RemoteConfig {

    /**
     * Null until load runs, and replaced as a whole on each load.
     */
    public static Map<String, Object> configMap;

    public static int getInt(String ... paths) {
        Object value = getValue(paths);
        if (value != null) {
            if (value instanceof Integer) {
                return (int) value;
            }
            if (value instanceof Double) {
                // Fractions are truncated toward zero: 2.9 becomes 2 and -2.9 becomes -2.
                return ((Double) value).intValue();
            }
            if (value instanceof Float) {
                return ((Float) value).intValue();
            }
            if (value instanceof String) {
                String inString = ((String) value).trim();
                try {
                    // Strings are trimmed first, so " 12 " gives 12. An unparsable string falls
                    // through to the exception.
                    int i = Integer.parseInt(inString);
                    return i;
                } catch (NumberFormatException nfe) {
                }
            }
        }

        String message = "Error, Invalid Integer : " + paths[paths.length - 1];
        throw new RuntimeException("Invalid Integer config");
    }

    public static List<?> getList(String ... paths) {
        Object list = getValue(paths);
        if (list != null && list instanceof List) {
            List<?> listConf = (List<?>) list;
            return listConf;
        }

        // A missing or non-list value yields a new empty list, not null.
        return new ArrayList<>();
    }

    @SuppressWarnings("all")
    public static Map<String, ?> getMap(String ... paths) {
        Object map = getValue(paths);
        if (map != null && map instanceof Map) {
            Map<String, ?> mapConf = (Map<String, ?>) map;
            return mapConf;
        }

        return new HashMap<>();
    }

    @SuppressWarnings("all")
    public static Object getValue(String ... paths) {
        if (configMap == null || configMap.isEmpty()) {
            return null;
        }

        // Each key but the last must lead to a Map. For example, with {a={b=5}} the path a,b gives
        // 5, while with {a=3} it gives null because 3 is not a map.
        int iCount = 0;
        Object result = configMap;
        Map<String, Object> map = configMap;
        for (String path : paths) {

            result = map.get(path);
            //hit the leaf node, return
            if (++iCount == paths.length) {
                break;
            }

            if (result == null || !(result instanceof Map)) {
                return null;
            }

            map = (Map<String, Object>) result;
        }

        // With no keys at all, the loop never runs and the whole root map is returned.
        return result;
    }

    public static String getString(String ... paths) {
        Object r = getValue(paths);
        if (r != null) {
            if (r instanceof String) {
                return (String) r;
            }
            if (r instanceof Integer || r instanceof Double || r instanceof Float) {
                // Numbers use String.valueOf, so a Double 3.0 becomes "3.0", not "3".
                return String.valueOf(r);
            }
        }
        return null;
    }

    @SuppressWarnings("all")
    public static void load(Context context) {
        configMap = AssetMapReader.readMap(context.getAssets(), "c.png");
    }

    public static boolean getBoolean(boolean defaultValue, String ... paths) {
        try {
            Object value = getValue(paths);
            // A string such as "true" is not converted, so it yields defaultValue.
            if (value != null && value instanceof Boolean) {
                return (Boolean) value;
            }
        } catch (RuntimeException re) {
        }

        return defaultValue;
    }

    public static float getFloat(float defaultValue, String ... paths) {
        try {
            Object value = getValue(paths);
            if (value != null) {
                if (value instanceof Float) {
                    return (Float) value;
                }
                if (value instanceof Integer) {
                    // The Integer widens to float, so ints above 2^24 may lose precision.
                    return (Integer) value;
                }
                if (value instanceof Double) {
                    return ((Double) value).floatValue();
                }
                if (value instanceof String) {
                    String inString = ((String) value).trim();
                    try {
                        float i = Float.parseFloat(inString);
                        return i;
                    } catch (NumberFormatException nfe) {
                    }
                }
            }
        } catch (RuntimeException re) {
        }
        return defaultValue;
    }

    public static int getIntOrDefault(int defaultValue, String ... paths) {
        try {
            Object value = getValue(paths);
            if (value != null) {
                if (value instanceof Integer) {
                    return (int) value;
                }
                if (value instanceof Double) {
                    return ((Double) value).intValue();
                }
                if (value instanceof Float) {
                    return ((Float) value).intValue();
                }
                if (value instanceof String) {
                    String inString = ((String) value).trim();
                    try {
                        int i = Integer.parseInt(inString);
                        return i;
                    } catch (NumberFormatException nfe) {
                    }
                }
            }
        } catch (RuntimeException re) {
        }

        return defaultValue;
    }

    public static String getStringOrDefault(String defaultValue, String ... paths) {
        String s = getString(paths);
        // Only a null result yields defaultValue; an empty string is returned as is.
        return s != null ? s : defaultValue;
    }
}
