/*
 * Turns a battle unit's animation events into particle effects on the EventBus. The whole dispatch
 * sits inside the visibility check, so hidden units get nothing. Names are compared
 * case-insensitively along an if-else chain, with at most one branch per event.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class TheGrizzVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   TheGrizzVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String eventName, String eventArg) {
      if(this.unit.isVisible()) {
         if(eventName.equalsIgnoreCase("vfx_hit")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_2", ParticleEffect2.TheGrizz_Hit, -1.0F, 1.0F, false, false));
         } else if(eventName.equalsIgnoreCase("vfx_dust")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "TheGrizz", ParticleEffect2.TheGrizz_Skill1_dust, -1.0F, 1.0F, false, false));
         } else if(eventName.equalsIgnoreCase("vfx_skill1")) {
            // vfx_skill1 repeats the vfx_dust config and adds an aura at Grizz_Root_J. The skill
            // event alone therefore shows the dust, without a separate vfx_dust event.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "TheGrizz", ParticleEffect2.TheGrizz_Skill1_dust, -1.0F, 1.0F, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Grizz_Root_J", ParticleEffect2.TheGrizz_Skill1_aura, -1.0F, 1.0F, false, false));
         } else if(eventName.equalsIgnoreCase("vfx_skill2")) {
            // vfx_skill2 is the only branch here that passes true for both flags. It sends the
            // speedlines effect twice, at two different Boar targets.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Boar_Root_J", ParticleEffect2.TheGrizz_Skill2_speedlines, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Boar_Back_Spn_J", ParticleEffect2.TheGrizz_Skill2_speedlines, -1.0F, 1.0F, true, true));
         } else if(eventName.equalsIgnoreCase("vfx_skill2_dust")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Boar_R_Wrst_End_J", ParticleEffect2.TheGrizz_Skill2_dust, -1.0F, 1.0F, false, false));
         }

      }
   }
}
