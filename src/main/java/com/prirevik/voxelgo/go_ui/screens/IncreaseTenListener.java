/*
 * Debug change listener that raises the selected hero ten levels through
 * HeroRosterSync.setHeroLevel and then sends that hero as a DebugEditHeroes request.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;

final class IncreaseTenListener extends ChangeListener {
    private UnitDetailPanel owner;
    private DebugHeroEditorScreen context;

    IncreaseTenListener(UnitDetailPanel panel, DebugHeroEditorScreen screen) {
        this.owner = panel;
        this.context = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        UnitData unitData = this.owner.getSelectedUnit();
        // Level 7 becomes 17; the selected unit is read afresh on each click, so repeated presses
        // keep stepping by ten from whatever level the panel returns.
        HeroRosterSync.setHeroLevel(unitData, unitData.getLevel() + 10);
        DebugEditHeroes debugRequest = new DebugEditHeroes();
        debugRequest.heroes.add(MessageConverter.toNetworkUnitData(unitData));
        SupportUtils.sendDebugCommand(debugRequest);
    }
}
