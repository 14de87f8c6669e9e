/*
 * Accept path of the mission choice dialog: sends the faction task request only when a current
 * event exists, then reports acceptance to the dialog's optional callback and hides the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.objects.MapEventInfo;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * The choice dialog's accept button: takes the task for the player (ServerRequests.selectFactionTask,
 * which nothing else sends), as MissionBuyListener declines it.
 */
final class MissionAcceptListener extends VisibleClickListener {
    private MissionChoiceDialog dialog;
    private PortalLordsDataImpl info;
    private MapEventInfo target;

    MissionAcceptListener(MissionChoiceDialog missionChoiceDialog, PortalLordsDataImpl portalLordsDataImpl, MapEventInfo mapEventInfo) {
        this.dialog = missionChoiceDialog;
        this.info = portalLordsDataImpl;
        this.target = mapEventInfo;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Without a current event no request is sent, but the callback and hide still run.
        if (WarStatsTracker.hasCurrentEvent()) {
            // The task entry is looked up by the target's uid in the Portal Lords data captured at
            // construction.
            ServerRequests.selectFactionTask(this.info.getEntry(this.target.uid));
        }
        // The callback is optional; when set it receives true and a null second argument.
        if (this.dialog.callback != null) {
            this.dialog.callback.onResult(true, null);
        }
        this.dialog.hide();
    }
}
