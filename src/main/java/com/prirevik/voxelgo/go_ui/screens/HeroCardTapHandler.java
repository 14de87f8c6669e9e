/*
 * Chooses what selecting a hero card opens, based on the hero's ascension state. A hero at the top
 * tier gets an error, a hero that can ascend now gets the detail screen in ascension mode, and any
 * other hero gets the requirements dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.ascension.AscensionRequirements;
import com.prirevik.voxelgo.go_ui.widgets.SelectionCallback;
import com.prirevik.voxelgo.errors.ActionError;
import app.SupportUtils;

import java.util.List;

final class HeroCardTapHandler implements SelectionCallback {

    private HeroManagementScreen screen;
    private List units;

    HeroCardTapHandler(HeroManagementScreen screen, List units) {
        this.screen = screen;
        this.units = units;
    }

    @Override
    public final void onSelect(UnitData unit) {
        // With a maximum of 3, a hero at tier 3 or above stops here. With a maximum of 0, every
        // hero at tier 0 or above stops here.
        if (unit.getTier() >= ContentHelper.getContentStats().getMaxAscension()) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.MAX_LEVEL_HERO);
            return;
        }
        if (AbilityRules.canAscend(unit)) {
            SupportUtils.game.getScreenManager().showScreen(new HeroDetailScreen(unit, this.units, false, HeroDetailMode.ASCENSION));
            return;
        }
        new AscensionRequirements(unit).show();
    }
}
