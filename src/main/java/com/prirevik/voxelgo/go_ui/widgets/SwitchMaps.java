package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.PowerType;

// Ordinal lookup tables for the enum switches in this package.
final class SwitchMaps {
   static final int[] $SwitchMap$com$prirevik$voxelgo$go_ui$widgets$QuestFilter = new int[QuestFilter.values().length];
   static final int[] powerTypesToAPowerType = new int[PowerType.getValues().length];

   static {
      // Each entry is guarded on its own, so that a missing enum constant only leaves its slot at
      // 0 rather than failing the class initialization.
      try {
         powerTypesToAPowerType[PowerType.FURY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         powerTypesToAPowerType[PowerType.FOCUS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         powerTypesToAPowerType[PowerType.FINESSE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$widgets$QuestFilter[QuestFilter.ACTIVE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$widgets$QuestFilter[QuestFilter.COMPLETED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$widgets$QuestFilter[QuestFilter.FAILED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$widgets$QuestFilter[QuestFilter.PLAYER.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$widgets$QuestFilter[QuestFilter.GUILD.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$widgets$QuestFilter[QuestFilter.ALL.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
