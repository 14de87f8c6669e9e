/*
 * Event-bus handler that TorchWidget registers for SlotState events. While the widget follows
 * dungeon light, it maps the event's count through a lookup table, either refreshing the torch
 * count or animating the bar to the current light ratio. Other results, and every event in manual
 * mode, are ignored.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;

final class TorchEventListener implements EventListener2 {
    private TorchWidget owner;

    TorchEventListener(TorchWidget owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        SlotState slotState = (SlotState)event;
        if (owner.usesDungeonLight) {
            // The count is used as a one-based index, so it must be at least 1.
            switch (EnumOrdinalMaps.productOrdinals[slotState.getCount() - 1]) {
                case 1:
                    owner.updateTorchCount();
                    break;
                case 2:
                    owner.animateTo(owner.getLightRatio(), true);
                    break;
            }
        }
    }
}
