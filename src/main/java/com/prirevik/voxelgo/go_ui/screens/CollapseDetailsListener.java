/*
 * Click handler for the dialog's back arrow. It clears the expanded flag, rebuilds the mode list
 * for the stored challenge type, then hides the back arrow and shows the next arrow.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.ChallengeType;

final class CollapseDetailsListener extends VisibleClickListener {

   private ChallengeInfoDialog dialog;
   private ChallengeType tab;
   private WidgetGroup expandedButton;
   private WidgetGroup collapsedButton;

   CollapseDetailsListener(ChallengeInfoDialog dialog, ChallengeType tab, WidgetGroup expandedButton, WidgetGroup collapsedButton) {
      this.dialog = dialog;
      this.tab = tab;
      this.expandedButton = expandedButton;
      this.collapsedButton = collapsedButton;
   }

   @Override
   public final void onClick(InputEvent event) {
      // The flag is cleared before the buttons change because both visibilities are read from it.
      this.dialog.expanded = false;
      ChallengeInfoDialog.showChallenges(this.dialog, this.tab);
      this.expandedButton.setVisible(this.dialog.expanded);
      this.collapsedButton.setVisible(!this.dialog.expanded);
   }
}
