/*
 * Sends the "toggleSkipTraps" debug command on each change event, then relabels the button from
 * the current user's DEBUG_SKIP_TRAP account flag.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import app.SupportUtils;

final class SkipTrapsToggleListener extends ChangeListener {
    private DebugScreen screen;
    private WrappedTextButton label;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        SupportUtils.sendDebugCommand("toggleSkipTraps");
        // The flag is read right after the command is sent, so the label shows whatever value the
        // user holds at that moment. Any positive value prints true, and 0 or less prints false.
        label.setText("Skip Dng Traps: " + (0 < SupportUtils.game.getUser().getAccountFlagValue(AccountFlag.DEBUG_SKIP_TRAP) ? "true" : "false"));
    }

    SkipTrapsToggleListener(DebugScreen screen, WrappedTextButton label){
        this.screen= screen;
        this.label= label;
    }
}
