/*
 * Opens a dialog for each SlotState event from the EventBus. objectTypeOrdinals turns the event
 * count minus one into case 1 (team level up, built from the event's limit), 2 (VIP level up) or 3
 * (standard faction task victory popup). A count whose slot was never set maps to 0 and opens
 * nothing.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.go_ui.dialogs.TeamLevelUpScreen;
import com.prirevik.voxelgo.go_ui.dialogs.FactionTaskVictoryPopup;
import com.prirevik.voxelgo.go_ui.dialogs.VipLevelUpScreen;
import com.prirevik.voxelgo.go_ui.dialogs.CollisionUtil.VictoryType;

final class ScreenRequestListener implements EventListener2 {
    private ScreenManager screenManager;

    ScreenRequestListener(ScreenManager screenManager) {
        this.screenManager = screenManager;
    }

    @Override
    public final void onEvent( PooledEvent event) {
        // Only SlotState events are routed here, so the cast assumes that type; any other event
        // type would throw ClassCastException.
        SlotState typedEvent = (SlotState) event;
        // A count of 0, or one above the number of BattleFeature values, indexes outside the table
        // and throws ArrayIndexOutOfBoundsException.
        switch (EnumOrdinalMaps.objectTypeOrdinals[typedEvent.getCount() - 1]) {
            case 1:
                new TeamLevelUpScreen(typedEvent.getLimit()).scheduleRefresh();
                break;
            case 2:
                new VipLevelUpScreen().scheduleShow();
                break;
            case 3:
                FactionTaskVictoryPopup popup = new FactionTaskVictoryPopup(VictoryType.STANDARD);
                popup.show(true);
                break;
        }
    }
}
