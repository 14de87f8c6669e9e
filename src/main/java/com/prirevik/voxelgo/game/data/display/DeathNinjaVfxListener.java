/*
 * Sends smoke or glow particle effects on the event bus for one visible battle unit's shot events.
 * It chooses WeaponTip1 for right-hand and plain shots and WeaponTip for left-hand ones. Every
 * send passes the same numbers and true for both booleans.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class DeathNinjaVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   DeathNinjaVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String value) {
      if(this.unit.isVisible()) {
         if(event.equalsIgnoreCase("shot")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip1", ParticleEffect2.DeathNinja_Attack_Smoke, -1.0F, 1.0F, true, true));
         } else if(event.equalsIgnoreCase("right_shot")) {
            // right_shot and left_shot send the glow, while shot, right_shot1 and left_shot1 send
            // the smoke. Whole-name comparison means right_shot1 never matches the right_shot
            // branch.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip1", ParticleEffect2.DeathNinja_Skill1_Glow, -1.0F, 1.0F, true, true));
         } else if(event.equalsIgnoreCase("left_shot")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip", ParticleEffect2.DeathNinja_Skill1_Glow, -1.0F, 1.0F, true, true));
         } else if(event.equalsIgnoreCase("right_shot1")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip1", ParticleEffect2.DeathNinja_Attack_Smoke, -1.0F, 1.0F, true, true));
         } else if(event.equalsIgnoreCase("left_shot1")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip", ParticleEffect2.DeathNinja_Attack_Smoke, -1.0F, 1.0F, true, true));
         }

      }
   }
}
