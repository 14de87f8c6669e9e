/*
 * Orders tournament rows by totalPower ascending for the default TEAM_POWER sort. Comparing 250
 * with 400 returns -150, so the 250 row sorts first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.Comparator;

final class TeamPowerComparator implements Comparator
{
    TeamPowerComparator(BattleArenaScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final int compare(Object first, Object second)
    {
        com.prirevik.voxelgo.network.messages.RoyalTournamentRow firstRow = (com.prirevik.voxelgo.network.messages.RoyalTournamentRow)first;
        com.prirevik.voxelgo.network.messages.RoyalTournamentRow secondRow = (com.prirevik.voxelgo.network.messages.RoyalTournamentRow)second;
        return firstRow.totalPower - secondRow.totalPower;
    }

    private BattleArenaScreen screen;
}
