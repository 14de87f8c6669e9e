/*
 * Click handler for the dialog's next arrow. It sets the expanded flag, switches the content to
 * the details view, then shows the back arrow and hides the next one.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ExpandDetailsListener extends VisibleClickListener {

   private ChallengeInfoDialog dialog;
   private WidgetGroup expandedButton;
   private WidgetGroup collapsedButton;

   /**
    * expandedButton is the back arrow and collapsedButton is the next arrow, in the order the
    * dialog constructor passes them.
    */
   ExpandDetailsListener(ChallengeInfoDialog dialog, WidgetGroup expandedButton, WidgetGroup collapsedButton) {
      this.dialog = dialog;
      this.expandedButton = expandedButton;
      this.collapsedButton = collapsedButton;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.dialog.expanded = true;
      ChallengeInfoDialog.showDetails(this.dialog);
      this.expandedButton.setVisible(this.dialog.expanded);
      this.collapsedButton.setVisible(!this.dialog.expanded);
   }
}
