/*
 * Holds the data for one app usage row: whether the app is active, its icon, label, package name
 * and usage percentage. All values are set in the constructor and are only read afterwards, since
 * the class has getters but no setters.
 */
package app.clean.battery;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AppUsageItem implements Serializable {
    private boolean active;
    private Drawable icon;
    private CharSequence label;
    private String packageName;
    /**
     * The adapter shows this as text and truncates it to an int for its progress bar.
     */
    private double percent;

    public AppUsageItem(boolean active, Drawable icon, CharSequence label, String packageName, double percent) {
        this.active = active;
        this.icon = icon;
        this.label = label;
        this.packageName = packageName;
        this.percent = percent;
    }

    public Drawable getIcon() {
        return icon;
    }

    public CharSequence getLabel() {
        return label;
    }

    public boolean isActive() {
        return active;
    }

    public String getPackageName() {
        return packageName;
    }

    public double getPercent() {
        return percent;
    }
}
