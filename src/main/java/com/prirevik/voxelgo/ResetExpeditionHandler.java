/*
 * Applies an expedition reset. It stores the new expedition id and data, records the reset count
 * and strips the expedition stat from every unit. It also clears the expedition mercenary and sets
 * the maximum difficulty from the new expedition before forwarding.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.combat.ExpeditionHelper;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResetExpeditionResponse;

final class ResetExpeditionHandler implements MessageListener {

    private GameClient client;

    ResetExpeditionHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        ResetExpeditionResponse response = (ResetExpeditionResponse) message;
        client.player.getUserExtra().expeditionId = response.expeditionID;
        client.currentExpedition = response.currentExpedition;
        // resetsDone is stored under the "expedition_reset" counter name.
        client.player.setStringCounter("expedition_reset", response.resetsDone);
        for (UnitData unit : client.player.getUnits()) unit.removeStat(BattleMode.EXPEDITION);
        client.player.clearMercenary(BattleMode.EXPEDITION);
        // difficulty is read from response.currentExpedition, so that field must be non-null here.
        ExpeditionHelper.setMaxDifficulty(client.player, response.currentExpedition.difficulty);
        client.handle(response);
    }
}
