package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Which challenge family a ChallengeChooser card shows.
 */
public enum ChallengeType {

    /* aspect challenges */
    ASPECT,

    /* honor challenges */
    HONOR
}
