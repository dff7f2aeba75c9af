/*
 * Style id and level of a theme, supplied through the host's getThemeSpec.
 */
package app.screenflash.ui;

public interface ThemeSpec {
    int getStyleId();
    int getStyleLevel();
}
