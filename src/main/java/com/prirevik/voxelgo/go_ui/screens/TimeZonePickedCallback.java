/*
 * Passes the zone chosen in the picker to the screen's setTimeZone, which snaps it to a listed
 * zone if needed and updates the button label.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.TimeZoneListener;

import java.util.TimeZone;

final class TimeZonePickedCallback implements TimeZoneListener
{
    private CreateGuildScreen screen;

    TimeZonePickedCallback(final CreateGuildScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTimeZoneSelected(final TimeZone tz) {
        this.screen.setTimeZone(tz);
    }

}
