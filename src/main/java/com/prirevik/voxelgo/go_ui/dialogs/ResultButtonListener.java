/*
 * Click handler for the claim button: it completes the faction task on the server while an event
 * is running, reports success to the dialog's callback if there is one, then hides the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.objects.MapEventInfo;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ResultButtonListener extends VisibleClickListener {
    private ExpeditionResultDialog parent;
    private PortalLordsDataImpl item;
    private MapEventInfo reward;

    ResultButtonListener(ExpeditionResultDialog parent, PortalLordsDataImpl item, MapEventInfo reward) {
        this.parent = parent;
        this.item = item;
        this.reward = reward;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The task entry is looked up by the map event's uid only while an event is active;
        // without one the server call is skipped, but the callback and hide still run.
        if (WarStatsTracker.hasCurrentEvent()) {
            ServerRequests.completeFactionTask(item.getEntry(reward.uid));
        }
        if (this.parent.session != null) {
            this.parent.session.onResult(true, null);
        }
        this.parent.hide();
    }
}
