package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.BattleFeature;

/**
 * Refreshes only for the diamonds and gold purchase (BUY_GOLD) codes and ignores every other count.
 */
final class GuildShopEventListener implements EventListener2 {
    private GuildShopScreen screen;

    GuildShopEventListener(GuildShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // The cast holds because this listener is registered for SlotState only.
        SlotState slotEvent = (SlotState) event;
        // only these two event types affect the shop
        switch (slotEvent.getCount()) {
        case BattleFeature.DIAMONDS:
        case BattleFeature.BUY_GOLD:
            this.screen.refresh();
            break;
        default:
            break;
        }
    }
}
