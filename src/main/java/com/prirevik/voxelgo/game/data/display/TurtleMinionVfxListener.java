/*
 * Posts turtle minion particle effects through the EventBus for animation events while the unit is
 * visible. Names are compared without case in an if-else chain, so each event fires at most one
 * branch.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class TurtleMinionVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   TurtleMinionVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String eventName, String eventArg) {
      if(this.unit.isVisible()) {
         if(eventName.equalsIgnoreCase("vfx_hit")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.TurtleMinion_Hit, -1.0F, 1.0F, false, false));
         } else if(eventName.equalsIgnoreCase("vfx_hex_loop")) {
            // The hex loop is the only config in this listener whose first float is 0.7 rather
            // than -1.0.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Stick_Skn_J", ParticleEffect2.TurtleMinion_Skill2_Loop, 0.7F, 1.0F, false, false));
         } else if(eventName.equalsIgnoreCase("vfx_hex_start")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.TurtleMinion_Skill2_Start, -1.0F, 1.0F, true, false));
         } else if(eventName.equalsIgnoreCase("vfx_hex_explosion")) {
            // The explosion sends the floor effect first and then the main explosion. Both go on
            // the TurtleMinion target, with the flags true and false.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "TurtleMinion", ParticleEffect2.TurtleMinion_Skill2_explosion_Floor, -1.0F, 1.0F, true, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "TurtleMinion", ParticleEffect2.TurtleMinion_Skill2_explosion, -1.0F, 1.0F, true, false));
         }

      }
   }
}
