/*
 * Listener for TextState events. When the event's entity has a model, it raises the screen's
 * pendingDelay to that animation's duration plus half a second, keeping any longer delay already
 * pending.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.TextState;

final class DelayedEffectListener implements EventListener2 {
    private BattleScreen screen;

    DelayedEffectListener(BattleScreen battleScreen) {
        this.screen = battleScreen;
    }

    @Override
    public final void onEvent(PooledEvent pooledEvent) {
        TextState textState = (TextState) pooledEvent;
        if (textState.getEntity().getModel() != null) {
            float c = textState.getEntity().getModel().getAnimationDuration(textState.getText());
            // Example: pendingDelay 1.0 with a 2.0 s animation becomes 2.5.
            this.screen.pendingDelay = Math.max(this.screen.pendingDelay, c + 0.5f);
        }
    }
}
