/*
 * Round-trips a war log once per ProtocolVersion: the message is written, its wire name is
 * checked, the stream constructor reads the rest, and each battle is compared with the one sent at
 * the same index. The first test covers each battle's id, outcome, score, slot, attacker and hero
 * rows. The second test adds troops, tier, guild names and timestamp on top of the same
 * helper-built battles.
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
 * The war log: its battles, written column by column with their nested players and hero rows,
 * come back whole and in order in both layouts of the grunt codec; so do the battle report's
 * troops, tower tier, guilds and fight time, the columns after the battle's index.
 */
public class WarLogTest {

    /**
     * Builds a battle whose values follow its id. Battle 1 scores 10 and its single hero has 1
     * star; battle 2 scores 20 with a 2-star hero. A row read into the other's place therefore
     * shows up.
     */
    private static WarBattle battle(final int id, final BattleOutcome outcome, final String attacker) {
        final WarBattle battle = new WarBattle();
        battle.battleId = id;
        battle.outcome = outcome;
        battle.attackerScore = id * 10;
        battle.slot = WarLineupSlot.TIER_1_MIDDLE;
        battle.attacker.name = attacker;
        final HeroSummary hero = new HeroSummary();
        hero.unitType = UnitType.TEST_DUMMY;
        hero.stars = id;
        battle.attackerItems.add(hero);
        return battle;
    }

    @Test
    public void battlesReadBackInBothLayouts() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final WarLog sent = new WarLog();
            // The two battles have different outcomes, so each battle's outcome can be told apart
            // from the other's.
            sent.battles.add(battle(1, BattleOutcome.WIN, "Alpha"));
            sent.battles.add(battle(2, BattleOutcome.GRACE_FLEE, "Beta"));
            sent.setVersion(version);
            final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
            sent.write(out);
            final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
            assertEquals("WarLog1", BinaryCodec.readString(in));

            final WarLog read = new WarLog(in);
            assertEquals(2, read.battles.size());
            for (int i = 0; i < 2; i++) {
                final WarBattle expected = sent.battles.get(i);
                final WarBattle actual = read.battles.get(i);
                assertEquals(expected.battleId, actual.battleId);
                assertEquals(expected.outcome, actual.outcome);
                assertEquals(expected.attackerScore, actual.attackerScore);
                assertEquals(WarLineupSlot.TIER_1_MIDDLE, actual.slot);
                assertEquals(expected.attacker.name, actual.attacker.name);
                // Exactly one hero was sent per battle, so any other count means the hero list was
                // misread.
                assertEquals(1, actual.attackerItems.size());
                assertEquals(UnitType.TEST_DUMMY, actual.attackerItems.get(0).unitType);
                // The hero's stars were set to the battle id, which ties each hero row to its
                // battle.
                assertEquals(expected.battleId, actual.attackerItems.get(0).stars);
            }
        }
    }

    @Test
    public void reportTroopsTierGuildsAndTimeReadBackInBothLayouts() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final WarLog sent = new WarLog();
            // For i = 1 and 2 the values are 1 and 2 troops left of 10 and 20, tiers 3 and 4,
            // guilds Red1/Blue1 and Red2/Blue2, and a timestamp past the int range plus i.
            for (int i = 1; i <= 2; i++) {
                final WarBattle battle = battle(i, BattleOutcome.WIN, "A" + i);
                battle.troopsLeft = i;
                battle.troopsMax = 10 * i;
                battle.tier = i + 2;
                battle.attackerGuild.name = "Red" + i;
                battle.defenderGuild.name = "Blue" + i;
                battle.timestamp = 1_700_000_000_000L + i;
                sent.battles.add(battle);
            }
            sent.setVersion(version);
            final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
            sent.write(out);
            final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
            assertEquals("WarLog1", BinaryCodec.readString(in));

            final WarLog read = new WarLog(in);
            for (int i = 0; i < 2; i++) {
                final WarBattle expected = sent.battles.get(i);
                final WarBattle actual = read.battles.get(i);
                // The version in the assertion message tells which layout lost the column.
                assertEquals(version + " troops left", expected.troopsLeft, actual.troopsLeft);
                assertEquals(expected.troopsMax, actual.troopsMax);
                assertEquals(expected.tier, actual.tier);
                assertEquals(expected.attackerGuild.name, actual.attackerGuild.name);
                assertEquals(expected.defenderGuild.name, actual.defenderGuild.name);
                assertEquals(expected.timestamp, actual.timestamp);
            }
        }
    }
}
