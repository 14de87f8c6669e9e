package app;

import com.prirevik.voxelgo.GameClient;

/**
 * The static hub through which the code reaches the running game and the shared helpers.
 */
public final class SupportUtils {

    /** The running game. */
    public static GameClient game;
}
