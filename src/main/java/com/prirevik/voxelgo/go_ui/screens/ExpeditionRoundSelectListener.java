/*
 * Page-change listener that forwards the carousel's new page index to the bullet indicator, so the
 * highlighted bullet follows the chapter shown.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.BulletPointIndicator;
import com.prirevik.voxelgo.go_ui.widgets.PageChangeListener;

final class ExpeditionRoundSelectListener implements PageChangeListener {
    private ExpeditionMapScreen screen;
    private BulletPointIndicator list;

    ExpeditionRoundSelectListener(ExpeditionMapScreen screen, BulletPointIndicator bulletList) {
        this.screen = screen;
        this.list = bulletList;
    }

    @Override
    public final void onPageChanged(int idx) {
        this.list.onPageChanged(idx);
    }
}
