/*
 * Subclasses BaseTracker without adding members, so it inherits all behaviour.
 */
package f.o.app.analytics;

import core.tracking.base.BaseTracker;

public class AnalyticsBase extends BaseTracker {

}
