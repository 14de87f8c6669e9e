/*
 * Marks neither, one or both lineup sides: attackers and defenders.
 */
package com.prirevik.voxelgo.go_ui.screens;

enum LineupSide {
    NONE,
    ATTACKERS,
    DEFENDERS,
    BOTH
}
