package app.util.device;

import java.text.DecimalFormat;

/**
 * Decimal format utils.
 */
public class DecimalUtils
{

	public static DecimalFormat preciseFormat;

	static
	{
		new DecimalFormat("0.00");
		preciseFormat = new DecimalFormat("0.00000");
	}


	public static String formatWith(final DecimalFormat format, final double value)
	{
		// Always use a dot as decimal separator, whatever the locale
		return format.format(value).replace(",", ".");
	}


	/**
	 * Gives five fractional digits with rounding, e.g. 1.5 gives "1.50000" and 0.123456 gives
	 * "0.12346".
	 */
	public static String formatPrecise(final double value)
	{
		return formatWith(preciseFormat, value);
	}

}
