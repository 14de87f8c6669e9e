/*
 * Handles each PairState event from the EventBus by building a new MerchantStatusPanel for the
 * event's type and scheduling its refresh.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PairState;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.go_ui.dialogs.MerchantStatusPanel;

final class ViewEventListener implements EventListener2 {
    private ScreenManager screenManager;

    ViewEventListener(ScreenManager screenManager) {
        this.screenManager = screenManager;
    }

    @Override
    public final void onEvent( PooledEvent event) {
        // PairState is the only type registered for this listener, so the cast relies on that.
        PairState typedEvent = (PairState) event;
        new MerchantStatusPanel(typedEvent.getType()).scheduleRefresh();
    }
}
