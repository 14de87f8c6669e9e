/*
 * Refreshes the mailbox when a SlotState event's count equals BattleFeature.MAIL and ignores all
 * others. Each event is cast to SlotState, so it must be registered only for that type, as
 * MailboxScreen's constructor does.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.BattleFeature;

final class MailboxUpdateListener implements EventListener2 {

    private MailboxScreen screen;

    MailboxUpdateListener(MailboxScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // The event's count is compared with BattleFeature.MAIL; other values are ignored.
        if (((SlotState)event).getCount() == BattleFeature.MAIL) {
            this.screen.refresh();
        }
    }
}
