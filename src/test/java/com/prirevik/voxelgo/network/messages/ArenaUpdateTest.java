package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * An arena update: the league rows and the player's own row, nested records, and the rank after
 * them come back whole in both layouts of the grunt codec.
 */
public class ArenaUpdateTest {

    @Test
    public void rowsAndRankReadBackInBothLayouts() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final ArenaUpdate sent = new ArenaUpdate();
            final ArenaRow row = new ArenaRow();
            row.playerRow.info.name = "Beta";
            row.heroPower = 900;
            sent.updateInfo.leagueData.add(row);
            sent.updateInfo.yourInfo.playerRow.info.name = "Alpha";
            sent.updateInfo.yourRank = 12;
            sent.setVersion(version);
            final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
            sent.write(out);
            final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
            assertEquals("ArenaUpdate1", BinaryCodec.readString(in));

            final ArenaUpdate read = new ArenaUpdate(in);
            assertEquals(1, read.updateInfo.leagueData.size());
            assertEquals("Beta", read.updateInfo.leagueData.get(0).playerRow.info.name);
            assertEquals(900, read.updateInfo.leagueData.get(0).heroPower);
            assertEquals("Alpha", read.updateInfo.yourInfo.playerRow.info.name);
            assertEquals(12, read.updateInfo.yourRank);
        }
    }
}
