package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;

/**
 * Debug button that sends roster-hero item entries for the selected heroes, read at click time, in
 * one debug command.
 */
final class SendSelectedListener extends ChangeListener {
    private  UnitDetailPanel owner;
    private  DebugHeroEditorScreen context;

    SendSelectedListener(UnitDetailPanel panel, DebugHeroEditorScreen screen) {
        this.owner = panel;
        this.context = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // The same call as the Max Items button of DebugCheatTable (RemoveFromUnitListener).
        SupportUtils.sendDebugCommand(HeroRosterSync.rosterHeroItemEntries(SupportUtils.game.getUser(), this.owner.context.selectedHeroes));
    }
}
