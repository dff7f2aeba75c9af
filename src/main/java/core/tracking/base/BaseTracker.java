package core.tracking.base;

/**
 * Base of the app's tracking strategies handed to the logger.
 */
public class BaseTracker {
}
