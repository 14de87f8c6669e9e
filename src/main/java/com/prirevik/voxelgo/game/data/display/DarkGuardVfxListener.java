/*
 * Translates one battle unit's animation events into particle and trail effects posted on the
 * event bus, skipping all of them while the unit is hidden. Particle effects anchor at the
 * DarkGuard anchor and trails at WeaponTip_1. The slam and trail events each post two effects in a
 * fixed order, and both spark events post the same victory spark.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class DarkGuardVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   DarkGuardVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String value) {
      if(this.unit.isVisible()) {
         if(event.equalsIgnoreCase("vfx_spark1")) {
            // vfx_spark1 and vfx_spark2 send identical configs, so either keyframe shows the same
            // spark.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "DarkGuard", ParticleEffect2.DarkGuard_victory_spark, -1.0F, 1.0F, true, false));
         } else if(event.equalsIgnoreCase("vfx_spark2")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "DarkGuard", ParticleEffect2.DarkGuard_victory_spark, -1.0F, 1.0F, true, false));
         } else if(event.equalsIgnoreCase("vfx_slam")) {
            // The ground effect goes out before the splash; both share the same anchor and
            // arguments.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "DarkGuard", ParticleEffect2.DarkGuard_skill1_ground, -1.0F, 1.0F, true, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "DarkGuard", ParticleEffect2.DarkGuard_skill1_splash, -1.0F, 1.0F, true, false));
         } else if(event.equalsIgnoreCase("vfx_slash_trail")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "dark_red", 1.0F));
         } else if(event.equalsIgnoreCase("vfx_trail")) {
            // One event starts two trails on the same weapon tip, skill1_trail first.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "skill1_trail", 1.0F));
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "victory_trail", 1.0F));
         }

      }
   }
}
