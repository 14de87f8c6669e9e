/*
 * Event listener that opens the value carried by a ValueState event. It does so only once the
 * attack screen has shown its results and the value is present.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.ValueState;

final class ConditionalActionListener implements EventListener2 {
    private BattleAttackScreen screen;

    ConditionalActionListener(BattleAttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // Every event passed in must be a ValueState; any other type fails the cast.
        ValueState state = (ValueState) event;
        if (this.screen.resultsShown && state.getValue() != null) {
            state.getValue().open();
        }

    }
}
