/*
 * After each layout, puts the table's origin at its centre, so the banner's horizontal scale and
 * its tween pivot about the middle rather than the bottom-left corner.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class BannerTable extends Table {
    private BossFightBanner banner;

    BannerTable(BossFightBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void layout() {
        super.layout();
        this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
    }
}
