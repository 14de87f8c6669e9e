package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.prirevik.voxelgo.network.messages.WarLineupInfo;
import com.prirevik.voxelgo.network.messages.WarMemberInfo;

/**
 * The guild war's two roster orders: members by user id, highest first, and lineups by the power
 * of their second stage, strongest first, whatever their first stage.
 */
public class WarRosterOrdersTest {

    private static WarMemberInfo member(final long userId) {
        final WarMemberInfo member = new WarMemberInfo();
        member.user.userId = userId;
        return member;
    }

    private static WarLineupInfo lineup(final int firstStage, final int secondStage) {
        final WarLineupInfo lineup = new WarLineupInfo();
        lineup.stage1.power = firstStage;
        lineup.stage2.power = secondStage;
        return lineup;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void membersHighestIdFirst() {
        final WarMemberInfo first = member(3L);
        final WarMemberInfo second = member(1207L);
        final WarMemberInfo third = member(88L);
        final List<WarMemberInfo> members = new ArrayList<WarMemberInfo>(Arrays.asList(first, second, third));
        Collections.sort(members, new WarMemberValueComparator());
        assertEquals(Arrays.asList(second, third, first), members);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void lineupsStrongestSecondStageFirst() {
        final WarLineupInfo weak = lineup(90000, 1200);
        final WarLineupInfo strong = lineup(10, 45000);
        final WarLineupInfo middle = lineup(500, 8000);
        final List<WarLineupInfo> lineups = new ArrayList<WarLineupInfo>(Arrays.asList(weak, strong, middle));
        Collections.sort(lineups, new WarLineupValueComparator());
        assertEquals(Arrays.asList(strong, middle, weak), lineups);
    }
}
