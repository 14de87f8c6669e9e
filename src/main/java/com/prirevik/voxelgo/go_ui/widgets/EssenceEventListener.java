/*
 * Bus listener that EssenceSlotWidget registers for ActionState events; it casts each event to
 * ActionState and may refresh the slot.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.effects.ActionState;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class EssenceEventListener implements EventListener2 {
   private EssenceSlotWidget widget;

   EssenceEventListener(EssenceSlotWidget widget) {
      this.widget = widget;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      ActionState state = (ActionState)event;
      // The slot refreshes unless the event's payload equals the slot's rarity and its kind equals
      // the slot's type.
      if(state.getPayload() != this.widget.rarity || state.getKind() != this.widget.type) {
         this.widget.refresh();
      }

   }
}
