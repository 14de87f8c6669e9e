/*
 * Rerolls every lineup using one randomly drawn set of stars, level, promotion and rarity that all
 * the lineups share.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.RarityTier;

final class RandomizeAllListener extends ChangeListener {
    private CombatSimScreen screen;

    RandomizeAllListener(CombatSimScreen screen) {
        this.screen = screen;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        // Stars range from 1 to 5 and level from 1 to 20.
        int stars = this.screen.random.nextInt(5) + 1;
        int level = this.screen.random.nextInt(20) + 1;
        // nextInt(1) always returns 0, so promotion is always 1.
        int promotion = this.screen.random.nextInt(1) + 1;
        // The index is drawn from 1 to length minus 1, so the first constant is never picked; with
        // five constants, only indices 1 to 4 can come up.
        RarityTier rarity = RarityTier.getCachedValues()[this.screen.random.nextInt(RarityTier.getCachedValues().length - 1) + 1];
        for (int id = 0; id < this.screen.lineups.size; id++) {
            this.screen.randomizeLineup(id, this.screen.random, this.screen.lineups.get(id), rarity, stars, level, promotion);
        }
    }
}
