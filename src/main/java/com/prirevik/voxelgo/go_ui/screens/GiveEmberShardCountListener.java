/*
 * Count-dialog callback that sends a debug ember-shard grant for the current user. The shard type
 * comes from the click listener that opened the dialog, and the entered number is the count.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;
import app.SupportUtils;

import java.util.HashMap;

final class GiveEmberShardCountListener implements CountCallback {
   private GiveEmberShardClickListener owner;

   GiveEmberShardCountListener(GiveEmberShardClickListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onCount(NumberInputDialog dialog, int amount) {
      EmberShardType type = this.owner.type;
      int count = amount;
      HashMap params = new HashMap();
      // Both values are sent as strings; for example, 5 shards become COUNT "5", with TYPE set to
      // the enum constant name.
      params.put(ClientEventParam.COUNT, Integer.toString(count));
      params.put(ClientEventParam.TYPE, type.name());
      // Only the command, user and parameters are set; the unit, item, guild and callback
      // arguments are null.
      CommandDispatcher.processPlayerCommand(Command.DEBUG_GIVE_EMBERSHARD, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
   }
}
