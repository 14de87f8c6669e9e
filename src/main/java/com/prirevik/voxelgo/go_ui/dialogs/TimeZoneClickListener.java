package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

import java.util.TimeZone;

/**
 * Reports the chosen zone to the callback if there is one, then calls hide() on the dialog.
 */
final class TimeZoneClickListener extends VisibleClickListener {
    private TimeZonePickerDialog dialog;
    private TimeZoneListener callback;
    private TimeZone zone;

    TimeZoneClickListener(TimeZonePickerDialog timeZonePickerDialog, TimeZoneListener l, TimeZone zone) {
        dialog = timeZonePickerDialog;
        callback = l;
        this.zone = zone;
    }

    @Override
    public void onClick(InputEvent event) {
        // The listener may be null, in which case only the dialog step runs.
        if(callback != null){ 
            callback.onTimeZoneSelected(zone); 
        }
        dialog.hide();
    }
}
