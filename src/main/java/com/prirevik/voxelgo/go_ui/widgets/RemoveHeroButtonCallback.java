package com.prirevik.voxelgo.go_ui.widgets;

import anim.tween.IntCallback;

/**
 * Removes an animated shadow icon from the stage once its tween has finished.
 */
final class RemoveHeroButtonCallback implements IntCallback {
    private CraftPanel panel;
    private ItemSlot2 heroButton;

    RemoveHeroButtonCallback(CraftPanel panel, ItemSlot2 heroButton) {
        this.panel = panel;
        this.heroButton = heroButton;
    }

    @Override
    public final void onEvent(int arg0) {
        heroButton.remove();
    }
}
