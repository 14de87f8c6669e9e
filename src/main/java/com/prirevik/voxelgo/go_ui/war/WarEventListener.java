/*
 * Listens for the SlotState events that the screen registers in buildUi. It rebuilds the screen
 * only when the event's count equals BattleFeature.WAR_STATE and ignores every other SlotState
 * event. The cast expects only SlotState events to reach this listener.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.BattleFeature;

final class WarEventListener implements EventListener2 {

    private WarAttackTowerScreen screen;

    WarEventListener(WarAttackTowerScreen screen) { this.screen = screen; }

    @Override
    public final void onEvent(PooledEvent event) {
        SlotState slotState = (SlotState)event;
        if ((slotState).getCount() == BattleFeature.WAR_STATE) {
            screen.refreshContent();
        }
    }

}
