/*
 * Handles taps on a WarTeamPanel pill. It first notifies the panel's changeListener with null
 * actor and event, then plays a random variant of the pill sound. Finally it shows a
 * ScreenWithInfoButton for the panel's lineup kind, passing the class of the screen that was on
 * top.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.ScreenWithInfoButton;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;

final class PillClickListener extends VisibleClickListener {

    private WarTeamPanel owner;

    PillClickListener(WarTeamPanel panel) {
        owner = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The listener is optional, so the panel is notified only when one has been set.
        if (owner.changeListener != null) {
            owner.changeListener.changed(null, null);
        }
        SupportUtils.game.getSoundManager().playRandomVariant("ui_pill_button");
        ScreenManager manager = SupportUtils.game.getScreenManager();
        LineupType kind = owner.kind;
        WarLineupSlot warLineupSlot = owner.homeTeam;
        // The top screen's class is read before showScreen runs, so it names the screen the tap
        // came from rather than the new one.
        Class pauseScreen = SupportUtils.game.getScreenManager().getTopScreen()
                .getClass();
        manager.showScreen(new ScreenWithInfoButton(kind, pauseScreen));
    }
}
