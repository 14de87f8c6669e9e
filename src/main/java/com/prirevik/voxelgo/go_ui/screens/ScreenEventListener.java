package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.BuffTimer;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class ScreenEventListener implements EventListener2 {

	private BattleAttackScreen screen;

	ScreenEventListener(BattleAttackScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onEvent(PooledEvent event) {
		// Every event given to this listener is cast to BuffTimer. Registering it for any other
		// event type fails here.
		BuffTimer eff = (BuffTimer) event;
		// An active timer is the removal notice GameEntity.removeBuff sends; inactive ones are ignored.
		if (eff.isActive()) {
			this.screen.attackPanel.removeBuff(eff.getEntity().getEntityKey(), eff.getBuff());
		}
	}
}
