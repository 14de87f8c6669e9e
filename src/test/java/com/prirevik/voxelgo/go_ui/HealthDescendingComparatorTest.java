package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.prirevik.voxelgo.game.objects.match.FlagImpl;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;

/**
 * The war team picker (UnitSortOrders.byHeroEntry) lists the strongest team first, by the
 * lineup's stage2 power that the team rows show.
 */
public class HealthDescendingComparatorTest {

    private static FlagImpl team(final int power) {
        final WarLineupInfo info = new WarLineupInfo();
        info.stage2.power = power;
        return new FlagImpl(info);
    }

    @Test
    public void strongestTeamFirst() {
        final List<FlagImpl> teams = new ArrayList<>();
        teams.add(team(50));
        teams.add(team(80));
        teams.add(team(20));
        Collections.sort(teams, new HealthDescendingComparator());
        assertEquals(80, teams.get(0).getData().stage2.power);
        assertEquals(20, teams.get(2).getData().stage2.power);
    }
}
