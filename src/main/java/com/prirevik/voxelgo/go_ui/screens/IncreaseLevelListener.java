/*
 * Debug change listener that raises the selected hero one level with HeroRosterSync.setHeroLevel,
 * then sends the updated unit in a one-hero DebugEditHeroes request.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;

final class IncreaseLevelListener extends ChangeListener {
    private UnitDetailPanel owner;
    private DebugHeroEditorScreen context;

    IncreaseLevelListener(UnitDetailPanel panel, DebugHeroEditorScreen screen) {
        this.owner = panel;
        this.context = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        UnitData unitData = this.owner.getSelectedUnit();
        // Sets the absolute level to the current level plus one, e.g. 9 gives 10; this happens
        // before conversion so the outgoing hero data already holds the new level.
        HeroRosterSync.setHeroLevel(unitData, unitData.getLevel() + 1);
        DebugEditHeroes debugRequest = new DebugEditHeroes();
        debugRequest.heroes.add(MessageConverter.toNetworkUnitData(unitData));
        SupportUtils.sendDebugCommand(debugRequest);
    }
}
