/*
 * Runs on the frame after Scene3DDisplay.act posts it, creating the display's WorldRenderer and
 * starting the first loading pass; act then takes over by polling the asset manager.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.render.WorldRenderer;

final class Scene3DLoadTask implements Runnable {
	private Scene3DDisplay display;

	Scene3DLoadTask(final Scene3DDisplay display) {
		this.display = display;
	}

	@Override
	public final void run() {
		if(this.display.state == LoadState.QUEUED) {
			if(this.display.world.mapType == BattleMapType.UI) {
				// UI-map worlds are attached to the game's stage here, so a display not yet in any
				// stage can still load.
				this.display.setStage(SupportUtils.game.getStage());
			}

			if(this.display.getStage() == null) {
				Gdx.app.log("Scene3DDisplay", "Scene3DDisplay stage is null, not loading");
				return;
			}

			this.display.renderer = new WorldRenderer(this.display.sceneContext, this.display, this.display.screen);
			this.display.renderer.disableLoadAnimations(false);
			this.display.setState(LoadState.LOADING);
			this.display.renderer.loadBattle(this.display.world, ModeConstants.SECOND, false);
		}

	}
}
