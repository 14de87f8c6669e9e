/*
 * Reacts to SlotState events registered under the meter's event id, and touches the meter only
 * when the event's count equals BattleFeature.INFLUENCE.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.BattleFeature;

final class InfluenceEventListener implements EventListener2 {
    private InfluenceMeter meter;

    InfluenceEventListener(InfluenceMeter meter) {
        this.meter = meter;
    }

    @Override
    public void onEvent(PooledEvent event) {
        SlotState ev = (SlotState) event;
        if (ev.getCount() == BattleFeature.INFLUENCE) {
            // Animated meters tween toward the new base value; others set it at once.
            if (this.meter.animates) {
                this.meter.animateToValue();
            } else {
                this.meter.refresh();
            }
        }
    }
}
