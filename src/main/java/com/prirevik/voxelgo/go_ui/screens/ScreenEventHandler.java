/*
 * Listener that, on each item-list state event, asks the battle screen's attack panel to refresh
 * its visibility.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.ItemListState;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class ScreenEventHandler implements EventListener2 {
    private BattleAttackScreen screen;

    ScreenEventHandler(BattleAttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // The cast requires an ItemListState event; any other type throws ClassCastException.
        final ItemListState itemState = (ItemListState)event;
        screen.attackPanel.refreshVisibility();
    }
}
