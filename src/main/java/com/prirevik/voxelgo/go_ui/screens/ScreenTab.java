/*
 * Lists the three tabs a screen can show: heroes, gear and resources.
 */
package com.prirevik.voxelgo.go_ui.screens;

enum ScreenTab {
    HEROES,
    GEAR,
    RESOURCES;

}
