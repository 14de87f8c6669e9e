/*
 * Adapts an ArenaBattleScreen to BattleStatsSource by reading the screen's fields on every call,
 * so results follow the screen's current state. The three list getters hand back the screen's own
 * battleStats, defenderTeams and attackerTeams arrays. The four health lookups find the first
 * BattleUnit whose getUnitInfo is the very UnitData passed in. Round lookups scan roundUnits, and
 * team lookups scan each inner array of unitGroups in order. Each lookup returns 0 when no unit
 * matches, so a caller cannot tell a missing unit from one at zero health.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.simulation2.BattleStats;
import com.prirevik.voxelgo.simulation.formation.Formation;

import java.util.Iterator;

final class ArenaBattleSource implements BattleStatsSource
{
    ArenaBattleSource(ArenaBattleScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final Array<BattleStats> getBattleStats()
    {
        return this.screen.battleStats;
    }

    @Override
    public final Array<Formation> getDefenderTeams()
    {
        return this.screen.defenderTeams;
    }

    @Override
    public final float getRoundUnitHealth(UnitData unitData)
    {
        Iterator iterator = this.screen.roundUnits.iterator();

        BattleUnit unit;
        // hasNext is checked before each next, so an empty roundUnits returns 0 without reading
        // anything. The loop condition compares by reference, so a distinct but equal UnitData
        // never matches.
        do
        {
            if (!iterator.hasNext())
            {
                return 0.0F;
            }

            unit = (BattleUnit)iterator.next();
        }
        while (unit.getUnitInfo() != unitData);

        return unit.getHealth();
    }

    @Override
    public final float getRoundUnitMaxHp(UnitData unitData)
    {
        Iterator iterator = this.screen.roundUnits.iterator();

        BattleUnit unit;
        do
        {
            if (!iterator.hasNext())
            {
                return 0.0F;
            }

            unit = (BattleUnit)iterator.next();
        }
        while (unit.getUnitInfo() != unitData);

        return unit.getMaxHP();
    }

    @Override
    public final Array<Formation> getAttackerTeams()
    {
        return this.screen.attackerTeams;
    }

    @Override
    public final float getTeamUnitHealth(UnitData unitData)
    {
        Iterator teams = this.screen.unitGroups.iterator();

        while (teams.hasNext())
        {
            // Each element of unitGroups is cast to Array, so a group of any other type fails here
            // at runtime.
            Iterator teamUnits = ((Array)teams.next()).iterator();

            while (teamUnits.hasNext())
            {
                BattleUnit unit = (BattleUnit)teamUnits.next();

                if (unit.getUnitInfo() == unitData)
                {
                    return unit.getHealth();
                }
            }
        }

        return 0.0F;
    }

    @Override
    public final float getTeamUnitMaxHp(UnitData unitData)
    {
        Iterator teams = this.screen.unitGroups.iterator();

        while (teams.hasNext())
        {
            Iterator teamUnits = ((Array)teams.next()).iterator();

            while (teamUnits.hasNext())
            {
                BattleUnit unit = (BattleUnit)teamUnits.next();

                if (unit.getUnitInfo() == unitData)
                {
                    return unit.getMaxHP();
                }
            }
        }

        return 0.0F;
    }

    private ArenaBattleScreen screen;
}
