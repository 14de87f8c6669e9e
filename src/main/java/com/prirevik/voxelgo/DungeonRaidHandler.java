/*
 * Applies a dungeon raid result. It stores the boss key value on the player and replaces the
 * dungeon for the result's battle mode with a new instance. It then grants the collected items,
 * passes the result to the app and fires a RaidDungeonResult event.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RaidDungeonResult;
import com.prirevik.voxelgo.network.messages.RequestResync;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class DungeonRaidHandler implements MessageListener {

	private GameClient app;

	DungeonRaidHandler(GameClient app) {
		this.app = app;
	}

	@Override
	public final void onReceive(Connection source, Message obj) {
		final RaidDungeonResult result = (RaidDungeonResult) obj;
		app.player.setResourceFloat(ResourceType.DUNGEON_BOSS_KEY, result.dungeonBossKeyMemoryValue);
		// Keyed by battle mode, so this replaces any earlier instance for that mode.
		app.dungeons.put(result.updatedFloorInfo.battleMode, new DungeonInstance(result.updatedFloorInfo));

		// If granting rewards fails, a resync is requested and the exception is reported silently;
		// the result is still handled and the event still fired.
		try {
			AdNetwork.giveRewards(app.player, result.floorLog.collectedItems, BattleMode.DUNGEON_ENDLESS, EventBonusManager.instance, true, false, "dungeon raid");
		} catch (Exception e) {
			app.network.send(new RequestResync());
			// platform may be null, so the exception is reported only when a reporter is
			// present.
			if (app.platform != null) {
				app.platform.handleSilentException(e);
			}
		}
		app.handle(result);
		app.fireEvent(RaidDungeonResult.class);
	}
}
