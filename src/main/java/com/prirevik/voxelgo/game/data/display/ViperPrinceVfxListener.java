/*
 * Starts the ViperPrince's weapon trails from animation events while its unit is visible. Each of
 * three names, checked without regard to case, sends one trail request on the EventBus. All three
 * use "WeaponTip_1" and 1.0F and differ only in the trail name.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class ViperPrinceVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   ViperPrinceVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String eventName, String eventArg) {
      if(this.unit.isVisible()) {
         if(eventName.equalsIgnoreCase("vfx_tip_trail")) {
            // The tip trail event sends the trail named "yellow_trail", not one named after the
            // event.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "yellow_trail", 1.0F));
         } else if(eventName.equalsIgnoreCase("vfx_circle_trail")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "circle_trail", 1.0F));
         } else if(eventName.equalsIgnoreCase("vfx_kungfu_trail")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "quick_die_trail", 1.0F));
         }

      }
   }
}
