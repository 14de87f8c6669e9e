/*
 * Lists the two tutorial keys that UI$tutorial uses as EnumMap keys.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$tutorial$fields {
   tutorial_arrow,
   tutorial_chevron;
}
