/*
 * Click handler for the gray winning-chest button: it asks the panel why the chest can't be
 * claimed (true selects the winning-chest checks) and shows that text through the screen notifier.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class GiftListener extends VisibleClickListener {
   private FactionPanel panel;

   GiftListener(FactionPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onClick(InputEvent event) {
      SupportUtils.game.getScreenManager().getNotifier().showMessage(this.panel.getUnavailableReason(true));
   }
}
