/*
 * Filterable picker that lists the screen's hero choices, where the DEFAULT entry stands for
 * switching to multi-selection. Each row takes its text from toText and its colours from
 * updateCell. DEFAULT is orange, heroes the current user already has unit data for are green, and
 * all others are blue. The chosen entry is passed to the SelectionCallback2 given to the
 * constructor.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.dialogs.FilterableList;
import com.prirevik.voxelgo.go_ui.dialogs.PillCell;
import com.prirevik.voxelgo.go_ui.dialogs.SelectionCallback2;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.List;

final class ChooseHeroDialog extends FilterableList {
    private DebugHeroEditorScreen screen;
    ChooseHeroDialog(DebugHeroEditorScreen screen_, String str, List list, List list2, SelectionCallback2<UnitType> selectionCallback) {
        super(str, list, list2, selectionCallback);
        this.screen = screen_;
    }

    @Override
    protected final String toText(Object obj) {
        UnitType unitType = (UnitType) obj;
        // DEFAULT is the entry DebugHeroEditorScreen puts first in heroChoices; HeroChoiceCallback
        // answers it by opening the multi-hero dialog, so it gets a label instead of a unit name.
        if (unitType == UnitType.DEFAULT) {
            return "Choose Multiple...";
        }
        return DisplayStringUtil.unitName(unitType);
    }

    @Override
    protected final void updateCell(PillCell pillCell, int i, Object obj, boolean z) {
        UnitType unitType = (UnitType) obj;
        // The base update runs before the style assignments below, so the colours set here are the
        // ones that stay.
        super.updateCell(pillCell, i, unitType, z);
        if (unitType == UnitType.DEFAULT) {
            pillCell.getStyle().up = this.skin.getDrawable(StandardButtonStyle.ORANGE.upTexturePath);
            pillCell.getStyle().down = this.skin.getDrawable(StandardButtonStyle.ORANGE.downTexturePath);
            pillCell.getStyle().checked = this.skin.getDrawable(StandardButtonStyle.ORANGE.downTexturePath);
        } else if (SupportUtils.game.getUser().getUnitData(unitType) != null) {
            pillCell.getStyle().up = this.skin.getDrawable(StandardButtonStyle.GREEN.upTexturePath);
            pillCell.getStyle().down = this.skin.getDrawable(StandardButtonStyle.GREEN.downTexturePath);
            pillCell.getStyle().checked = this.skin.getDrawable(StandardButtonStyle.GREEN.downTexturePath);
        } else {
            pillCell.getStyle().up = this.skin.getDrawable(StandardButtonStyle.BLUE.upTexturePath);
            pillCell.getStyle().down = this.skin.getDrawable(StandardButtonStyle.BLUE.downTexturePath);
            // In this branch the checked state uses the BLUE_FILTER down texture rather than plain
            // BLUE, unlike the orange and green branches.
            pillCell.getStyle().checked = this.skin.getDrawable(StandardButtonStyle.BLUE_FILTER.downTexturePath);
        }
    }
}
