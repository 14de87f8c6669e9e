/*
 * Click handler that ends combat on the battle attack screen it was built with, by calling that
 * screen's endCombat.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class EndCombatListener extends VisibleClickListener {
    private BattleAttackScreen screen;

    EndCombatListener(BattleAttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.screen.endCombat();
    }
}
