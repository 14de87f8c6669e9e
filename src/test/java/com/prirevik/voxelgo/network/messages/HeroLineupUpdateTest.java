package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * A lineup update, which ResourceHandler stores as the player's lineup of that type, reads back
 * through the message factory with its type, its heroes and its mercenaries in order, in both
 * layouts of the grunt codec.
 */
public class HeroLineupUpdateTest {

    @Test
    public void typeHeroesAndMercenariesReadBackInBothLayouts() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final HeroLineupUpdate sent = new HeroLineupUpdate();
            sent.type = LineupType.MOUNTAIN_CAVES;
            sent.lineup.heroes = Arrays.asList(UnitType.NPC_BOW_MINION, UnitType.TEST_DUMMY);
            sent.lineup.mercenaries = Arrays.asList(UnitType.NPC_CLUB_MINION);
            sent.setVersion(version);
            final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
            sent.write(out);
            final MarkableInputStream in = new MarkableInputStream(out.toByteArray());

            final HeroLineupUpdate read = (HeroLineupUpdate) MessageFactory.getInstance().readMessage(in);
            assertEquals(version.toString(), LineupType.MOUNTAIN_CAVES, read.type);
            assertEquals(version.toString(), sent.lineup.heroes, read.lineup.heroes);
            assertEquals(version.toString(), sent.lineup.mercenaries, read.lineup.mercenaries);
            assertEquals(version.toString(), 0, in.available());
        }
    }
}
