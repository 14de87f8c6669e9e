/*
 * Cycles the debug screen's auto-ping interval on each click and keeps the toggle button's text
 * and checked state in step with the new interval.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class AutoPingToggleListener extends ClickListener {
    private DebugTimeSyncScreen screen;
    private WrappedTextButton toggle;

    AutoPingToggleListener(DebugTimeSyncScreen screen, WrappedTextButton toggle) {
        this.screen = screen;
        this.toggle = toggle;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Moves to the interval with the next ordinal, passing NONE as the default value for
        // AdNetwork.fromOrdinal; update2 reads this field to decide when to send pings.
        screen.autoPing = AdNetwork.fromOrdinal(AutoPingInterval.class, screen.autoPing.ordinal() + 1, AutoPingInterval.NONE);
        toggle.setText("Auto-Ping" + String.valueOf(screen.autoPing));
        // The button shows as checked only for intervals with a positive period, so it is
        // unchecked for NONE.
        toggle.setChecked(screen.autoPing.intervalMillis > 0);
    }
}
