/*
 * When a unit is removed, drops that unit type's entry from the screen's hero list. It then
 * re-shows the screen with the user's current data for that type and the shortened list.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.UnitType;
import java.util.Iterator;

// VGO
final class UnitRemovedHandler implements UnitRemovedListener {
    private HeroDetailScreen screen;

    UnitRemovedHandler(HeroDetailScreen heroDetailScreen) {
        this.screen = heroDetailScreen;
    }

    @Override
    public final void onUnitRemoved(UnitType unitType) {
        UnitData td = null;
        Iterator iterator = this.screen.heroList.iterator();
        // The scan keeps the last match, so only one entry of that type is removed even if there
        // are duplicates.
        while (iterator.hasNext()) {
            UnitData unitData = (UnitData) iterator.next();
            if (unitData.getUnitType() == unitType) {
                td = unitData;
            }
        }
        if (td != null) {
            this.screen.heroList.remove(td);
        }
        this.screen.showHero(SupportUtils.game.getUser().getUnitData(unitType), this.screen.heroList);
    }
}
