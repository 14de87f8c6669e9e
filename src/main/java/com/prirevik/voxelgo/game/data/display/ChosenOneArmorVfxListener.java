/*
 * Sends visual effects on the event bus for one battle unit's animation events while the unit is
 * visible. A two-part buff effect answers skill1_buff and a sword trail answers attack_swoosh,
 * with event names compared ignoring case.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class ChosenOneArmorVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   ChosenOneArmorVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String data) {
      if (this.unit.isVisible()) {
         if (event.equalsIgnoreCase("skill1_buff")) {
            // The shield goes out before the ground effect. The shield anchors at the head joint
            // and the ground part at the ChosenOneArmor anchor, and only the ground part passes
            // true for the first boolean.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Head_Skn_J", ParticleEffect2.ChosenOneArmor_skill1_buff_shield, -1.0F, 1.0F, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "ChosenOneArmor", ParticleEffect2.ChosenOneArmor_skill1_buff_shield_ground, -1.0F, 1.0F, true, false));
         } else if (event.equalsIgnoreCase("attack_swoosh")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "sword_swoosh", 1.0F));
         }
      }
   }
}
