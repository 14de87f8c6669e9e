/*
 * Listener for TimedGuildPerkActivatedMessage that sets the guild wrapper's influence, stores the
 * perk's cooldown end with setLongStat, passes the message to handle and then calls fireEvent with
 * the message class. Like GuildInfluenceHandler, it then posts a slot state effect for the current
 * user when BattleFeature reports a nonzero value for guild influence.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleFeature;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TimedGuildPerkActivatedMessage;
import app.SupportUtils;

final class TimedGuildPerkActivatedHandler implements MessageListener {
   private GameClient client;

   TimedGuildPerkActivatedHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      TimedGuildPerkActivatedMessage perkActivated = (TimedGuildPerkActivatedMessage)message;
      // client.guild must be non-null here, or setInfluence throws NullPointerException.
      GuildWrapper guild = this.client.guild;
      int influence = perkActivated.influence;
      String[] args = new String[1];
      args[0] = "";
      guild.setInfluence(influence);
      this.client.guild.setLongStat(perkActivated.perk, perkActivated.cooldownEnd);
      this.client.handle(perkActivated);
      // Clears after handle, so processing still sees any earlier stored state.
      this.client.fireEvent(TimedGuildPerkActivatedMessage.class);
      int bonus = BattleFeature.forResource(ResourceType.GUILD_INFLUENCE);
      // Zero means there is nothing to show, so no effect is posted.
      if(bonus != 0) {
         EventBus.send(EffectFactory.createSlotState(SupportUtils.game.getUser(), bonus));
      }

   }
}
