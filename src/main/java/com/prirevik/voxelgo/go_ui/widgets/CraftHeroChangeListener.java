/*
 * Change listener on the tutorial-only unlock button. Each change grants one of the panel's item
 * to the user and, if a hero detail screen is on top, refreshes its equipment panel so the new
 * item shows.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import app.SupportUtils;

final class CraftHeroChangeListener extends ChangeListener {

    private CraftPanel panel;
    private LootItemKind hero;

    CraftHeroChangeListener(CraftPanel panel, LootItemKind hero) {
        this.panel = panel;
        this.hero = hero;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        SupportUtils.giveItem(hero, 1);
        BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
        if (screen instanceof HeroDetailScreen) {
            ((HeroDetailScreen) screen).refreshEquipmentPanel();
        }
    }

}
