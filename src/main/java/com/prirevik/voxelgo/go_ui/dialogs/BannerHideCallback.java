/*
 * Tween callback for the end of the boss banner's close timeline: when the tween engine fires it,
 * the banner is popped off its screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class BannerHideCallback implements aurelienribon.tweenengine.TweenCallback {
    private BossFightBanner banner;

    BannerHideCallback(BossFightBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
        this.banner.popWindow();
    }
}
