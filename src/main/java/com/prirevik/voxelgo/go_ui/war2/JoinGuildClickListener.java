/*
 * Handles a tap on a match row's spar button. A user whose guild role fails the spar permission
 * check gets a permission error. Any other user gets a confirmation dialog naming the enemy guild,
 * and its answer goes to a WarPitCallback built around this listener.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.WarSummaryMessage;

final class JoinGuildClickListener extends VisibleClickListener {
   final WarSparMatchRow row;
   private WarSummaryMessage summary;

   JoinGuildClickListener(WarSparMatchRow row, WarSummaryMessage summary) {
      this.row = row;
      this.summary = summary;
   }

   @Override
   public final void onClick(InputEvent event) {
      // The role is read on each click rather than when the row is built, so a role change applies
      // to rows already on screen.
      if(!GuildPermissions.canStartSpar(SupportUtils.game.getUser().getUserGuildRole())) {
         SupportUtils.game.getScreenManager().getNotifier().showError(new ClientErrorException(ActionError.GUILD_PERMISSION_ERROR));
      } else {
         ChoiceDialog dialog = new ChoiceDialog(UiResources.spriteSlot305);
         // The message is formatted with the enemy guild's name. The callback receives this
         // listener, not the row or summary alone.
         dialog.setMessage(UiResources.spriteSlot026.format(this.summary.enemyGuild.guild.name)).setSecondText(UiResources.handle318).setFirstText(UiResources.spriteSlot368).setCallback(new WarPitCallback(this));
         dialog.confirm();
      }
   }
}
