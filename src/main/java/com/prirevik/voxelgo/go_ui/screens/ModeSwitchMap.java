package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.BattleMode;

// Maps battle modes to the case indices that the hero choosers' switch statements use.
public final class ModeSwitchMap {
   /**
    * Sized to every mode; a mode left unset stays 0 and takes the default branch. Cases 1-5 are the
    * single-team modes (tab 0), 6-13 the mountain, challenge and war modes (tab 1), 14-15 the
    * campaign. Case 5 is matched by the callers but no mode they show is known to take it, so no
    * mode is given it here.
    */
   public static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode = new int[BattleMode.values().length];

   static {
      // Each entry sits in its own try block, so a missing mode does not stop the other entries
      // from being set.
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.BATTLE_ARENA.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.CRYPT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.SPAR.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.EXPEDITION.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.MOUNTAIN_CAVES.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.MOUNTAIN_SUMMIT.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.CHALLENGES_FINESSE.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.CHALLENGES_FOCUS.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.CHALLENGES_FURY.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.CASTLE_WAR.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.CHALLENGES_MAGIC_DAMAGE.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.CHALLENGES_PHYSICAL_DAMAGE.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.CAMPAIGN_BASIC.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.CAMPAIGN_ELITE.ordinal()] = 15;
      } catch (NoSuchFieldError e) {}
   }
}
