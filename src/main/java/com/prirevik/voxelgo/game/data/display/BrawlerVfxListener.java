/*
 * Maps three attack trail events of one battle unit to trail effects sent on the event bus;
 * nothing is sent while the unit is hidden or for any other event name.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class BrawlerVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   BrawlerVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String eventName, String eventArg) {
      if(this.unit.isVisible()) {
         if(eventName.equalsIgnoreCase("VFX_Attack1_trail")) {
            // Attack 1 anchors at WeaponTip1, while attacks 2 and 3 use WeaponTip. Names match
            // ignoring case, so VFX_ATTACK1_TRAIL also lands here.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip1", "punch_trail_dark", 1.0F));
         } else if(eventName.equalsIgnoreCase("VFX_Attack2_trail")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip", "punch_trail", 1.0F));
         } else if(eventName.equalsIgnoreCase("VFX_Attack3_trail")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip", "punch_trail_long", 1.0F));
         }

      }
   }
}
