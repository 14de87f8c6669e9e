/*
 * Filters the hero selection dialog opened by DebugHeroPickerListener down to hero types the
 * player owns that pass the blacksmith availability check.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.network.messages.UnitType;

final class HeroEnumFilter implements Predicate {

    private DebugHeroPickerListener parent;

    HeroEnumFilter(DebugHeroPickerListener debugHeroPickerListener) {
        this.parent = debugHeroPickerListener;
    }

    @Override
    public final boolean evaluate(Object obj) {
        UnitType unitType = (UnitType) obj;
        // The checks short-circuit left to right, so DEFAULT is dropped first and getUnitData only
        // runs for types that pass isAvailable. A null unit data means the player lacks that hero.
        return unitType != UnitType.DEFAULT && BlacksmithAvailability.isAvailable(unitType) && this.parent.playerData.getUnitData(unitType) != null;
    }
}
