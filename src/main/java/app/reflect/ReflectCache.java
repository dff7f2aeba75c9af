/*
 * Memoizes reflective lookups of classes, constructors, methods and fields in static maps keyed by
 * class name plus signature, so reflection runs only on a key's first call. A failed lookup throws
 * before anything is stored, so the next call with the same key retries.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ReflectCache {
    public static final Map<String, Class<?>> classCache = new HashMap<>();
    public static final Map<String, Method> methodCache = new HashMap<>();
    private static final Map<String, Field> fieldCache = new HashMap<>();
    public static final Map<String, Constructor<?>> constructorCache = new HashMap<>();

    public static Class<?> findClass(String name) throws ClassNotFoundException {
        Class<?> clz = classCache.get(name);

        if (clz == null) {
            // Class.forName loads with ReflectCache's own class loader and initializes the class
            // on first lookup.
            clz = Class.forName(name);
            classCache.put(name, clz);
        }

        return clz;
    }

    public static Constructor<?> findConstructor(Class<?> clz, Class<?>... parameterTypes) throws NoSuchMethodException {
        // Parameter types are part of the key, which keeps overloads apart: String.class with
        // (int.class) gives "java.lang.String#[int]".
        String key = clz.getName() + "#" + Arrays.deepToString(parameterTypes);
        Constructor<?> constructor = constructorCache.get(key);

        if (constructor == null) {
            // getConstructor finds only public constructors; any other throws
            // NoSuchMethodException.
            constructor = clz.getConstructor(parameterTypes);
            constructorCache.put(key, constructor);
        }

        return constructor;
    }

    public static Method findMethod(Class<?> clz, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        // For example, valueOf on String with (int.class) is keyed
        // "java.lang.String#valueOf#[int]".
        String key = clz.getName() + "#" + methodName + "#" + Arrays.deepToString(parameterTypes);
        Method method = methodCache.get(key);

        if (method == null) {
            // getDeclaredMethod sees methods of any access declared on clz itself but not
            // inherited ones, and the result is not made accessible here, unlike in getField.
            method = clz.getDeclaredMethod(methodName, parameterTypes);
            methodCache.put(key, method);
        }

        return method;
    }

    /**
     * A declared field of clz, made accessible; cached under "class#name".
     */
    public static Field getField(Class<?> clz, String fieldName) throws NoSuchFieldException {
        String key = clz.getName() + "#" + fieldName;
        Field field = fieldCache.get(key);

        if (field == null) {
            field = clz.getDeclaredField(fieldName);
            field.setAccessible(true);
            fieldCache.put(key, field);
        }

        return field;
    }
}
