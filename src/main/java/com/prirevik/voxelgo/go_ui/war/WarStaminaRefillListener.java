/*
 * Handles the refill confirm button by checking the member's status and stamina, then either
 * showing a notice or sending a war stamina request. A negative amount skips every check and only
 * closes the dialog. Late joiners and members who recently left the guild get a message and the
 * dialog stays open. If stamina is already full, a message is shown and the dialog closes;
 * otherwise the request is sent and the dialog closes.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.match.Unit;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GuildMemberStatus;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import app.SupportUtils;

final class WarStaminaRefillListener extends VisibleClickListener {
   private int amount;
   private WarStaminaDialog dialog;
   private Unit member;
   private WarLineupSlot request;
   private MatchImpl war;

   WarStaminaRefillListener(WarStaminaDialog dialog, int amount, Unit member, MatchImpl war, WarLineupSlot request) {
      this.dialog = dialog;
      this.amount = amount;
      this.member = member;
      this.war = war;
      this.request = request;
   }

   @Override
   public final void onClick(InputEvent event) {
      if (this.amount >= 0) {
         // These two cases leave the dialog open
         if (this.member.getUnitType() == GuildMemberStatus.JOINED_LATE) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.warJoinedLateText);
            return;
         } else if (this.member.getUnitType() == GuildMemberStatus.RECENTLY_LEFT_GUILD) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.warRecentlyLeftGuildText);
            return;
         } else if (this.member.getSpeed() >= this.member.getAttack()) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.staminaAlreadyFullText);
         } else {
            // Sends the capped amount together with the lineup slot that was passed to the dialog.
            ServerRequests.requestWarStamina(this.war, this.request, this.amount);
         }
      }

      this.dialog.close();
   }
}
