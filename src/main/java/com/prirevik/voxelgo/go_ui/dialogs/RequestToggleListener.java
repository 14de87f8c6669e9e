/*
 * Friend-row counterpart of GiftToggleListener. A tap on the wrapper flips the checkbox, adds or
 * removes the other user's name and id together, plays the pill-button sound and rebuilds the
 * screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.Friend;
import app.SupportUtils;

final class RequestToggleListener extends VisibleClickListener {
   private GiftingScreen screen;
   private Button checkBox;
   private Friend friend;

   RequestToggleListener(GiftingScreen screen, Button checkBox, Friend friend) {
      this.screen = screen;
      this.checkBox = checkBox;
      this.friend = friend;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.checkBox.toggle();
      if(this.checkBox.isChecked()) {
         this.screen.selectedNames.add(this.friend.otherUserInfo.name);
         this.screen.selectedIds.add(Long.valueOf(this.friend.otherUserInfo.userId));
      } else {
         // Removal goes by value through the boxed Long. On uncheck, each list loses its first
         // matching entry, so both lists stay the same length.
         this.screen.selectedIds.remove(Long.valueOf(this.friend.otherUserInfo.userId));
         this.screen.selectedNames.remove(this.friend.otherUserInfo.name);
      }

      SupportUtils.game.getSoundManager().playRandomVariant("ui_pill_button");
      this.screen.rebuild();
   }
}
