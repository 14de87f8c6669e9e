/*
 * member() derives every field from n, so members 1 and 2 differ in every column, and a column
 * that is shifted or swapped between members causes a mismatch. For each ProtocolVersion the test
 * sets the version before writing, reads the leading name string itself, builds an
 * ExtendedGuildInfo from the rest of the stream, and compares the two members field by field. It
 * then checks the guild info, which comes after them.
 */
package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * A guild's member list: each member's player row, tags and roles, rank and weekly stats
 * (influence, check-ins, contest points, shop XP) and heroes, written column by column, and the guild info
 * after them come back whole and per member in both layouts of the grunt codec.
 */
public class ExtendedGuildInfoTest {

    /**
     * For n = 2: tags [2, 3], roles [6], rank 2, status 4, influence 200 this week and 2000
     * lifetime, not checked in, check-in count 9, shop XP 100, and one hero with id 9002.
     */
    private static PlayerGuildRow member(final String name, final int n) {
        final PlayerGuildRow member = new PlayerGuildRow();
        member.player.info.name = name;
        member.tags = Arrays.asList(n, n + 1);
        member.roles = Arrays.asList(n * 3);
        member.rank = n;
        member.status = n + 2;
        member.influenceThisWeek = 100 * n;
        member.influenceLifetime = 1000 * n;
        // Only member 1 is checked in, so this boolean column holds one true value and one false
        // value.
        member.checkedInToday = n == 1;
        member.checkInCount = n + 7;
        member.shopXp = 50 * n;
        final HeroSummary hero = new HeroSummary();
        hero.heroId = 9000L + n;
        member.heroes = Arrays.asList(hero);
        return member;
    }

    @Test
    public void membersAndTheirStatsReadBackInBothLayouts() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final ExtendedGuildInfo sent = new ExtendedGuildInfo();
            sent.members.add(member("Alpha", 1));
            sent.members.add(member("Beta", 2));
            sent.guildInfo.summary.name = "Order";
            sent.guildInfo.motto = "onward";
            // The version is set before write, so write uses that version's layout.
            sent.setVersion(version);
            final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
            sent.write(out);
            final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
            // The stream starts with this name string; the test reads it off so the constructor
            // receives only the body.
            assertEquals("ExtendedGuildInfo1", BinaryCodec.readString(in));

            final ExtendedGuildInfo read = new ExtendedGuildInfo(in);
            assertEquals(2, read.members.size());
            for (int i = 0; i < 2; i++) {
                final PlayerGuildRow expected = sent.members.get(i);
                final PlayerGuildRow actual = read.members.get(i);
                assertEquals(expected.player.info.name, actual.player.info.name);
                assertEquals(expected.tags, actual.tags);
                assertEquals(expected.roles, actual.roles);
                assertEquals(expected.rank, actual.rank);
                assertEquals(expected.status, actual.status);
                // The version is part of the message, so a failure shows which layout broke.
                assertEquals(version + " influence", expected.influenceThisWeek, actual.influenceThisWeek);
                assertEquals(expected.influenceLifetime, actual.influenceLifetime);
                assertEquals(expected.checkedInToday, actual.checkedInToday);
                assertEquals(expected.checkInCount, actual.checkInCount);
                assertEquals(expected.shopXp, actual.shopXp);
                assertEquals(1, actual.heroes.size());
                assertEquals(expected.heroes.get(0).heroId, actual.heroes.get(0).heroId);
            }
            assertTrue(read.members.get(0).checkedInToday);
            // The guild info is read after the members, so reading it correctly also shows that
            // the member columns took exactly their own bytes.
            assertEquals("Order", read.guildInfo.summary.name);
            assertEquals("onward", read.guildInfo.motto);
        }
    }
}
