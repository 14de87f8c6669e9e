/*
 * Reapplies every buff of the event's entity to the owning view. It runs applyBuffVisuals and then
 * rebuildBuffIcons for each buff in list order, then refreshes the health bars once.
 */
package com.prirevik.voxelgo.render;

import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.effects.EmptyTargetState;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class BuffListListener implements EventListener2 {
   private UnitView owner;

   BuffListListener(UnitView owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      EmptyTargetState state = (EmptyTargetState)event;

      // The buff list is fetched again from the entity on each pass. With no buffs the loop body
      // is skipped and only the health bars are refreshed.
      for(int i = 0; i < state.getEntity().getBuffs().size; ++i) {
         // Every element is cast to LabeledBuff, so a buff of any other type in the list throws a
         // ClassCastException.
         LabeledBuff buff = (LabeledBuff)state.getEntity().getBuffs().get(i);
         this.owner.applyBuffVisuals(buff, false);
         this.owner.rebuildBuffIcons(buff, false);
      }

      this.owner.updateHealthBars();
   }
}
