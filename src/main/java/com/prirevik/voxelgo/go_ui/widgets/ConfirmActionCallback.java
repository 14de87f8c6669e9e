package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.dialogs.Callback2;

/**
 * Runs after the cost panel confirms, and redraws the owner panel for its current hero.
 */
final class ConfirmActionCallback implements Callback2 {
   private ConfirmActionListener action;

   ConfirmActionCallback(ConfirmActionListener action) {
      this.action = action;
   }

   @Override
   public final void onComplete() {
      // The selection is cleared first, as in HeroChangeListener, so the redraw starts with no
      // class selected.
      HeroDetailPanel2.clearSelectedClass(this.action.owner, null);
      HeroDetailPanel2.setHero(this.action.owner, this.action.owner.hero);
   }
}
