/*
 * Declares the two keys that UI$how_to_play maps to paths.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$how_to_play$fields {
  crypt_about,
  info_button_glow
}
