/*
 * Runnable that makes the iconBackground of the DismissAnimationListener's dialog visible and
 * plays a random variant of the epic_stars_explode sound.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;

final class StarsExplodeRunnable implements Runnable {
    private DismissAnimationListener panel;

    StarsExplodeRunnable(DismissAnimationListener panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.dialog.iconBackground.setVisible(true);
        SupportUtils.game.getSoundManager().playRandomVariant("epic_stars_explode");
    }
}
