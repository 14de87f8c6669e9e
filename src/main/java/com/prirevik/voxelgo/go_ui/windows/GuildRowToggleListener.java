/*
 * Handles a tap on a guild member row's check box area in the gifting window: it flips the
 * display-only check box, adds or removes the member's user id and name in the window's shared
 * selection lists, plays a button sound and rebuilds the window so the costs match the new count.
 */
package com.prirevik.voxelgo.go_ui.windows;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.assets.Sounds;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import app.SupportUtils;

final class GuildRowToggleListener extends VisibleClickListener {
   private GiftingWindow window;
   private Button checkBox;
   private PlayerGuildRow row;

   GuildRowToggleListener(GiftingWindow window, Button checkBox, PlayerGuildRow row) {
      super();
      this.window = window;
      this.checkBox = checkBox;
      this.row = row;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.checkBox.toggle();
      if(this.checkBox.isChecked()) {
         this.window.selectedIds.add(Long.valueOf(this.row.player.info.userId));
         this.window.selectedNames.add(this.row.player.info.name);
      } else {
         // Unchecking drops the first equal id and name from each list, keeping the two lists the
         // same length.
         this.window.selectedIds.remove(Long.valueOf(this.row.player.info.userId));
         this.window.selectedNames.remove(this.row.player.info.name);
      }

      SupportUtils.game.getSoundManager().play(Sounds.ui_pill_button);
      this.window.refresh();
   }
}
