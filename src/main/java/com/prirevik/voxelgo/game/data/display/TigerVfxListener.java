/*
 * Fires tiger particle effects on the EventBus for four animation event names, matched in any
 * case, and only when the unit is visible. Every config passes -1 and 1, with true for both flags.
 * Other names fall through the if-else chain with no effect.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class TigerVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   TigerVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String eventName, String eventArg) {
      if(this.unit.isVisible()) {
         if(eventName.equalsIgnoreCase("swipe")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Tiger", ParticleEffect2.Tiger_Attack_Swipe, -1.0F, 1.0F, true, true));
         } else if(eventName.equalsIgnoreCase("tornado")) {
            // tornado attaches to HitLocation, while swipe and uppercut use the Tiger target and
            // roar uses the head.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.Tiger_Skill1_Tornado, -1.0F, 1.0F, true, true));
         } else if(eventName.equalsIgnoreCase("uppercut")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Tiger", ParticleEffect2.Tiger_Skill1_Uppercut, -1.0F, 1.0F, true, true));
         } else if(eventName.equalsIgnoreCase("roar")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Head_Skn_J", ParticleEffect2.Tiger_Skill2_Roar, -1.0F, 1.0F, true, true));
         }

      }
   }
}
