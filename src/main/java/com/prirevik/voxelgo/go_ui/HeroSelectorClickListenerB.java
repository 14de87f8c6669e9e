/*
 * Click listener that only plays the hero-selector button sound via the game's sound manager.
 */
package com.prirevik.voxelgo.go_ui;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class HeroSelectorClickListenerB extends VisibleClickListener {

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getSoundManager().play("ui_hero_selector_button");
    }
}
