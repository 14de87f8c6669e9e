/*
 * Moves the chooser back one page, updating the indicator, scroll offset and arrows the same way
 * the next-page listener does.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PreviousPageListener extends VisibleClickListener {

   private ChallengesChooserScreen chooser;

   PreviousPageListener(ChallengesChooserScreen chooser) {
      this.chooser = chooser;
   }

   @Override
   public final void onClick(InputEvent event) {
      // Page 0 is the lower bound, so a click there changes nothing. Moving from 1 to 0 hides the
      // previous arrow.
      if(this.chooser.currentPage != 0) {
         --this.chooser.currentPage;
         this.chooser.pageIndicator.onPageChanged(this.chooser.currentPage);
         this.chooser.scrollPane9.setScrollX((float)(Gdx.graphics.getWidth() * this.chooser.currentPage));
         this.chooser.nextButton.setVisible(this.chooser.currentPage < this.chooser.challengeTypes.size() - 1);
         this.chooser.previousButton.setVisible(this.chooser.currentPage > 0);
      }
   }
}
