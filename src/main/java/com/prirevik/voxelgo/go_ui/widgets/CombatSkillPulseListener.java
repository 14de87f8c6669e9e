/*
 * Callback attached to a CombatSkillWidget's pulse effect: when that effect reports a restart, it
 * looks the pulse up by key on the owning widget and hides it; loop and finish events do nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.hud.EffectAtlas;

final class CombatSkillPulseListener implements ParticleEffectListener {

   private CombatSkillWidget owner;

   CombatSkillPulseListener(CombatSkillWidget widget) {
      this.owner = widget;
   }

   @Override
   public final void onRestart() {
      this.owner.effectsByKey.get(EffectAtlas.combat_skill_pulseOnly).hide();
   }

   @Override
   public final void onLoop() {
   }

   @Override
   public final void onFinished() {
   }
}
