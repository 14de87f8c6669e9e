/*
 * Deferred task that opens the same single-hero picker as the header button; buildUi schedules it
 * to run after a short delay.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.ArrayList;

final class ChooseHeroRunnable implements Runnable {
    private DebugHeroEditorScreen screen;
    ChooseHeroRunnable(DebugHeroEditorScreen editorScreen) {
        this.screen = editorScreen;
    }
    @Override
    public final void run() {
        new ChooseHeroDialog(this.screen, "Choose Hero", this.screen.heroChoices,
                new ArrayList<>(this.screen.selectedHeroes), new HeroChoiceCallback(this.screen)).show();
    }
}
