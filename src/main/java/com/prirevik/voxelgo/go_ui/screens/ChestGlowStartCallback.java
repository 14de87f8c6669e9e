/*
 * Tween callback that calls startIdleGlow on the screen when it fires. OpenChestScreen places it
 * at the end of the chest drop sequence.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class ChestGlowStartCallback implements aurelienribon.tweenengine.TweenCallback {
    private OpenChestScreen screen;

    ChestGlowStartCallback(OpenChestScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int eventType, aurelienribon.tweenengine.BaseTween<?> source) {
        this.screen.startIdleGlow();
    }
}
