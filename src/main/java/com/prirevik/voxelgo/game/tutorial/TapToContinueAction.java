/*
 * Hint action that posts a GENERIC_TAP_TO_CONTINUE tutorial event for the current user so
 * unfinished acts can react to it, then refreshes the top screen's HUD to show their new state.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;

final class TapToContinueAction implements HintAction {

	@Override
	public final void run() {
	    GameClient client = ((GameClient) Gdx.app.getApplicationListener());
		EventBus.send(EffectFactory.createTutorialEvent(client.getUser(), TutorialEventType.GENERIC_TAP_TO_CONTINUE));
		client.getScreenManager().getTopScreen().refreshHud();
	}
}
