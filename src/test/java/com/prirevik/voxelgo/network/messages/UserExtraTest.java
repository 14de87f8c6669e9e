package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * The player's extra data: heroes and essences travel as lists and come back keyed by their own
 * unit type and essence id, a language left unset stays unset, and the lineups and the player's
 * name come back in both layouts of the grunt codec.
 */
public class UserExtraTest {

    private static UserExtra readBack(final UserExtra sent, final ProtocolVersion version) throws IOException {
        sent.setVersion(version);
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        sent.write(out);
        final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
        assertEquals("UserExtra1", BinaryCodec.readString(in));
        return new UserExtra(in);
    }

    @Test
    public void heroesAndEssencesComeBackUnderTheirOwnKeys() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final UserExtra sent = new UserExtra();
            final HeroData hero = new HeroData();
            hero.unitType = UnitType.TEST_DUMMY;
            hero.stars = 4;
            // The map key is not sent: the hero's own unit type keys it on the other side.
            sent.heroes.put(UnitType.NPC_BOW_MINION, hero);
            final HeroEssenceData essence = new HeroEssenceData();
            essence.essenceID = 77L;
            essence.exp = 12;
            sent.essences.put(1L, essence);
            final Lineup lineup = new Lineup();
            lineup.heroes = Arrays.asList(UnitType.TEST_DUMMY, UnitType.NPC_CLUB_MINION);
            sent.lineups.put(LineupType.CAMPAIGN, lineup);
            sent.playerName = "Alpha";

            final UserExtra read = readBack(sent, version);
            assertEquals(1, read.heroes.size());
            assertEquals(4, read.heroes.get(UnitType.TEST_DUMMY).stars);
            assertEquals(1, read.essences.size());
            assertEquals(12, read.essences.get(77L).exp);
            assertEquals(lineup.heroes, read.lineups.get(LineupType.CAMPAIGN).heroes);
            assertEquals("Alpha", read.playerName);
        }
    }

    @Test
    public void anUnsetLanguageStaysUnset() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            assertNull(readBack(new UserExtra(), version).language);
            final UserExtra sent = new UserExtra();
            sent.language = "de";
            assertEquals("de", readBack(sent, version).language);
        }
    }
}
