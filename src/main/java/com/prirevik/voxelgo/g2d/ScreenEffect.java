package com.prirevik.voxelgo.g2d;

/**
 * An effect that plays over the whole screen; a modal window stops the running one when it shows.
 */
public interface ScreenEffect {
    void stop();
}
