package core.tracking.base;

/**
 * Base of the app's tracking agents.
 */
public class BaseAgent {
}
