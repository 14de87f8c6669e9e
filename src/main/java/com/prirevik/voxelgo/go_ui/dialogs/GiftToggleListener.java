/*
 * Handles taps on a member-row checkbox wrapper. It flips the checkbox, keeps the screen's id and
 * name lists in step, plays the pill-button sound and rebuilds. The checkbox ignores touches
 * itself, so these taps are how a user changes it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.BasicUserInfo;
import app.SupportUtils;

final class GiftToggleListener extends VisibleClickListener {
   private GiftingScreen screen;
   private BasicUserInfo member;
   private Button checkBox;

   GiftToggleListener(GiftingScreen screen, Button checkBox, BasicUserInfo member) {
      this.screen = screen;
      this.checkBox = checkBox;
      this.member = member;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.checkBox.toggle();
      if(this.checkBox.isChecked()) {
         this.screen.selectedIds.add(Long.valueOf(this.member.userId));
         this.screen.selectedNames.add(this.member.name);
      } else {
         // Boxing to Long makes this remove(Object), which deletes the first equal id rather than
         // an element by index; the name removal likewise drops the first equal name.
         this.screen.selectedIds.remove(Long.valueOf(this.member.userId));
         this.screen.selectedNames.remove(this.member.name);
      }

      SupportUtils.game.getSoundManager().playRandomVariant("ui_pill_button");
      this.screen.rebuild();
   }
}
