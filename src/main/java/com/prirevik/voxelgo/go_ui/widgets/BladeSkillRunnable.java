/*
 * Runs a deferred form swap on a HeroPreview. playVictory schedules it with zero delay so the
 * preview respawns as SPECIAL_TT_BLADE from TWIN_TRACKERS.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.UnitType;

final class BladeSkillRunnable implements Runnable {
   private HeroPreview hero;
   private UnitType unitType;

   BladeSkillRunnable(HeroPreview hero, UnitType unitType) {
      this.hero = hero;
      this.unitType = unitType;
   }

   @Override
   public void run() {
      this.hero.switchSkill(this.unitType);
   }
}
