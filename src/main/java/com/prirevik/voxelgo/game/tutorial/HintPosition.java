package com.prirevik.voxelgo.game.tutorial;

/** Position of the guide on-screen. */
public enum HintPosition {
    /**
     * Screen corner or side the hint guide is drawn at.
     */
    LOWER_LEFT, LOWER_RIGHT, UPPER_LEFT, UPPER_RIGHT, MIDDLE_LEFT, MIDDLE_RIGHT
}
