/*
 * Orders tournament rows by yourHighScore in ascending order for the SCORE sort. Comparing 40 with
 * 90 returns 40 - 90 = -50, so the 40 row sorts first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.Comparator;

final class ScoreComparator implements Comparator
{
    ScoreComparator(BattleArenaScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final int compare(Object first, Object second)
    {
        com.prirevik.voxelgo.network.messages.RoyalTournamentRow firstRow = (com.prirevik.voxelgo.network.messages.RoyalTournamentRow)first;
        com.prirevik.voxelgo.network.messages.RoyalTournamentRow secondRow = (com.prirevik.voxelgo.network.messages.RoyalTournamentRow)second;
        return firstRow.yourHighScore - secondRow.yourHighScore;
    }

    private BattleArenaScreen screen;
}
