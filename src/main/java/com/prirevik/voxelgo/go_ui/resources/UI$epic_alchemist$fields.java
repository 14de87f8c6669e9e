/*
 * Keys for UI$epic_alchemist's path map, one per path constant of the same name.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$epic_alchemist$fields {
    blue_100,
    blue_25,
    blue_50,
    blue_75,
    empty_crystal_big,
    purple_100,
    purple_25,
    purple_50,
    purple_75,
    red_100,
    red_25,
    red_50,
    red_75;

}
