/*
 * Count-dialog callback that gives the current item kind in the entered amount through
 * SupportUtils.giveItem.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;

final class GiveItemCountListener implements CountCallback {
   private GiveItemClickListener owner;

   GiveItemCountListener(GiveItemClickListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onCount(NumberInputDialog dialog, int amount) {
      SupportUtils.giveItem(this.owner.item, amount);
   }
}
