/*
 * A single yes-or-no test of whether the given text matches.
 */
package app.media;

public interface TextMatcher {

    boolean matches(String text);

}
