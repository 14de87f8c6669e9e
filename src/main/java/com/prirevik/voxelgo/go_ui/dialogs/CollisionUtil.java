package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Screen-edge values for the sliding panels (SlidePanel, SlidingPanel and their subclasses), and
 * the victory styles of FactionTaskVictoryPopup.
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

    /**
     * The style of a FactionTaskVictoryPopup, named by the header artwork it shows.
     */
    public static final class VictoryType {
        public static final String STANDARD = "base/retheme/main_header_victory";

        private VictoryType() {
        }
    }
}
