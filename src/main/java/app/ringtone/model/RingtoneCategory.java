package app.ringtone.model;

import app.ringtones.model.RingtoneSource;

/**
 * One ringtone category: its title, the query id of its list, and whether it is selected.
 */
public class RingtoneCategory implements RingtoneSource {
    private final String id;
    private final CharSequence title;
    private boolean selected;

    public RingtoneCategory(String id, CharSequence title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public CharSequence getTitle() {
        return title;
    }

    @Override
    public String getName() {
        return String.valueOf(title);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
