/*
 * The three crypt tabs; declaration order sets the tab list order.
 */
package com.prirevik.voxelgo.go_ui.screens;

enum CryptTab {

   ENEMIES,
   GUILD,
   LOG
}
