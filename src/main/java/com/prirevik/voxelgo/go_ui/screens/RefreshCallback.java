/*
 * Completion callback that refreshes the chooser's hero grid and team panel, skipping whichever is
 * still null, then shows the aspect button only when the aspect-sort preference is on.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.util.UserPreference;

 final class RefreshCallback implements DoneCallback {
    private HeroChooser screen;

    RefreshCallback(HeroChooser chooser) {
        this.screen = chooser;
    }

    @Override
    public final void onDone() {
        if(this.screen.heroGrid != null) {
            this.screen.heroGrid.refresh();
        }

        if(this.screen.teamPanel != null) {
            this.screen.teamPanel.refresh();
        }

        ((HeroChooser) this.screen).aspectButton.setVisible(UserPreference.ASPECT_SORT_ON.getBoolean());
    }
}
