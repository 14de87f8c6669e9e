package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.RequestState;

/**
 * Stores the hire roster when it arrives from the server and refreshes the
 * screen
 */
final class HeroSelectListener implements EventListener2 {
    /** The screen to refresh */
    private HireHeroPickerScreen screen;
	
    HeroSelectListener(HireHeroPickerScreen screen) {
        this.screen = screen;
    }
    
	@Override
	public final void onEvent(PooledEvent evt) {
		RequestState event = (RequestState) evt;
		// The event is assumed to be a RequestState; any other event type throws a
		// ClassCastException.
		screen.roster = event.getRequest();
		// From now on an empty list reads as "no heroes" rather than "loading".
		screen.showEmptyHint = false;
		screen.refreshContent();
	}

}
