/*
 * Callback that receives a volume change expressed as a float ratio.
 */
package f.a.a.volume;

public interface VolumeListener {

    void onVolumeChanged(float ratio);
}
