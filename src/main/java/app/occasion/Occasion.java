/*
 * Candidate item ranked by getPriority; OccasionManager shows it only if it is valid.
 */
package app.occasion;

public interface Occasion {

    boolean isValid();

    boolean show();

    int getPriority();

}
