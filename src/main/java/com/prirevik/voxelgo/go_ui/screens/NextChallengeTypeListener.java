/*
 * Moves the chooser forward one page, applying the same indicator, scroll and arrow updates as
 * ChallengesChooserScreen.refreshPage.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class NextChallengeTypeListener extends VisibleClickListener {

   private ChallengesChooserScreen chooser;

   NextChallengeTypeListener(ChallengesChooserScreen chooser) {
      this.chooser = chooser;
   }

   @Override
   public final void onClick(InputEvent event) {
      // The guard keeps currentPage from passing the last page. With three pages, moving from 1 to
      // 2 hides the next arrow.
      if(this.chooser.currentPage < this.chooser.challengeTypes.size() - 1) {
         ++this.chooser.currentPage;
         this.chooser.pageIndicator.onPageChanged(this.chooser.currentPage);
         this.chooser.scrollPane9.setScrollX((float)(Gdx.graphics.getWidth() * this.chooser.currentPage));
         this.chooser.nextButton.setVisible(this.chooser.currentPage < this.chooser.challengeTypes.size() - 1);
         this.chooser.previousButton.setVisible(this.chooser.currentPage > 0);
      }
   }
}
