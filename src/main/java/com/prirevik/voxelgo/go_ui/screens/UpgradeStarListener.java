/*
 * Debug change listener that moves the selected hero to the next RarityTier, first raising its
 * level if the new tier needs more, then sends the hero as a DebugEditHeroes request.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;
import com.prirevik.voxelgo.network.messages.RarityTier;

final class UpgradeStarListener extends ChangeListener {
    private UnitDetailPanel owner;
    private DebugHeroEditorScreen context;

    UpgradeStarListener(UnitDetailPanel panel, DebugHeroEditorScreen screen) {
        this.owner = panel;
        this.context = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        UnitData unitData = this.owner.getSelectedUnit();
        // Asks for the tier one ordinal above the current rarity, with WHITE given as the fallback
        // argument.
        RarityTier rarity = AdNetwork.fromOrdinal(RarityTier.class, unitData.getRarity().ordinal() + 1, RarityTier.WHITE);
        int requiredLevel = HeroProgression.getRequiredLevel(unitData.getUnitType(), rarity);
        // The level only goes up here: with a required level of 30, a level-22 hero is set to 30
        // while a level-35 hero keeps 35.
        if (requiredLevel > unitData.getLevel()) {
            HeroRosterSync.setHeroLevel(unitData, requiredLevel);
        }

        // The rarity reset comes after the level change, so the hero already has at least the
        // required level when the new tier is applied.
        HeroRosterSync.resetHeroToRarity(unitData, rarity);
        DebugEditHeroes debugRequest = new DebugEditHeroes();
        debugRequest.heroes.add(MessageConverter.toNetworkUnitData(unitData));
        SupportUtils.sendDebugCommand(debugRequest);
    }
}
