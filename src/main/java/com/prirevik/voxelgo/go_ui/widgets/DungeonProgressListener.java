/*
 * Event bus listener registered by the progress widget. When a slot-state event reports a resource
 * change, it refreshes the widget's depth label and animates the bar to the current progress.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.BattleFeature;

final class DungeonProgressListener implements EventListener2 {

    private DungeonProgressWidget widget;

    DungeonProgressListener(DungeonProgressWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onEvent(PooledEvent event) {
        SlotState typedEvent = (SlotState) event;
        // The event's count carries the kind of change. Only the resource-change value triggers an
        // update, and every other value is ignored.
        switch (typedEvent.getCount()) {
            case BattleFeature.RESOURCES_CHANGED:
                widget.updateLabel();
                widget.setProgressAnimated(widget.getProgress(), true);
        }
    }
}
