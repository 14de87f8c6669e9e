/*
 * Five attacker slots, then five defender slots; the lineup chooser picks a side by name.
 */
package com.prirevik.voxelgo.go_ui.screens;

public enum LineupSlot {
    ATTACKER_1,
    ATTACKER_2,
    ATTACKER_3,
    ATTACKER_4,
    ATTACKER_5,
    DEFENDER_1,
    DEFENDER_2,
    DEFENDER_3,
    DEFENDER_4,
    DEFENDER_5;
}
