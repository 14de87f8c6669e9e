/*
 * Click handler for a blocked-users row. On click it asks the chat manager to unblock the stored
 * PlayerRow's user by id, removes that PlayerRow from the row owner's blocked list, and then
 * refreshes the owner.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.PlayerRow;

final class RewardClaimListener extends VisibleClickListener {
   private PlayerRow top;
   private BlockedUserRow row;
   private BlockedUsersScreen view;

   RewardClaimListener(final BlockedUserRow row, final BlockedUsersScreen view, final PlayerRow top) {
      super();
      this.row = row;
      this.view = view;
      this.top = top;
   }

   @Override
   public final void onClick(InputEvent event) {
      SupportUtils.game.getChatManager().unblockUser(this.top.info.userId);
      this.row.owner.blockedUsers.users.remove(this.top);
      this.row.owner.refresh();
   }
}
