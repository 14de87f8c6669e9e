/*
 * Opens the guild's screen when the team level panel itself is tapped.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class TeamLevelTouchListener extends VisibleClickListener {

    private TeamLevelWidget widget;

    TeamLevelTouchListener(TeamLevelWidget teamLevelWidget) {
        this.widget = teamLevelWidget;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Does nothing for an event that another listener has already marked handled.
        if (event.isHandled()) {
            return;
        }

        // data stays null until setGuildInfo runs, so a tap before then does nothing.
        if (this.widget.data != null) {
            UiNavHelper.openScreenWithId(this.widget.data.summary.guildID);
        }
    }
}
