/*
 * Accepts a unit at level zero or below whose player holds fewer of the item named by
 * UnitStats.getStoneCost than UnitStats.getHeroStoneTotal requires. The level test runs first, so
 * units above zero skip the inventory lookup.
 */
package com.prirevik.voxelgo.go_ui;

import app.SupportUtils;
import com.helpshift.util.ValueFilter;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;

final class UnitShardsIncompleteFilter implements ValueFilter<UnitData> {
    @Override
    public final boolean accepts(UnitData unit) {
        return (unit.getLevel() <= 0
                && (SupportUtils.game.getUser()
                        .getItemCount(UnitStats.getStoneCost(unit.getUnitType())) < UnitStats.getHeroStoneTotal(unit.getUnitType())));
    }
}
