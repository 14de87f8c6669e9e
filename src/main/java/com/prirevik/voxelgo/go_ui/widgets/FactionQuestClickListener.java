/*
 * Opens the faction quest screen from the map HUD's quest button by navigating to
 * ScreenId.FACTION_QUEST with "MapHUD" as the second argument.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;

final class FactionQuestClickListener extends ChangeListener {
    private MapHudGroup hud;

    FactionQuestClickListener(MapHudGroup hud) {
        this.hud = hud;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Runs on every change event from the button, regardless of which actor fired it.
        UiNavHelper.navigateTo(ScreenId.FACTION_QUEST, "MapHUD");
    }
}
