/*
 * Debug change listener that shows a HeroPromotedScreen for CHOSEN_ONE with a fixed reward set, so
 * the promotion screen can be viewed without a real promotion.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.dialogs.HeroPromotedScreen;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.EnumMap;
import java.util.Map;

final class OpenChosenOneRewardListener extends ChangeListener {
    private DebugScreen screen;

    OpenChosenOneRewardListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        SupportUtils.game.getUser().getUnits().iterator().next();
        UnitType newHero = UnitType.CHOSEN_ONE;
        // Iterating an EnumMap yields its entries in ResourceType declaration order, not insertion
        // order, so the two gear rewards follow the enum's order.
        Map<ResourceType, Integer> resourceRewards = new EnumMap<>(ResourceType.class);
        resourceRewards.put(ResourceType.EPIC_GEAR_POLISH, 100);
        resourceRewards.put(ResourceType.EPIC_GEAR_SHINE, 10000);
        SupportUtils.game.getScreenManager().showScreen(new HeroPromotedScreen(newHero, 10, null, resourceRewards));
    }
}
