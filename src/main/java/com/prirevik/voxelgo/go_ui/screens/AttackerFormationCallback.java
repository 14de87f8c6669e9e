/*
 * Receives the formation picked in the attackers' formation list. It stores the choice on the
 * simulator screen, closes the list and relabels the button, reaching both through the listener
 * that opened the list.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.SelectionCallback2;
import com.prirevik.voxelgo.go_ui.dialogs.SelectionEvent;
import com.prirevik.voxelgo.network.messages.RowLayout;

final class AttackerFormationCallback implements SelectionCallback2<RowLayout> {
   private AttackerFormationListener owner;

   AttackerFormationCallback(AttackerFormationListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onSelected(SelectionEvent<RowLayout> selection) {
      // This is stored before the label is set because the label text is read back from this
      // screen field, so the item must be non-null for name() below.
      this.owner.screen.attackerFormation = selection.getItem();
      selection.getOwner().hide();
      this.owner.label.setText("Attackers Formation:\n" + this.owner.screen.attackerFormation.name());
   }
}
