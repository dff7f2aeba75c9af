/*
 * Formats doubles with fixed decimal patterns and forces a dot separator, so 3.14159 becomes
 * "3.14" even where the locale writes "3,14".
 */
package app.media.util;

import java.text.DecimalFormat;

public class NumberFormatUtils {
    final public static DecimalFormat twoDecimals = new DecimalFormat("0.00");
    final private static DecimalFormat fiveDecimals = new DecimalFormat("0.00000");

    // Always uses '.' as the decimal separator, whatever the locale.
    public static String formatNumber(DecimalFormat format, double value) {
        // The patterns have no grouping separator, so the only comma the output can contain is the
        // decimal one.
        return format.format(value).replace(",", ".");
    }

    public static String formatTwoDecimals(double value) {
        return formatNumber(twoDecimals, value);
    }
}
