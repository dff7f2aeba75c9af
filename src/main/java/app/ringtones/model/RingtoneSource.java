package app.ringtones.model;

/**
 * Where a list of ringtones comes from; its name tags the items.
 */
public interface RingtoneSource {
    String getName();
}
