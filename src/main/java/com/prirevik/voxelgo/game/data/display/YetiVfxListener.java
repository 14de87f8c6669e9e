/*
 * Translates one unit's animation event names, matched without regard to case, into particle
 * configs sent on the event bus while the unit is visible. Some events fan out into several sends
 * issued in a fixed order, and unknown names are dropped.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

/**
 * Maps this unit's attack and skill keyframes to effects; every call here passes true for both
 * flags.
 */
final class YetiVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   YetiVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String data) {
      if (this.unit.isVisible()) {
         if (event.equalsIgnoreCase("swipe")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.Yeti_Attack_Swipe, -1.0F, 1.0F, true, true));
         } else if (event.equalsIgnoreCase("skill1")) {
            // Skill1 replays the swipe at HitLocation and then adds the shockwave and ice shards
            // at the spine, so this event sends three configs where "swipe" sends one.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.Yeti_Attack_Swipe, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Spine_Skn_J", ParticleEffect2.Yeti_Skill1_Shockwave, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Spine_Skn_J", ParticleEffect2.Yeti_Skill1_Iceshards, -1.0F, 1.0F, true, true));
         } else if (event.equalsIgnoreCase("skill2_icebeam")) {
            // The icebeam sends three configs, each at a different attach point, and its last one
            // uses the skill 1 impact asset at "WeaponTip".
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.Yeti_Skill2_Trail, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Yeti_BodyMesh", ParticleEffect2.Yeti_Skill2_Impactprj, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip", ParticleEffect2.Yeti_Skill1_Impact, -1.0F, 1.0F, true, true));
         } else if (event.equalsIgnoreCase("shockwave")) {
            // The standalone shockwave uses the same asset as skill1 but attaches at HitLocation
            // instead of the spine.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.Yeti_Skill1_Shockwave, -1.0F, 1.0F, true, true));
         }
      }
   }
}
