package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

/**
 * The guild member list's two orders: by name, ignoring case, and by team level, highest first.
 */
public class GuildMemberOrdersTest {

    private static PlayerGuildRow member(final String name, final int teamLevel) {
        final PlayerGuildRow member = new PlayerGuildRow();
        member.player.info.name = name;
        member.player.info.teamLevel = teamLevel;
        return member;
    }

    private final PlayerGuildRow zed = member("zed", 40);
    private final PlayerGuildRow amy = member("Amy", 12);
    private final PlayerGuildRow bob = member("bob", 65);
    private final PlayerGuildRow cleo = member("Cleo", 7);

    @SuppressWarnings("unchecked")
    private List<PlayerGuildRow> sorted(final Comparator order) {
        final List<PlayerGuildRow> members = new ArrayList<PlayerGuildRow>(Arrays.asList(zed, amy, bob, cleo));
        Collections.sort(members, order);
        return members;
    }

    @Test
    public void byNameIgnoringCase() {
        assertEquals(Arrays.asList(amy, bob, cleo, zed), sorted(new GuildMemberNameComparator()));
    }

    @Test
    public void byTeamLevelHighestFirst() {
        assertEquals(Arrays.asList(bob, zed, amy, cleo), sorted(new MemberTeamLevelComparator()));
    }
}
