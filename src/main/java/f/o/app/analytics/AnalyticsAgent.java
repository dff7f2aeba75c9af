/*
 * Subclasses BaseAgent without adding members, so it inherits all behaviour.
 */
package f.o.app.analytics;

import core.tracking.base.BaseAgent;

public class AnalyticsAgent extends BaseAgent {

}
