/*
 * Categories offered as tabs; ALL lists every group under section headings.
 */
package com.prirevik.voxelgo.go_ui.screens;

enum PerkCategory {

    ALL,
    GENERAL,
    DUNGEON,
    WAR,
    TIMED

}
