/*
 * Writes a player rankings message in each ProtocolVersion's layout and checks the leading wire
 * name. It then reads the message back through the stream constructor and compares the category,
 * the player's own rank and value, and each top row's player and guild fields by position.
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
 * The player rankings: the category, the player's own rank and value and the top rows with their
 * players and guilds come back whole and in order in both layouts.
 */
public class PlayerRankingsTest {

    /**
     * Every value comes from the rank, so the rows differ in each field: rank 1 gives userId 1001,
     * 299 stars and guild 51, and rank 2 gives 1002, 298 and 52.
     */
    private static PlayerRow row(final int rank, final String name, final String guild) {
        final PlayerRow row = new PlayerRow();
        row.info.name = name;
        row.info.userId = 1000L + rank;
        row.totalStars = 300 - rank;
        row.totalStarsRank = rank;
        row.guildInfo.name = guild;
        row.guildInfo.guildID = 50L + rank;
        return row;
    }

    @Test
    public void rankingsReadBackInBothLayouts() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final PlayerRankings sent = new PlayerRankings();
            sent.rankType = RankingCategory.TOTAL_STARS;
            sent.yourRank = 17;
            // 283 and 17 differ from every row's stars and rank, so a row value read into the
            // wrong field is caught.
            sent.yourPlayerValue = 283;
            sent.topPlayers.add(row(1, "Alpha", "Owls"));
            sent.topPlayers.add(row(2, "Beta", "Foxes"));
            // The layout is set on the sender only; the constructor below gets nothing but the
            // stream.
            sent.setVersion(version);
            final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
            sent.write(out);
            final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
            assertEquals("PlayerRankings1", BinaryCodec.readString(in));

            final PlayerRankings read = new PlayerRankings(in);
            // The version's name labels this failure, so the message says which layout broke.
            assertEquals(version.name(), RankingCategory.TOTAL_STARS, read.rankType);
            assertEquals(17, read.yourRank);
            assertEquals(283, read.yourPlayerValue);
            assertEquals(2, read.topPlayers.size());
            // Rows are compared by index, so a reordering fails as surely as a lost field.
            for (int i = 0; i < 2; i++) {
                final PlayerRow expected = sent.topPlayers.get(i);
                final PlayerRow actual = read.topPlayers.get(i);
                assertEquals(expected.info.name, actual.info.name);
                assertEquals(expected.info.userId, actual.info.userId);
                assertEquals(expected.totalStars, actual.totalStars);
                assertEquals(expected.totalStarsRank, actual.totalStarsRank);
                assertEquals(expected.guildInfo.name, actual.guildInfo.name);
                assertEquals(expected.guildInfo.guildID, actual.guildInfo.guildID);
            }
        }
    }
}
