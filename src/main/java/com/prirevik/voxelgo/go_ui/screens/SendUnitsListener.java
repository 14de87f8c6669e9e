package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;

/**
 * Debug button that sends roster-hero entries (skills at their level) built from the screen's
 * selected heroes in one debug command.
 */
final class SendUnitsListener extends ChangeListener {
    private UnitDetailPanel owner;
    private DebugHeroEditorScreen context;

    SendUnitsListener(UnitDetailPanel panel, DebugHeroEditorScreen screen) {
        this.owner = panel;
        this.context = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // The selection is read at click time, so changes made after setup are included.
        SupportUtils.sendDebugCommand(
            HeroRosterSync.rosterHeroEntries(SupportUtils.game.getUser(), this.owner.context.selectedHeroes));
    }
}
