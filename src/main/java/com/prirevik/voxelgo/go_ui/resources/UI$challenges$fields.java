/*
 * Names the four challenge assets that key the lookup map.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$challenges$fields {
    challenges_icon, 
    icon_finesse, 
    icon_focus, 
    icon_fury;
}
