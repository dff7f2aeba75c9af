/*
 * Deprecated event reporter whose report method does nothing with the event.
 */
package app;

@Deprecated
public class LegacyReporter {

  public static void report(String event) {

  }
}
