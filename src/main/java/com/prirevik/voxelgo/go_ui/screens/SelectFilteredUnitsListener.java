/*
 * Debug change listener that collects every unit type passing five filters and sends
 * HeroRosterSync's max-level entries for them, for the current user, in one debug command.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.EnumSet;
import java.util.Set;

final class SelectFilteredUnitsListener extends ChangeListener {
    private  DebugScreen screen;

    SelectFilteredUnitsListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // EnumSet keeps types in declaration order and ignores duplicates from getValues.
        Set<UnitType> units = EnumSet.noneOf(UnitType.class);

        for (UnitType unit : UnitType.getValues()) {
            // All five checks must hold, and && stops at the first failure, so later lookups run
            // only for types that passed the earlier ones. If none pass, the empty set is still
            // sent.
            if (unit != UnitType.DEFAULT
                && UnitStats.isPlayable(unit)
                && ContentHelper.getContentStats().isHeroAvailable(unit)
                && UnitStats.isSpecialUnit(unit) 
                && UnitStats.isFreeToSummon(unit)) {
                units.add(unit);
            }
        }

        SupportUtils.sendDebugCommand(
            HeroRosterSync.maxLevelHeroEntries(SupportUtils.game.getUser(), units));
    }
}
