/*
 * Header button handler that opens the single-hero picker over the screen's hero choices.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

import java.util.ArrayList;

final class ChooseHeroClickListener extends VisibleClickListener {
    private DebugHeroEditorScreen screen;
    ChooseHeroClickListener(DebugHeroEditorScreen screen_) {
        this.screen = screen_;
    }
    @Override
    public final void onClick(InputEvent event) {
        // The current selection is copied into a new list so the dialog gets its own list rather
        // than the screen's live set; the pick comes back through HeroChoiceCallback.
        new ChooseHeroDialog(this.screen, "Choose Hero", this.screen.heroChoices,
                new ArrayList<>(this.screen.selectedHeroes), new HeroChoiceCallback(this.screen)).show();
    }
}
