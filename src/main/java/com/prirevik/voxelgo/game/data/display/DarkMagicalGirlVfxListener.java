/*
 * Maps four animation events of one visible battle unit to particle effects on the event bus, each
 * anchored at a different joint or at HitLocation. Names match ignoring case; any other name, or
 * any event while the unit is hidden, sends nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class DarkMagicalGirlVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   DarkMagicalGirlVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String value) {
      if(this.unit.isVisible()) {
         if(event.equalsIgnoreCase("vfx_attack_thrust")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_2", ParticleEffect2.DarkMagicalGirl_Attack_puff, -1.0F, 1.0F, true, false));
         } else if(event.equalsIgnoreCase("vfx_hit")) {
            // The hit effect anchors at HitLocation instead of a joint and passes false for both
            // booleans.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.DarkMagicalGirl_Hit, -1.0F, 1.0F, false, false));
         } else if(event.equalsIgnoreCase("vfx_skill1_charge")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Thmb_Skn_J", ParticleEffect2.DarkMagicalGirl_Skill1_ShockWaveHand, -1.0F, 1.0F, true, true));
         } else if(event.equalsIgnoreCase("vfx_skill2_skullball")) {
            // The skull ball sends the hand effect at the left palm, then the ball at a hair
            // joint. Both booleans are true for the first, and only the first boolean is true for
            // the second.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Palm_Skn_J", ParticleEffect2.DarkMagicalGirl_Skill2_SkullBall_Hand, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Hair_02_Skn_J", ParticleEffect2.DarkMagicalGirl_Skill2_SkullBall, -1.0F, 1.0F, true, false));
         }

      }
   }
}
