/*
 * On click, asks the server to switch the account time zone to the stored millisecond offset,
 * sending a time zone id worked out from that offset along with it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.util.TimeUtil;

final class TimeZoneChangeListener extends VisibleClickListener {

    /** The parent screen */
    private SettingsScreen screen;
    /** The new offset value */
    private int offsetMillis;
    
    TimeZoneChangeListener(SettingsScreen screen, int offsetMillis) {
        this.screen = screen;
        this.offsetMillis = offsetMillis;
    }

    @Override
    public void onClick(InputEvent event) {
        // The same offset is sent twice: once as the raw millisecond value and once as the id that
        // TimeUtil resolves from it.
        String newTimeZone = TimeUtil.timeZoneIdForOffset(this.offsetMillis);
        ServerRequests.updateTimezone(this.offsetMillis, newTimeZone);
    }
}
