/*
 * Click listener that creates and shows a new AbilityGuideScreen on every click; it is built with
 * a reference to the hero detail screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.AbilityGuideScreen;

// VGO
final class OpenWhatsNewClickListener extends VisibleClickListener {
    private HeroDetailScreen screen;

    OpenWhatsNewClickListener(HeroDetailScreen heroDetailScreen) {
        this.screen = heroDetailScreen;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        new AbilityGuideScreen().show();
    }
}
