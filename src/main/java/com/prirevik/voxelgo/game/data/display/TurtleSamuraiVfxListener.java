/*
 * Turns named animation events for one battle unit into visual-effect requests on the EventBus.
 * The animation system calls onEvent with an event name. If the unit is visible, that name is
 * checked, ignoring case, against a fixed set. A match sends one or two configs built by
 * EffectFactory: particle effects or weapon-tip trails. Unknown names, and any call while the unit
 * is hidden, send nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class TurtleSamuraiVfxListener extends AnimationEventAdapter {
   /**
    * The unit that gates every effect through its visibility and that every config is built for;
    * it is set once in the constructor.
    */
   final BattleUnit unit;

   TurtleSamuraiVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String eventName, String eventArg) {
      // When the unit is visible and eventName is null, the first equalsIgnoreCase call throws
      // NullPointerException; while the unit is hidden, no name is checked at all.
      if(this.unit.isVisible()) {
         if(eventName.equalsIgnoreCase("vfx_heal_cherryb")) {
            // The heal event sends two particle configs in the order written, and they differ only
            // in the effect and the first boolean.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "TurtleSamurai", ParticleEffect2.TurtleSamurai_skill2_healp_plus, -1.0F, 1.0F, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "TurtleSamurai", ParticleEffect2.TurtleSamurai_skill2_cherry_blossom, -1.0F, 1.0F, true, false));
         } else if(eventName.equalsIgnoreCase("vfx_wind_charge")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "TurtleSamurai", ParticleEffect2.TurtleSamurai_skill1_wind_charge, -1.0F, 1.0F, true, false));
         } else if(eventName.equalsIgnoreCase("vfx_actionline")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "TurtleSamurai", ParticleEffect2.TurtleSamurai_skill1_actionline, -1.0F, 1.0F, true, true));
         } else if(eventName.equalsIgnoreCase("vfx_sword_trail")) {
            // Trail events call a different factory method that takes an attachment name and a
            // trail name instead of a particle effect. The two trail branches differ only in that
            // trail name.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip", "sword_trail", 1.0F));
         } else if(eventName.equalsIgnoreCase("vfx_red_trail")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip", "red_trail", 1.0F));
         }

      }
   }
}
