package app;

/**
 * Work that the world renderer runs each frame until it reports it is done.
 */
public interface PendingUpdate {
    /**
     * @return true to run again next frame, false when done.
     */
    boolean update();
}
