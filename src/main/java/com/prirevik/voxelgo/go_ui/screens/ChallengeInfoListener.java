/*
 * Opens a ChallengeInfoDialog for the challenge type on the chooser's current page.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.ChallengeType;

final class ChallengeInfoListener extends VisibleClickListener {

   private ChallengesChooserScreen chooser;

   ChallengeInfoListener(ChallengesChooserScreen chooser) {
      this.chooser = chooser;
   }

   /**
    * Indexing values() by currentPage matches the pages because EnumSet iterates in ordinal order.
    */
   @Override
   public final void onClick(InputEvent event) {
      (new ChallengeInfoDialog(ChallengeType.values()[this.chooser.currentPage])).show();
   }
}
