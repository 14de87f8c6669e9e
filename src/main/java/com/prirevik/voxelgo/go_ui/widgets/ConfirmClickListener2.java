/*
 * Turns a click on an arena rank row into a call on the row's listener: done in defense mode,
 * otherwise a selection of the row's rank state when challenging is allowed.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ConfirmClickListener2 extends VisibleClickListener {
   private ArenaRankRow row;

   ConfirmClickListener2(ArenaRankRow row) {
      this.row = row;
   }

   @Override
   public final void onClick(InputEvent event) {
      // With no listener set, the click does nothing.
      if(this.row.listener != null) {
         if(this.row.defenseMode) {
            this.row.listener.onDone();
         } else if(this.row.canChallenge) {
            this.row.listener.onSelected(this.row.rankState);
         }
      }

   }
}
