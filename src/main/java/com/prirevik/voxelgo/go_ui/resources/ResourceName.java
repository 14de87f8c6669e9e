package com.prirevik.voxelgo.go_ui.resources;

/**
 * Names of health change sources; a constant's name is the source name passed with the change.
 */
public enum ResourceName {
    REVIVE
}
