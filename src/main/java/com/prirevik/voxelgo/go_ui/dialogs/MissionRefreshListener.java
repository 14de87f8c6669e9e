/*
 * Follows the same flow as MissionBuyListener but passes true to dismissFactionTask, and first
 * checks a refresh limit. Once count reaches limit it shows a message on the top screen and leaves
 * the dialog open, with no request and no callback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.objects.MapEventInfo;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class MissionRefreshListener extends VisibleClickListener {
    private MissionChoiceDialog dialog;
    /**
     * Both values are fixed when the listener is built, so the check reflects the counts as they
     * were when the dialog was created.
     */
    private int count;
    private int limit;
    private PortalLordsDataImpl info;
    private MapEventInfo target;

    MissionRefreshListener(MissionChoiceDialog missionChoiceDialog, int i, int i2, PortalLordsDataImpl portalLordsDataImpl, MapEventInfo mapEventInfo) {
        this.dialog = missionChoiceDialog;
        this.count = i;
        this.limit = i2;
        this.info = portalLordsDataImpl;
        this.target = mapEventInfo;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Example: count 3 with limit 3 is blocked, while count 2 with limit 3 goes ahead. A limit
        // of 0 or less blocks every click.
        if (this.count >= this.limit) {
            SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.noRefreshesLeftMessage, false);
            return;
        }
        if (WarStatsTracker.hasCurrentEvent()) {
            ServerRequests.dismissFactionTask(this.info.getEntry(this.target.uid), true);
        }
        if (this.dialog.callback != null) {
            this.dialog.callback.onResult(true, null);
        }
        this.dialog.hide();
    }
}
