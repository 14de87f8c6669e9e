/*
 * Debug change listener that sets the selected hero's stars to exactly 5 and sends the unit in a
 * DebugEditHeroes request.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;

final class SetCountToFiveListener extends ChangeListener {
    private  UnitDetailPanel owner;
    private  DebugHeroEditorScreen context;

    SetCountToFiveListener(UnitDetailPanel panel, DebugHeroEditorScreen screen) {
        this.owner = panel;
        this.context = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        UnitData unitData = this.owner.getSelectedUnit();
        // This is an absolute value, not a step: a hero at 2 or at 7 stars ends at 5, and repeated
        // clicks resend the same value.
        unitData.setStars(5);
        DebugEditHeroes debugRequest = new DebugEditHeroes();
        debugRequest.heroes.add(MessageConverter.toNetworkUnitData(unitData));
        SupportUtils.sendDebugCommand(debugRequest);
    }
}
