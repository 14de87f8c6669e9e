package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.BattleFeature;

// Maps feature codes to the cases handled by TextUpdateHandler
final class SlotStateSwitchMap {
   /**
    * Sized by the BattleFeature count, one slot per code at code - 1, as getCount() - 1 reads it:
    * the display name, the avatar, the team level and the VIP level; every other slot stays 0.
    */
   static final int[] cases = new int[BattleFeature.values().length];

   static {
      cases[BattleFeature.DISPLAY_NAME - 1] = 1;
      cases[BattleFeature.AVATAR - 1] = 2;
      cases[BattleFeature.TEAM_LEVEL - 1] = 3;
      cases[BattleFeature.VIP_LEVEL - 1] = 4;
   }
}
