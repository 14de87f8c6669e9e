package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Screen-edge values for the sliding panels (SlidePanel, SlidingPanel and their subclasses).
 */
public final class CollisionUtil {

    private CollisionUtil() {
    }

    /**
     * The edge a panel slides in from. A panel treats any value other than LEFT as RIGHT.
     */
    public static final class Side {
        public static final int LEFT = 0;
        public static final int RIGHT = 1;

        private Side() {
        }
    }
}
