/*
 * Relays SlotState events to a ChallengesModeScreen, refreshing its raid button bar when the event
 * count is RAID.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.BattleFeature;

/**
 * Refreshes the action buttons when a RAID slot event arrives.
 */
final class BattleEventListener implements EventListener2 {
	private ChallengesModeScreen screen;
	
	BattleEventListener(ChallengesModeScreen p1) {
		super();
		this.screen = p1;
	}

	@Override
	public void onEvent(final PooledEvent pooledEvent) {
		final SlotState event = (SlotState)pooledEvent;
		// actionButton is first set in buildUi, so the null check lets events that arrive before
		// then be skipped instead of failing.
		if (event.getCount() == BattleFeature.RAID && this.screen.actionButton != null) {
			this.screen.actionButton.refresh();
		}
	}
}
