/*
 * Round-trips a guild rankings message through its own write and its stream-reading constructor,
 * once per ProtocolVersion, and compares the category, the player's guild value and rank and every
 * field of each nested row. The row helper builds the data, readBack does the write-then-read with
 * the wire name checked in between, and the test asserts field by field on both sides.
 */
package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * The guild rankings answer: its rows, each a nested guild record with its own nested summary,
 * come back whole in both layouts of the grunt codec.
 */
public class GuildRankingsTest {

    /**
     * Builds one ranking row from a name and member count. The level is half the members, so Alpha
     * with 30 gets level 15 and Beta with 12 gets 6, which keeps every row's values distinct.
     */
    private static GuildRow row(final String name, final int members) {
        final GuildRow row = new GuildRow();
        row.guildInfo.summary.name = name;
        row.guildInfo.summary.level = members / 2;
        row.guildInfo.motto = "motto of " + name;
        row.guildInfo.memberCount = members;
        row.guildInfo.newMemberPolicy = GuildJoinType.APPLICATION_ONLY;
        // Two to the fortieth does not fit in an int, so this field checks that all 64 bits
        // survive the trip.
        row.guildInfo.totalPower = 1L << 40;
        return row;
    }

    /**
     * The written bytes start with the wire name, so it is read and checked here, and the
     * constructor is handed the stream just after the name.
     */
    private static GuildRankings readBack(final GuildRankings sent) throws IOException {
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        sent.write(out);
        final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
        assertEquals("GuildRankings1", BinaryCodec.readString(in));
        return new GuildRankings(in);
    }

    @Test
    public void nestedRowsReadBackInBothLayouts() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final GuildRankings sent = new GuildRankings();
            sent.rankType = RankingCategory.TOTAL_STARS;
            sent.yourGuildValue = 123456789012L;
            sent.yourGuildRank = 17;
            sent.topGuilds.add(row("Alpha", 30));
            sent.topGuilds.add(row("Beta", 12));
            sent.setVersion(version);

            final GuildRankings read = readBack(sent);
            assertEquals(RankingCategory.TOTAL_STARS, read.rankType);
            assertEquals(123456789012L, read.yourGuildValue);
            assertEquals(17, read.yourGuildRank);
            assertEquals(2, read.topGuilds.size());
            for (int i = 0; i < 2; i++) {
                final GuildInfo expected = sent.topGuilds.get(i).guildInfo;
                final GuildInfo actual = read.topGuilds.get(i).guildInfo;
                assertEquals(expected.summary.name, actual.summary.name);
                assertEquals(expected.summary.level, actual.summary.level);
                assertEquals(expected.motto, actual.motto);
                assertEquals(expected.memberCount, actual.memberCount);
                assertEquals(GuildJoinType.APPLICATION_ONLY, actual.newMemberPolicy);
                assertEquals(1L << 40, actual.totalPower);
            }
        }
    }
}
