/*
 * Key set for UI$events's map; event_double_drops is its only constant.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$events$fields {
    event_double_drops;

}
