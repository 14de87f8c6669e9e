/*
 * Calls BattleArenaScreen.refresh on every event it receives and ignores the event itself; the
 * screen registers it for TimeMarkState events.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class ArenaRefreshListener implements EventListener2
{
    ArenaRefreshListener(BattleArenaScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event)
    {
        this.screen.refresh();
    }

    private BattleArenaScreen screen;
}
