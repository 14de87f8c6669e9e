/*
 * Check-list dialog for picking several heroes at once. Each row is green when the current user
 * already has unit data for that hero and blue otherwise. HeroChoiceCallback gives it the screen's
 * available heroes and the screen's live selectedHeroes set, and it attaches a close callback that
 * refreshes the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.dialogs.CheckCell;
import com.prirevik.voxelgo.go_ui.dialogs.SetSelectionList;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.Set;

final class ChooseHeroesDialog extends SetSelectionList {
    private DebugHeroEditorScreen screen;
    ChooseHeroesDialog(DebugHeroEditorScreen screen_, String str, Set set, Set set2) {
        super(str, set, set2);
        this.screen = screen_;
    }

    @Override
    protected final String toText(Object obj) {
        return DisplayStringUtil.unitName((UnitType) obj);
    }

    @Override
    protected final void updateCell(CheckCell checkCell, Object obj, boolean z) {
        UnitType unitType = (UnitType) obj;
        // Base styling runs first. The return after the green assignments keeps the blue ones
        // below from overwriting them.
        super.updateCell(checkCell, unitType, z);
        if (SupportUtils.game.getUser().getUnitData(unitType) != null) {
            checkCell.getStyle().up = this.skin.getDrawable(StandardButtonStyle.GREEN.upTexturePath);
            checkCell.getStyle().down = this.skin.getDrawable(StandardButtonStyle.GREEN.downTexturePath);
            checkCell.getStyle().checked = this.skin.getDrawable(StandardButtonStyle.GREEN.downTexturePath);
            return;
        }
        checkCell.getStyle().up = this.skin.getDrawable(StandardButtonStyle.BLUE.upTexturePath);
        checkCell.getStyle().down = this.skin.getDrawable(StandardButtonStyle.BLUE.downTexturePath);
        // As in the single-hero picker, the checked state for unowned heroes uses the BLUE_FILTER
        // down texture.
        checkCell.getStyle().checked = this.skin.getDrawable(StandardButtonStyle.BLUE_FILTER.downTexturePath);
    }
}
