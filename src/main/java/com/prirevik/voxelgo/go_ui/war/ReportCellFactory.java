/*
 * Slot provider for BattleReportPanel's unit rows. Each createSlot call returns a new HeroPortrait
 * in UNIT_MODE built from the stored skin, without the input setup that TouchCellFactory adds.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.go_ui.widgets.UnitSlotProvider;

final class ReportCellFactory implements UnitSlotProvider {

    private BattleReportPanel   owner;
    private AtlasSkin           context;

    ReportCellFactory(BattleReportPanel panel, AtlasSkin context) {
        owner = panel;
        this.context = context;
    }

    @Override
    public final HeroPortrait createSlot() {
        return new HeroPortrait(context, UnitDisplayMode.UNIT_MODE);
    }
}
