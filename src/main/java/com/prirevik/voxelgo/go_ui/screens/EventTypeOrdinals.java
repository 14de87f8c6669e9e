package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.BattleFeature;

// Maps event types to the cases handled by QuestEventListener
final class EventTypeOrdinals {
   /**
    * Sized by the BattleFeature count. Each try block fills one slot, so a missing constant leaves
    * only its own slot at 0. Each slot is its constant's code - 1, as getCount() - 1 reads it.
    */
   static final int[] ordinals = new int[BattleFeature.values().length];

   static {
      try {
         int type = BattleFeature.XP_CHANGED;
         ordinals[type - 1] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int type = BattleFeature.TEAM_LEVEL;
         ordinals[type - 1] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int type = BattleFeature.MONTHLY_DIAMONDS;
         ordinals[type - 1] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int type = BattleFeature.VIP_LEVEL;
         ordinals[type - 1] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int type = BattleFeature.BUY_GOLD;
         ordinals[type - 1] = 5;
      } catch (NoSuchFieldError e) {
         ;
      }
   }
}
