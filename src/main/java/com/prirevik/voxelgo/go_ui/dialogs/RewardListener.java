/*
 * On any event it receives, queues a PanelRefreshTask through Gdx.app.postRunnable, so the panel's
 * refresh runs later on libGDX's render thread.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class RewardListener implements EventListener2 {

	final EventsPanel panel;

	RewardListener(EventsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onEvent(PooledEvent event) {
		Gdx.app.postRunnable(new PanelRefreshTask(this));
	}
}
