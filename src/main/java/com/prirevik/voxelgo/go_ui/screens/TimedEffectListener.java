/*
 * Listener for LabelState events. When the entity has a model and effects, it raises the screen's
 * pendingDelay to the label's animation duration plus one second, keeping any longer delay already
 * pending.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.LabelState;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class TimedEffectListener implements EventListener2 {
    private BattleScreen screen;

    TimedEffectListener(BattleScreen battleScreen) {
        this.screen = battleScreen;
    }

    @Override
    public final void onEvent(PooledEvent pooledEvent) {
        LabelState labelState = (LabelState) pooledEvent;
        if (labelState.getEntity().getModel() != null && labelState.getEntity().hasEffects()) {
            float c = labelState.getEntity().getModel().getAnimationDuration(labelState.getLabel());
            // Example: a 2.0 s animation over a pendingDelay of 1.5 gives 3.0.
            this.screen.pendingDelay = Math.max(this.screen.pendingDelay, c + 1.0f);
        }
    }
}
