/*
 * Updates the owning view when a buff timer event arrives.
 */
package com.prirevik.voxelgo.render;

import com.prirevik.voxelgo.game.buff.IShieldBuff;
import com.prirevik.voxelgo.game.effects.BuffTimer;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class ShieldBuffListener implements EventListener2 {
   private UnitView owner;

   ShieldBuffListener(UnitView owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      BuffTimer timerEvent = (BuffTimer)event;
      // Visuals and icons are applied, with the flag true, only while the timer is active.
      if(timerEvent.isActive()) {
         this.owner.applyBuffVisuals(timerEvent.getBuff(), true);
         this.owner.rebuildBuffIcons(timerEvent.getBuff(), true);
      }

      // Health bars are refreshed for any shield buff, whether or not its timer is active.
      if(timerEvent.getBuff() instanceof IShieldBuff) {
         this.owner.updateHealthBars();
      }

   }
}
