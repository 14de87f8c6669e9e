/*
 * Handles a tap on a friend row's check box area in the gifting window: it flips the display-only
 * check box, adds or removes the friend's name and user id in the window's shared selection lists,
 * plays a button sound and rebuilds the window so the costs match the new count.
 */
package com.prirevik.voxelgo.go_ui.windows;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.assets.Sounds;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.Friend;
import app.SupportUtils;

final class FriendRowToggleListener extends VisibleClickListener {
   private GiftingWindow window;
   private Button checkBox;
   private Friend friend;

   FriendRowToggleListener(GiftingWindow window, Button checkBox, Friend friend) {
      super();
      this.window = window;
      this.checkBox = checkBox;
      this.friend = friend;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.checkBox.toggle();
      if(this.checkBox.isChecked()) {
         this.window.selectedNames.add(this.friend.otherUserInfo.name);
         this.window.selectedIds.add(Long.valueOf(this.friend.otherUserInfo.userId));
      } else {
         // Unchecking drops the first equal id and name from each list, so the two lists stay the
         // same length.
         this.window.selectedIds.remove(Long.valueOf(this.friend.otherUserInfo.userId));
         this.window.selectedNames.remove(this.friend.otherUserInfo.name);
      }

      SupportUtils.game.getSoundManager().play(Sounds.ui_pill_button);
      this.window.refresh();
   }
}
