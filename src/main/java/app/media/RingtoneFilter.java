/*
 * Three per-item checks: whether a ringtone is shown, playable or selectable.
 */
package app.media;

import app.ringtone.model.RingtoneItem;

public interface RingtoneFilter {

    boolean isVisible(RingtoneItem item);

    boolean isPlayable(RingtoneItem item);

    boolean isSelectable(RingtoneItem item);

}
