package unnamed;

/**
 * The keep-alive sound: play() starts it again once its interval has passed, and otherwise only
 * brings a playing sound to the current volume.
 */
public interface VolumeListener {
    void play();
}
