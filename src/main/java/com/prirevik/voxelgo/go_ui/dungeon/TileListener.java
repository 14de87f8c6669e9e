/*
 * Callbacks for tile selection on a dungeon map, with or without a count.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

public interface TileListener {
  void onTileSelected(DungeonMapGroup map, int column, int row);

  void onTileSelectedWithCount(DungeonMapGroup map, int column, int row, int count);
}
