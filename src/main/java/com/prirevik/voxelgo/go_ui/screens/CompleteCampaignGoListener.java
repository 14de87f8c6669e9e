/*
 * Go-button handler for the campaign-completion screen. It reads the mode and level the other
 * listeners stored on the screen and sends them as string parameters of one debug command for the
 * current user. After sending, it calls the screen's consumeBackKey.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;
import app.SupportUtils;

import java.util.HashMap;

final class CompleteCampaignGoListener extends VisibleClickListener {
   private DebugCompleteCampaignScreen owner;

   CompleteCampaignGoListener(DebugCompleteCampaignScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(InputEvent event) {
      BattleMode battleType = this.owner.campaignType;
      int levelNum = this.owner.level;
      HashMap params = new HashMap();
      // The ID entry picks which debug action the command runs; TYPE and LEVEL are sent as
      // strings.
      params.put(ClientEventParam.ID, "completeCampaign");
      // The enum constant name is sent, for example CAMPAIGN_ELITE after the Elite button was
      // pressed, with level 3 becoming "3" below.
      params.put(ClientEventParam.TYPE, battleType.name());
      params.put(ClientEventParam.LEVEL, Integer.toString(levelNum));
      // Only the command kind, the user and the parameter map are given; the unit type, item kind,
      // guild and callback slots are null.
      CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
      this.owner.consumeBackKey();
   }
}
