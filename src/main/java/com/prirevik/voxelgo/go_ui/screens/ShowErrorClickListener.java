/*
 * Shows the persistent no-resets-left error on the campaign map screen whenever its widget is
 * clicked, with no further checks.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ShowErrorClickListener extends VisibleClickListener {
   private CampaignMapScreen screen;

   ShowErrorClickListener(CampaignMapScreen screen) {
      super();
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.screen.showPersistentError(UiResources.noResetsLeftError);
   }
}
