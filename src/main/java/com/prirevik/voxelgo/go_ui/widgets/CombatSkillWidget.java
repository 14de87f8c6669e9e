/*
 * Two stacked particle effects, a rotating one and a pulsing one, both bottom-aligned and hidden
 * at construction. show makes the widget visible and starts the rotation, and the pulse only when
 * asked. hideAll hides and then restarts every effect, and the pulse's listener hides the pulse
 * again when it restarts. scaleAll replays all effects at one scale, then replays the two known
 * effects a little larger.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.hud.EffectAtlas;

public final class CombatSkillWidget extends ParticleEffectStack {

   private float lastScale = 1.0f;

   public CombatSkillWidget() {
      this.addEffect(EffectAtlas.combat_skill_rotateOnly, true).alignBottom().hide();
      final ParticleEffectListener pulseListener = new CombatSkillPulseListener(this);
      this.addEffect(EffectAtlas.combat_skill_pulseOnly, true, pulseListener).alignBottom().hide();
   }

   public final void show(boolean showPulse) {
      this.setVisible(true);
      this.effectsByKey.get(EffectAtlas.combat_skill_rotateOnly).show();
      if (showPulse) {
         this.effectsByKey.get(EffectAtlas.combat_skill_pulseOnly).show();
      }
   }

   @Override
   public final void scaleAll(float scale) {
      if (this.lastScale == scale) {
         return;
      }
      for (final ParticleEffectContainer effect : this.effectsByKey.values()) {
         effect.playScaled(scale);
      }
      // After the general loop, the rotating effect is played again at 5% above the requested
      // scale and the pulse at 10% above; for example, scale 2.0 gives 2.1 and 2.2.
      this.effectsByKey.get(EffectAtlas.combat_skill_rotateOnly).playScaled(1.05f * scale);
      this.effectsByKey.get(EffectAtlas.combat_skill_pulseOnly).playScaled(1.1f * scale);
   }

   @Override
   public final void hideAll() {
      // The superclass hide runs first, then each container is restarted in map iteration order.
      super.hideAll();
      for (ParticleEffectContainer container : this.effectsByKey.values()) {
         container.restartEffect();
      }
   }
}
