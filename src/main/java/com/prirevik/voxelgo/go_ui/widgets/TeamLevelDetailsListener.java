package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Navigates to the guild shown in the widget. It does nothing until setGuildInfo has run and
 * data is set.
 */
final class TeamLevelDetailsListener extends VisibleClickListener {

    private TeamLevelWidget widget;

    TeamLevelDetailsListener(TeamLevelWidget teamLevelWidget) {
        this.widget = teamLevelWidget;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (this.widget.data == null) {
            return;
        }
        UiNavHelper.openScreenWithId(this.widget.data.summary.guildID);
    }
}
