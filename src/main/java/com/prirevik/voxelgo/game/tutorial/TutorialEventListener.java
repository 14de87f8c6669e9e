/*
 * Routes each TutorialEvent from the bus to the act that matches the player's progress in every
 * tutorial type. It skips the war types in TutorialManager.skipTypes, types with no progress, and
 * acts that are already finished. Outside mode four, an ACT_COMPLETE event whose TYPE data equals
 * INTRO also reports TutorialFinished to analytics.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.badlogic.gdx.Gdx;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.Map;

final class TutorialEventListener implements EventListener2 {
    
    @Override
    public final void onEvent(PooledEvent basicEvent) {
        TutorialEvent event = ((TutorialEvent) basicEvent);
        Player player = event.getPlayer();
        TutorialEventType eventType = event.getEventType();
        Map<TutorialEventKey, Object> data = event.getData();
        // Before the first resync (the loading screen) there is no player, so no tutorial to move.
        if (player == null) {
            return;
        }
        for (TutorialType type : TutorialType.getValues()) {
            if (TutorialManager.skipTypes.contains(type)) {
                continue;
            }
            TutorialProgress progress = player.getTutorialProgress(type);
            if (progress == null) {
                continue;
            }
            // getAct throws IllegalArgumentException when no act is registered for this type and
            // version, and that stops the loop for all remaining types of this event.
            TutorialStep tutAct = TutorialManager.getAct(progress);
            if (!tutAct.isFinished(player, progress)) {
                tutAct.handleEvent(player, progress, eventType, data);
            }
        }

        if (ModeHolder.isNotModeFour()) {
            // This check runs after every act has handled the event and does not depend on what
            // the loop did.
            if (event.getEventType() == TutorialEventType.ACT_COMPLETE && TutorialType.INTRO.equals(event.getData().get(TutorialEventKey.TYPE))) {
                ((GameClient) Gdx.app.getApplicationListener()).getAnalytics().eventOccurred("TutorialFinished");
            }
        }

    }
}
