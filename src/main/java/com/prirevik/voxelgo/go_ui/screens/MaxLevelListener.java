/*
 * Debug change listener that aligns the selected hero's rarity with its current level, then sends
 * the hero in a DebugEditHeroes request.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;

final class MaxLevelListener extends ChangeListener {
    private UnitDetailPanel owner;
    private DebugHeroEditorScreen context;

    MaxLevelListener(UnitDetailPanel panel, DebugHeroEditorScreen screen) {
        this.owner = panel;
        this.context = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        UnitData unitData = this.owner.getSelectedUnit();
        // Looks up the rarity that HeroProgression pairs with this unit type at this level and
        // resets the hero to it; the level is only an input here, and this method does not set it.
        HeroRosterSync.resetHeroToRarity(unitData, HeroProgression.getRarityForLevel(unitData.getUnitType(), unitData.getLevel()));
        DebugEditHeroes debugRequest = new DebugEditHeroes();
        debugRequest.heroes.add(MessageConverter.toNetworkUnitData(unitData));
        SupportUtils.sendDebugCommand(debugRequest);
    }
}
