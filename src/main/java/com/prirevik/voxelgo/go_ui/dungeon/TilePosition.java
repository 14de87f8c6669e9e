/*
 * Read access to a tile's grid column and row, implemented by DungeonTileView.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

interface TilePosition {
  int getColumn();

  int getRow();
}
