/*
 * Click handler attached to one numbered level button; it copies its fixed level number into the
 * owning screen, where the Go listener reads it later.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class CampaignLevelListener extends VisibleClickListener {
   private DebugCompleteCampaignScreen owner;
   private int level;

   CampaignLevelListener(DebugCompleteCampaignScreen owner, int level) {
      this.owner = owner;
      this.level = level;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.owner.level = this.level;
   }
}
