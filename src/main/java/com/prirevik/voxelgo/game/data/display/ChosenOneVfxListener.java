/*
 * Turns animation events of one battle unit into effect configurations posted on EventBus. Each
 * onEvent call first checks that the unit is visible. It then compares the event name, ignoring
 * case, against five names, and the first match sends one or two effects built by EffectFactory at
 * named points on the unit. The data argument is never read, and unmatched names send nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

/**
 * Maps this unit's victory, skill and sword keyframes to effects.
 */
final class ChosenOneVfxListener extends AnimationEventAdapter {
   /**
    * Set once in the constructor; it decides visibility and anchors every effect sent.
    */
   final BattleUnit unit;

   ChosenOneVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String data) {
      // Visibility is tested on every call, so an event that fires while the unit is hidden is
      // dropped, not queued.
      if (this.unit.isVisible()) {
         if (event.equalsIgnoreCase("vfx_victory_lightning")) {
            // The victory lightning and the sword glow fire together; only the glow passes a 0.5
            // first value and true flags.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponSwoosh_Mount", ParticleEffect2.ChosenOne_Victory_Lightning, -1.0F, 1.0F, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Sword_Skn_J", ParticleEffect2.ChosenOne_Victory_Glow_Sword, 0.5F, 1.0F, true, true));
         } else if (event.equalsIgnoreCase("vfx_victory_hand")) {
            // Both hand effects go to the same tip and are sent one after the other in this order.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.ChosenOne_Victory_LightningHand, -1.0F, 1.0F, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.ChosenOne_Victory_Sparkle_Sword, -1.0F, 1.0F, false, false));
         } else if (event.equalsIgnoreCase("vfx_skill1_swoosh")) {
            // This anchor is the string "ChosenOne" rather than a joint name like the wrist on the
            // next line.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "ChosenOne", ParticleEffect2.ChosenOne_Skill1_Swoosh, -1.0F, 1.0F, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Wrst_Skn_J", ParticleEffect2.ChosenOne_Skill1_SwordStart, -1.0F, 1.0F, false, false));
         } else if (event.equalsIgnoreCase("vfx_skill2_goldenshield")) {
            // Of the skill events, only this one passes true for both flags.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Shield_Skn_J", ParticleEffect2.ChosenOne_Skill2_GoldenShield, -1.0F, 1.0F, true, true));
         } else if (event.equalsIgnoreCase("vfx_swordInit")) {
            // Uses the string-name overload with a 0.5 scale on the same mount point as the
            // victory lightning.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponSwoosh_Mount", "attack_swordSwoosh", 0.5F));
         }
      }
   }
}
