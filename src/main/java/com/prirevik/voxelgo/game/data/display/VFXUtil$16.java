package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

/**
 * Has no event branches, so visible or not, this unit's keyframes send no effects.
 */
final class VFXUtil$16 extends AnimationEventAdapter {
   final BattleUnit unit;

   VFXUtil$16(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String data) {
      if (this.unit.isVisible()) {
      }
   }
}
