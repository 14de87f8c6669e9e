/*
 * Declares an enum with no constants, used only as the key type of UI$emojis's map.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$emojis$fields {}
