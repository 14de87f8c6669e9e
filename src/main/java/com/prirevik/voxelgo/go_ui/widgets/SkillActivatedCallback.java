/*
 * Hides the skill panel's activation ring each time its particle effect restarts, so the ring
 * plays one cycle per show; finish and loop events do nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class SkillActivatedCallback implements ParticleEffectListener {
   private HeroSkillPanel owner;

   SkillActivatedCallback(HeroSkillPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void onFinished() {
   }

   @Override
   public final void onRestart() {
      this.owner.activatedRing.hide();
   }

   @Override
   public final void onLoop() {
   }
}
