/*
 * Listener for GuildPerkUpgraded messages that updates the client's guild wrapper with the new
 * influence and the upgraded perk's level, then reapplies perk levels through
 * SupportUtils.applyPerkLevels before passing the message to handle. Last, when BattleFeature
 * reports a nonzero value for guild influence, it posts a slot state effect for the current user
 * on the EventBus.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleFeature;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.network.messages.GuildPerkUpgraded;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Map;
import app.SupportUtils;

final class GuildInfluenceHandler implements MessageListener {
   private GameClient client;

   GuildInfluenceHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      GuildPerkUpgraded perkUpgraded = (GuildPerkUpgraded)message;
      GuildWrapper guild = this.client.guild;
      int influence = perkUpgraded.influence;
      String[] args = new String[1];
      args[0] = "";
      guild.setInfluence(influence);
      this.client.guild.setStat(perkUpgraded.perk, perkUpgraded.perkLevel);
      // Runs after setStat so the reapplied perk levels include the level just stored.
      SupportUtils.applyPerkLevels((Guild)this.client.guild, (Map)null);
      this.client.handle(perkUpgraded);
      int bonus = BattleFeature.forResource(ResourceType.GUILD_INFLUENCE);
      // A zero value means nothing to show, so no effect is posted.
      if(bonus != 0) {
         EventBus.send(EffectFactory.createSlotState(SupportUtils.game.getUser(), bonus));
      }

   }
}
