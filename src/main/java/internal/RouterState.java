package internal;

/**
 * The capture state of one router. Results are delivered while it is active.
 */
public class RouterState {
    public volatile boolean stopped;
    public volatile boolean capturing;
    public volatile boolean paused;

    /**
     * @return true during a single-image capture, or while streaming is neither stopped nor paused.
     */
    public boolean isActive() {
        return capturing || (!stopped && !paused);
    }
}
