/*
 * Debug change listener that lowers the selected hero's star count by one and sends the edited
 * hero in a DebugEditHeroes request.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;

final class DecreaseCountListener extends ChangeListener {
    private UnitDetailPanel owner;
    private DebugHeroEditorScreen context;

    DecreaseCountListener(UnitDetailPanel panel, DebugHeroEditorScreen screen) {
        this.owner = panel;
        this.context = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        UnitData unitData = this.owner.getSelectedUnit();
        // The edit comes before toNetworkUnitData so the network form carries the new value, e.g.
        // 3 stars becomes 2; this method checks no lower bound.
        unitData.setStars(unitData.getStars() - 1);
        DebugEditHeroes debugRequest = new DebugEditHeroes();
        debugRequest.heroes.add(MessageConverter.toNetworkUnitData(unitData));
        SupportUtils.sendDebugCommand(debugRequest);
    }
}
