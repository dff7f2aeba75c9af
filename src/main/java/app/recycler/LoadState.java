/*
 * Four named stages that a list's loading can be in, with no behaviour of their own.
 */
package app.recycler;

public enum LoadState {
    STATE_READY,
    STATE_REFRESHING,
    STATE_NORMAL,
    STATE_COMPLETE
}
