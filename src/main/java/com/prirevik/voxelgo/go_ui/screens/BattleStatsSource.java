/*
 * Getters a results screen can use for the defender and attacker formations, the list of battle
 * stats, and a unit's current and maximum health measured per round and per team.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.simulation2.BattleStats;
import com.prirevik.voxelgo.simulation.formation.Formation;

/**
 * Interface to provide battle statistics.
 */
public interface BattleStatsSource {

    public Array<Formation> getDefenderTeams();
    
    public Array<Formation> getAttackerTeams();

    public Array<BattleStats> getBattleStats();

    public float getRoundUnitHealth(UnitData unit);

    public float getRoundUnitMaxHp(UnitData unit);

    public float getTeamUnitHealth(UnitData unit);

    public float getTeamUnitMaxHp(UnitData unit);

}
