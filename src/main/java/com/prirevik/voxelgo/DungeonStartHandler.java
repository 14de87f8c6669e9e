package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.game.tutorial.EndlessDungeonTutorial;
import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * Stores the received floor and then hands it to the game.
 */
final class DungeonStartHandler implements MessageListener {

	private GameClient app;

	DungeonStartHandler(GameClient app) {
		this.app = app;
	}

	@Override
	public final void onReceive(Connection source, Message obj) {
		final DungeonFloorInfo floorInfo = (DungeonFloorInfo) obj;
		app.fireEvent(DungeonFloorInfo.class);
		// Replaces any stored instance with the same floor id.
		app.dungeons.put(floorInfo.battleMode, new DungeonInstance(floorInfo));
		// Clears baseImage before handling the floor, so handlers see it reset.
		app.baseImage.set(false);
		// The endless act follows its floor: a step past the party's room goes back, a floor not the act's ends it.
		if (floorInfo.battleMode == BattleMode.DUNGEON_ENDLESS) {
			EndlessDungeonTutorial.checkTutorialProgress(app.dungeons.get(floorInfo.battleMode), app.getUser());
		}
		app.handle(floorInfo);
	}
}
