/*
 * Handles the confirm button of CompleteMissionDialog: when an event is running it reports the
 * task as completed to the server, then passes a success result with the target's quantity to the
 * dialog's callback and hides the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.objects.MapEventInfo;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class CompleteMissionConfirmListener extends VisibleClickListener {
    private CompleteMissionDialog dialog;
    private PortalLordsDataImpl info;
    private MapEventInfo target;

    CompleteMissionConfirmListener(CompleteMissionDialog completeMissionDialog, PortalLordsDataImpl portalLordsDataImpl, MapEventInfo mapEventInfo) {
        this.dialog = completeMissionDialog;
        this.info = portalLordsDataImpl;
        this.target = mapEventInfo;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (WarStatsTracker.hasCurrentEvent()) {
            // info comes from WarStatsTracker.getCurrentQuestEvent() when the dialog is built, and
            // it is only dereferenced inside this check.
            ServerRequests.completeFactionTask(this.info.getEntry(this.target.uid));
        }
        if (this.dialog.completion != null) {
            // A null callback is skipped, and the dialog still closes.
            this.dialog.completion.onResult(true, this.target.quantity);
        }
        this.dialog.hide();
    }
}
