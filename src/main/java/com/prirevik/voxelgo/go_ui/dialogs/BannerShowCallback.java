package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * When the show timeline ends, starts closing the banner with no user input.
 */
final class BannerShowCallback implements a.a.m {
    private BossFightBanner banner;

    BannerShowCallback(BossFightBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void a(int type) {
        this.banner.getEndIndex();
    }
}
