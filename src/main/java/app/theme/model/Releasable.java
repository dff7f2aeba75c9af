/*
 * Pairs a prepare step with a release step for implementers.
 */
package app.theme.model;

public interface Releasable {

    void prepare();

    void release();

}
