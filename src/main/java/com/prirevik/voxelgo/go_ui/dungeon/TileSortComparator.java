/*
 * Orders tiles back to front for DungeonMapGroup's z-indexes: larger row minus column comes first,
 * so (0,2) comes before (1,1), and on equal diagonals the larger column comes first.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import java.util.Comparator;

final class TileSortComparator implements Comparator {
   private DungeonMapGroup grid;

   TileSortComparator(DungeonMapGroup grid) {
      this.grid = grid;
   }

   @Override
   public final int compare(Object firstObject, Object secondObject) {
      TilePosition first = (TilePosition)firstObject;
      TilePosition second = (TilePosition)secondObject;
      int firstDiagonal = first.getRow() - first.getColumn();
      int secondDiagonal = second.getRow() - second.getColumn();
      return firstDiagonal != secondDiagonal?secondDiagonal - firstDiagonal:second.getColumn() - first.getColumn();
   }
}
