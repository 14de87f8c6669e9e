/*
 * Key set for the alchemist path map; get matches names against these constants.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$external_epic_alchemist$fields {

   blue_crystal_large,
   crystal_shatterd,
   epic_alchemist_portrait,
   purple_crystal_large,
   red_crystal_big;
}
