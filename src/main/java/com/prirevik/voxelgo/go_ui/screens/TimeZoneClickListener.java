/*
 * Opens the time-zone picker from the zone button. The picker gets the screen's own zone list and
 * returns the choice through TimeZonePickedCallback.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class TimeZoneClickListener extends VisibleClickListener
{
    private CreateGuildScreen screen;

    TimeZoneClickListener(final CreateGuildScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(final InputEvent event) {
        this.screen.openTimeZonePicker();
    }

}
