/*
 * Click handler for a guild entry row's info button: it plays a random variant of the pill-button
 * sound, then builds and shows an info popup.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.InfoPopup;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class GuildEntryInfoListener extends VisibleClickListener {
   private GuildEntryRow row;

   GuildEntryInfoListener(GuildEntryRow row) {
      this.row = row;
   }

   @Override
   public final void onClick(InputEvent event) {
      SupportUtils.game.getSoundManager().playRandomVariant("ui_pill_button");
      // The popup title and text are fixed resources, so every row shows the same popup whatever
      // its entry.
      new InfoPopup(UiResources.infoPopupTitle, true).setText(UiResources.infoPopupText).alignLeft(8).finishBuild();
   }
}
