/*
 * Key set for the events path map, one constant per stored path.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$external_events$fields {

   timeline_bar_bg,
   trophy;
}
