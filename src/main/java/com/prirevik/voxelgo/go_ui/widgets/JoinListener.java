/*
 * Click handler for the gray faction-chest button: it asks the panel why the chest can't be
 * claimed (false selects the tier checks) and shows that text through the screen notifier.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class JoinListener extends VisibleClickListener {
   private FactionPanel panel;

   JoinListener(FactionPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onClick(InputEvent event) {
      SupportUtils.game.getScreenManager().getNotifier().showMessage(this.panel.getUnavailableReason(false));
   }
}
