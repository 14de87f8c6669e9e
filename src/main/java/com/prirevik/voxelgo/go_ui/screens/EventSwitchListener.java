/*
 * Listens for pooled events and treats each one as a SlotState. It refreshes the guild summary
 * screen only when the switch map sends the event's count to case 1; other mapped values do
 * nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;

final class EventSwitchListener
implements EventListener2 {
    private GuildSummaryScreen screen;

    EventSwitchListener(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
    }

    @Override
    public final void onEvent(PooledEvent pooledEvent) {
        // The count minus one indexes the map, so a count of 0 throws
        // ArrayIndexOutOfBoundsException.
        switch (GuildSummarySwitchMaps.eventType[((SlotState)pooledEvent).getCount() - 1]) {
            case 1: {
                this.screen.refreshContent();
                break;
            }
        }
    }
}
