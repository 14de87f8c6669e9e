/*
 * Turns each animation event fired for one unit into effect messages on the event bus. onEvent
 * checks the unit's visibility, picks one branch by a case-insensitive name match, and builds
 * configs through EffectFactory that it sends in order. The only state is the unit fixed at
 * construction, and names that match no branch produce nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

/**
 * Maps this unit's animation keyframes to effects; only visible units produce effects.
 */
final class WispVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   WispVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String data) {
      // Visibility is read on every event, so it is judged at the moment each keyframe fires.
      if (this.unit.isVisible()) {
         if (event.equalsIgnoreCase("vfx_swirl")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Hip_Skn_J", ParticleEffect2.Wisp_victory_swirl, -1.0F, 1.0F, true, false));
         } else if (event.equalsIgnoreCase("vfx_death")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.Wisp_death_blood, -1.0F, 1.0F, false, false));
         } else if (event.equalsIgnoreCase("vfx_floor")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Hip_Skn_J", ParticleEffect2.Wisp_skill1_floor_wisp, -1.0F, 1.0F, true, false));
         } else if (event.equalsIgnoreCase("vfx_create_ball")) {
            // The ball event sends two configs at the unit's own anchor, both passed 2.0 as the
            // first float. The floor one goes out first and is the only one of the two that sets
            // the first flag.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Wisp", ParticleEffect2.Wisp_skill2_greenball_create_floor, 2.0F, 1.0F, true, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Wisp", ParticleEffect2.Wisp_skill2_greenball_create, 2.0F, 1.0F, false, false));
         } else if (event.equalsIgnoreCase("vfx_swing_trail")) {
            // This overload takes an effect name string and a single scale, unlike the enum-based
            // calls above.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "swing_trail", 1.0F));
         }
      }
   }
}
