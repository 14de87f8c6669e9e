package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.network.messages.DungeonTileType2;

import java.util.Comparator;

// Orders room types by ascending tier.
final class RoomTypeComparator implements Comparator {

   RoomTypeComparator() {}

   @Override
   public final int compare(Object first, Object second) {
      // Raw Comparator: a non-DungeonTileType2 argument throws ClassCastException here.
      DungeonTileType2 firstType = (DungeonTileType2)first;
      DungeonTileType2 secondType = (DungeonTileType2)second;
      // Subtracting tiers gives negative, zero or positive as the comparator requires; equal tiers
      // compare as zero, so same-tier rooms keep no defined order.
      return DungeonStats.getRoomTier(firstType) - DungeonStats.getRoomTier(secondType);
   }
}
