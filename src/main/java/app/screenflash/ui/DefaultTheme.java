/*
 * Fixed theme answers: light theme, style variant 2, and avatar shown.
 */
package app.screenflash.ui;

public class DefaultTheme {
    public boolean isDarkTheme() {
        return false;
    }

    public int getStyleVariant() {
        return 2;
    }

    public boolean isAvatarVisible() {
        return true;
    }
}
