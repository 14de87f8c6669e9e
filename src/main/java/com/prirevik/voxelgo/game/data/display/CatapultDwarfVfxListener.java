/*
 * Listens to animation events for one battle unit; onEvent checks whether the unit is visible but
 * sends no effect for any event name.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class CatapultDwarfVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   CatapultDwarfVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String data) {
      if (this.unit.isVisible()) {
      }
   }
}
