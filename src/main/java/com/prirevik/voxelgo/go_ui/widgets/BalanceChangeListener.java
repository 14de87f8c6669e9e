/*
 * Reacts to SlotState events from the event bus by refreshing the header's avatar badge when the
 * event's code maps to a handled feature.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;

final class BalanceChangeListener implements EventListener2 {
    private HeaderBar header;

    BalanceChangeListener(HeaderBar header) {
        this.header = header;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        SlotState change = (SlotState) event;
        // getCount() is a 1-based code into FEATURE_CASES, so it must lie between 1 and the number
        // of BattleFeature values or the lookup throws ArrayIndexOutOfBoundsException; entries 1
        // and 2 (MAIL and AVATAR) refresh the avatar, and every other code is ignored.
        switch (SlotStateSwitchMap.FEATURE_CASES[change.getCount() - 1]) {
            case 1:
            case 2:
                this.header.avatarButton.refreshAvatar();
                return;
            default:
                return;
        }
    }
}
