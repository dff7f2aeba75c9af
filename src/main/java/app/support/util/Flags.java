package app.support.util;

/**
 * Switch for the dialer-guide analytics; on unless turned off.
 */
public class Flags {
    public static boolean enabled = true;
}
