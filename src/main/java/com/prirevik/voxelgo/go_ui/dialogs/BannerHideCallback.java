package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Runs the banner's hide completion when the hide timeline ends.
 */
final class BannerHideCallback implements a.a.m {
    private BossFightBanner banner;

    BannerHideCallback(BossFightBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void a(int type) {
        this.banner.generateRsaKeyPair();
    }
}
