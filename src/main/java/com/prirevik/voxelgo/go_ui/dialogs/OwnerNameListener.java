/*
 * Passes each text change from a field, with the panel given at construction, to the static
 * GuildRenamePanel.updateNameMessage; single key presses do nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.common.distancefield.BaseTextField;
import com.prirevik.common.distancefield.TextInputListener;

final class OwnerNameListener implements TextInputListener {
   private GuildRenamePanel panel;

   OwnerNameListener(GuildRenamePanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onTextChanged(String text) {
      GuildRenamePanel.updateNameMessage(this.panel, text);
   }

   @Override
   public final void onKeyTyped(BaseTextField field, char c) {
   }
}
