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
 * The guild member list's order: by name, ignoring case.
 */
public class GuildMemberOrdersTest {

    private static PlayerGuildRow member(final String name) {
        final PlayerGuildRow member = new PlayerGuildRow();
        member.player.info.name = name;
        return member;
    }

    private final PlayerGuildRow zed = member("zed");
    private final PlayerGuildRow amy = member("Amy");
    private final PlayerGuildRow bob = member("bob");
    private final PlayerGuildRow cleo = member("Cleo");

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
}
