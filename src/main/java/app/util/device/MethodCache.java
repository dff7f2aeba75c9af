/*
 * Memoises declared-method lookups in a static map keyed by class name, method name and
 * parameter-type list, so only the first request for a signature calls getDeclaredMethod; a failed
 * lookup throws NoSuchMethodException and stores nothing.
 */
package app.util.device;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class MethodCache
{

	public static final Map<String, Method> methodCache;

	static
	{
		new HashMap<String, Method>();
		new HashMap<String, Method>();
		methodCache = new HashMap<>();
		new HashMap<String, Method>();
	}

	/**
	 * Gets a declared method with cache
	 */
	public static Method getDeclaredMethodCached(Class<?> sourceClass, String methodName, Class<?>... parameters)
	throws NoSuchMethodException
	{
		String callSign = sourceClass.getName() + "#" + methodName + "#" + Arrays.deepToString(parameters);
		Method method = methodCache.get(callSign);
		if (method == null)
		{
			method = sourceClass.getDeclaredMethod(methodName, parameters);
			methodCache.put(callSign, method);
		}
		return method;
	}
}
