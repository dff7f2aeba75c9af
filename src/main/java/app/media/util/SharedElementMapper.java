/*
 * A shared-element callback that replaces the transition's default name-to-view mapping with a
 * caller-supplied list of views. Callers set the views before the transition maps its elements;
 * with clearAfterMap set, the list is emptied after one mapping, and an empty list leaves the
 * framework's own mapping untouched.
 */
package app.media.util;

import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SharedElementMapper extends SharedElementCallback {
    public final List<View> sharedElements = new CopyOnWriteArrayList<>();
    public boolean clearAfterMap = false;

    public void setClearAfterMap(boolean clearAfterMap) {
        this.clearAfterMap = clearAfterMap;
    }

    public void setSharedElements(View... views) {
        sharedElements.clear();
        sharedElements.addAll(Arrays.asList(views));

    }
    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        if (!this.sharedElements.isEmpty()) {
            names.clear();
            for (View view : this.sharedElements) {
                if (sharedElements != null) {
                    // Each view's transition name becomes both its entry in names and its map key,
                    // in the order the views were set.
                    String name = ViewCompat.getTransitionName(view);
                    names.add(name);
                    sharedElements.put(name, view);
                }
            }

            if (clearAfterMap) {
                this.sharedElements.clear();
            }
        }
    }

    @Override
    public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {

    }
}
