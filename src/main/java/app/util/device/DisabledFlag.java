/*
 * isDisabled has no condition and returns false on every call.
 */
package app.util.device;

public class DisabledFlag
{

	public static boolean isDisabled()
	{
		return false;
	}
}
