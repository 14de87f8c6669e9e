/*
 * Click handler for the change button of TimeZoneDialog. It sends the device offset taken when the
 * dialog was built, plus the zone id TimeUtil gives for that offset, through
 * ServerRequests.updateTimezone, and then hides the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.util.TimeUtil;

final class SetTimeZoneListener extends VisibleClickListener {

    private TimeZoneDialog dialog;

    /**
     * Milliseconds, narrowed from long by TimeZoneDialog. Offsets of up to about 14 hours
     * (50,400,000 ms) fit in an int.
     */
    private int offset;

    SetTimeZoneListener(TimeZoneDialog timeZoneDialog, int i) {
        this.dialog = timeZoneDialog;
        this.offset = i;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        ServerRequests.updateTimezone(this.offset, TimeUtil.timeZoneIdForOffset(this.offset));
        this.dialog.hide();
    }
}
