/*
 * Memoises reflective method lookups in one static map, so repeated requests for the same class,
 * name and parameter types skip the reflection call. A failed lookup throws NoSuchMethodException
 * and caches nothing.
 */
package app.ui.popup;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ReflectionCache
{

	/**
	 * Declared and public lookups share one map but use distinct key formats, so each lookup
	 * answers only its own kind.
	 */
	public static final Map<String, Method> methodCache;

	static
	{
		new HashMap<String, Method>();
		new HashMap<String, Method>();
		methodCache = new HashMap<>();
		new HashMap<String, Method>();
	}

	public static Method getDeclaredMethodCached(Class<?> sourceClass, String methodName, Class<?>... parameters)
		throws NoSuchMethodException
	{
		// Key example: String.class, "indexOf", int.class gives "java.lang.String#indexOf#[int]".
		String callSign = sourceClass.getName() + "#" + methodName + "#" + Arrays.deepToString(parameters);
		Method method = methodCache.get(callSign);
		if (method == null)
		{
			method = sourceClass.getDeclaredMethod(methodName, parameters);
			methodCache.put(callSign, method);
		}
		return method;
	}

	public static Method getPublicMethodCached(Class<?> sourceClass, String methodName, Class<?>... parameters)
		throws NoSuchMethodException
	{
		// The "#public" suffix keeps getMethod results, which include inherited public methods,
		// apart from getDeclaredMethod results.
		String callSign = sourceClass.getName() + "#" + methodName + "#" + Arrays.deepToString(parameters) + "#public";
		Method method = methodCache.get(callSign);
		if (method == null)
		{
			method = sourceClass.getMethod(methodName, parameters);
			methodCache.put(callSign, method);
		}
		return method;
	}
}
