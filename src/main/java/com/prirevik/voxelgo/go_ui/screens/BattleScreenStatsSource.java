/*
 * Gives a stats consumer read access to a battle screen's state. The team and stats getters return
 * the screen's own arrays. The health lookups scan the screen's unit collections for the unit
 * whose info is the very same object as the one asked for.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.simulation2.BattleStats;
import com.prirevik.voxelgo.simulation.formation.Formation;

import java.util.Iterator;

final class BattleScreenStatsSource implements BattleStatsSource {
    private BattleScreen screen;

    BattleScreenStatsSource(BattleScreen battleScreen) {
        this.screen = battleScreen;
    }

    @Override
    public final Array<Formation> getDefenderTeams() {
        return this.screen.defenderTeams;
    }

    @Override
    public final Array<BattleStats> getBattleStats() {
        return this.screen.battleStats;
    }

    @Override
    public final Array<Formation> getAttackerTeams() {
        return this.screen.attackerTeams;
    }

    @Override
    public final float getRoundUnitHealth(UnitData unitData) {
        // Units are matched by reference identity, not equals, and the first match in roundUnits
        // wins.
        for (BattleUnit battleUnit : this.screen.roundUnits) {
            if (battleUnit.getUnitInfo() == unitData) {
                return battleUnit.getHealth();
            }
        }
        // A unit that is not in the round yields 0, which looks the same as a real health of 0.
        return 0.0f;
    }

    @Override
    public final float getRoundUnitMaxHp(UnitData unitData) {
        for (BattleUnit battleUnit : this.screen.roundUnits) {
            if (battleUnit.getUnitInfo() == unitData) {
                return battleUnit.getMaxHP();
            }
        }
        return 0.0f;
    }

    @Override
    public final float getTeamUnitHealth(UnitData unitData) {
        // Walks every group in order and returns the first unit found; a unit found in no group
        // gives 0.
        Iterator<Array<BattleUnit>> it = this.screen.unitGroups.iterator();
        while (it.hasNext()) {
            for (BattleUnit battleUnit : it.next()) {
                if (battleUnit.getUnitInfo() == unitData) {
                    return battleUnit.getHealth();
                }
            }
        }
        return 0.0f;
    }

    @Override
    public final float getTeamUnitMaxHp(UnitData unitData) {
        // Same scan as getTeamUnitHealth but reads max HP, so an unknown unit gives 0 here and
        // callers dividing by it must handle that.
        Iterator<Array<BattleUnit>> it = this.screen.unitGroups.iterator();
        while (it.hasNext()) {
            for (BattleUnit battleUnit : it.next()) {
                if (battleUnit.getUnitInfo() == unitData) {
                    return battleUnit.getMaxHP();
                }
            }
        }
        return 0.0f;
    }
}
