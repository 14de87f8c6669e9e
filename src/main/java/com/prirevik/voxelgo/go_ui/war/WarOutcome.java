package com.prirevik.voxelgo.go_ui.war;

/**
 * How a finished guild war ended for the player's side, as worked out by the war result dialog.
 */
public final class WarOutcome {
    public static final int VICTORY = 0;
    public static final int DEFEAT = 1;
    public static final int DRAW = 2;

    private WarOutcome() {
    }
}
