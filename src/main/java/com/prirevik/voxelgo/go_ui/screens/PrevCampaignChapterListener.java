/*
 * Moves the campaign screen back one chapter page on click. It then rebuilds the view and scrolls
 * to its right end, so the previous chapter opens at its last stages, and saves the position.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PrevCampaignChapterListener extends VisibleClickListener {
   private CampaignScreen screen;

   PrevCampaignChapterListener(CampaignScreen screen) {
      super();
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      app.SupportUtils.game.getSoundManager().playRandomVariant("ui_pill_button");
      --this.screen.currentScroll().offset;
      this.screen.refresh();
      this.screen.stageScroll.layout();
      this.screen.stageScroll.setScrollX(this.screen.stageScroll.getMaxX());
      this.screen.stageScroll.updateVisualScroll();
      this.screen.saveScrollPosition();
   }
}
