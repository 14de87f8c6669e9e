package com.prirevik.voxelgo.go_ui.war;

/**
 * How a finished guild war ended for the player's side, as worked out by the war result dialog.
 */
public enum WarOutcome {
    VICTORY,
    DEFEAT,
    DRAW
}
