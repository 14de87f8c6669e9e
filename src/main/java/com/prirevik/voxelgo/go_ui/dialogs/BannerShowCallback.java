/*
 * Tween callback that ends the boss banner's open timeline: it is queued 2.55 s after opening
 * starts and asks the banner to hide.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class BannerShowCallback implements aurelienribon.tweenengine.TweenCallback {
    private BossFightBanner banner;

    BannerShowCallback(BossFightBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
        this.banner.hide();
    }
}
