package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;

import java.util.Comparator;

// Orders room types by ascending tier.
final class RoomTypeComparator implements Comparator {

   RoomTypeComparator() {}

   @Override
   public final int compare(Object first, Object second) {
      // Raw Comparator: a non-DungeonObjectType argument throws ClassCastException here.
      DungeonObjectType firstType = (DungeonObjectType)first;
      DungeonObjectType secondType = (DungeonObjectType)second;
      // Subtracting tiers gives negative, zero or positive as the comparator requires; equal tiers
      // compare as zero, so same-tier rooms keep no defined order.
      return DungeonStats.getRoomTier(firstType) - DungeonStats.getRoomTier(secondType);
   }
}
