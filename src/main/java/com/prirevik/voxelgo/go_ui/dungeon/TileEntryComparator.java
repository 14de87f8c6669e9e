/*
 * Orders a tile's entities: special ones first, then battle types, then by enum ordinal. The first
 * entity left after filtering becomes the tile's marker.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntity;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;

import java.util.Comparator;

final class TileEntryComparator implements Comparator {
  private DungeonTileView view;
  
  TileEntryComparator(DungeonTileView view) {
    this.view = view;
  }
  
  @Override
  public final int compare(Object left, Object right) {
    DungeonEntity first = (DungeonEntity)left;
    DungeonEntity second = (DungeonEntity)right;
    DungeonObjectType firstType = first.getType();
    DungeonObjectType secondType = second.getType();
    if (first.isSpecial() && !second.isSpecial()) {
      return -1;
    }
    if (second.isSpecial() && !first.isSpecial()) {
      return 1;
    }
    if (DungeonTileView.isBattleType(firstType) && !DungeonTileView.isBattleType(secondType)) {
      return -1;
    }
    if (DungeonTileView.isBattleType(secondType) && !DungeonTileView.isBattleType(firstType)) {
      return 1;
    }
    // Example: a non-special BATTLE against a CHEST returns -1 at the battle check. A special TRAP
    // comes before a non-special BOSS_BATTLE at the first check.
    return firstType.ordinal() - secondType.ordinal();
  }
}
