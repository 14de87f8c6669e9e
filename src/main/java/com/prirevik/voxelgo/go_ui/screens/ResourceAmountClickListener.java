/*
 * Click handler for one resource step button. It gives the current resource by the signed amount
 * fixed when refresh built the grid.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class ResourceAmountClickListener extends VisibleClickListener {
   private DebugGiveResourceScreen owner;
   private long amount;

   ResourceAmountClickListener(DebugGiveResourceScreen owner, long amount) {
      this.owner = owner;
      this.amount = amount;
   }

   @Override
   public final void onClick(InputEvent event) {
      // A step clamped to zero does nothing, so the gray button sends no change.
      if(this.amount != 0L) {
         SupportUtils.giveResource(this.owner.resource, this.amount);
      }
   }
}
