/*
 * Debug change listener that sends max-level hero entries for the panel screen's current selection
 * as one debug command.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;

final class SendFilteredListener extends ChangeListener {
    private  UnitDetailPanel owner;
    private  DebugHeroEditorScreen context;

    SendFilteredListener(UnitDetailPanel panel, DebugHeroEditorScreen screen) {
        this.owner = panel;
        this.context = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // Uses the same builder as the filtered-units button, but the set comes from
        // owner.context.selectedHeroes at click time rather than from unit filters.
        SupportUtils.sendDebugCommand(
            HeroRosterSync.maxLevelHeroEntries(SupportUtils.game.getUser(), this.owner.context.selectedHeroes));
    }
}
