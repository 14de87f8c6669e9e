/*
 * Spawns an alien unit's victory, skill and death effects from its animation events. onEvent
 * ignores events while the unit is hidden. It then takes the first of three case-insensitive names
 * that matches and sends that branch's EffectFactory configs through EventBus. Any other name is
 * dropped, and so is the second event argument.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class AlienVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   AlienVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String value) {
      if(this.unit.isVisible()) {
         if(event.equalsIgnoreCase("lights")) {
            // The lights event posts ten configs: one underlight on the body mesh, then the same
            // light effect on nine weapon tips, the odd numbers 3 to 19, sent in the listed order;
            // another tip needs one more send here.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Alien_BodyMesh", ParticleEffect2.Alien_Victory_Underlight, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip15", ParticleEffect2.Alien_Victory_Lights, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip11", ParticleEffect2.Alien_Victory_Lights, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip13", ParticleEffect2.Alien_Victory_Lights, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip17", ParticleEffect2.Alien_Victory_Lights, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip19", ParticleEffect2.Alien_Victory_Lights, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip9", ParticleEffect2.Alien_Victory_Lights, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip7", ParticleEffect2.Alien_Victory_Lights, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip5", ParticleEffect2.Alien_Victory_Lights, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip3", ParticleEffect2.Alien_Victory_Lights, -1.0F, 1.0F, true, true));
         } else if(event.equalsIgnoreCase("sparkles")) {
            // Sparkles pass false for both trailing flags, unlike the victory lights and the death
            // smoke, which set both to true.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Head_Skn_J", ParticleEffect2.Alien_Skill1_Sparkles, -1.0F, 1.0F, false, false));
         } else if(event.equalsIgnoreCase("smoke")) {
            // Death smoke goes on the bone named WeaponTip, with no number suffix, apart from the
            // numbered tips that the lights use.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip", ParticleEffect2.Alien_Death_Smoke, -1.0F, 1.0F, true, true));
         }

      }
   }
}
