/*
 * Unit-tap listener that ignores which portrait was tapped and only shows the select notice as an
 * error on the top screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.resources.UiResources;
import app.SupportUtils;

final class CraftNoticeListener implements UnitSelectListener {

    private FormationTable screen;

    CraftNoticeListener(FormationTable screen) {
        this.screen = screen;
    }

    @Override
    public final void onUnitTapped(HeroPortrait button) {
        SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.selectNotice);
    }

}
