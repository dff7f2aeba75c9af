package ui.notch.api;

/**
 * Plain value holder filled by BaseNotchHandler.dispatchNotchInfo.
 */
public class NotchInfo {
    public int notchHeight;
    public boolean notched;

    // that safe inset space so that the children is located not behind the notch
    public int safeInsetTop;

    public int getNotchHeight() {
        return notchHeight;
    }

    public int getSafeInsetTop() {
        return safeInsetTop;
    }

    public boolean isNotched() {
        return notched;
    }

    public void setSafeInsetTop(int safeInsetTop) {
        this.safeInsetTop = safeInsetTop;
    }

    public void setNotched(boolean notched) {
        this.notched = notched;
    }

    public void setNotchHeight(int notchHeight) {
        this.notchHeight = notchHeight;
    }
}
