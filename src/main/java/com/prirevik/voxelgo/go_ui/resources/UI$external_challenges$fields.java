/*
 * Keys for the challenge path map, one per background constant.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$external_challenges$fields {
   bg_finesse,
   bg_focus,
   bg_fury;
}
