/*
 * Each of the two tests loops over every ProtocolVersion: it sets the version on a response,
 * writes it, reads the leading name string itself, and rebuilds the message with its stream
 * constructor. defender() builds lineups of different lengths, so each lineup must be split back
 * by its own size. Unit and resource types are chosen by index from values() and compared with
 * assertSame, which works because enum constants are single instances.
 */
package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;

import org.junit.Test;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * The expedition answer: the run's defenders (written column by column, each lineup split back by
 * its own size), node rewards and counters come back whole in both layouts of the grunt codec.
 */
public class GetExpeditionResponseTest {

    /**
     * teamLevel is 40 plus the number of heroes, so Bob's two heroes give the 42 that is checked
     * later; every hero is level 60.
     */
    private static DefenderData defender(final String name, final UnitType... heroes) {
        final DefenderData defender = new DefenderData();
        defender.user.name = name;
        defender.user.teamLevel = 40 + heroes.length;
        for (final UnitType type : heroes) {
            final HeroData hero = new HeroData();
            hero.unitType = type;
            hero.level = 60;
            defender.lineup.add(hero);
        }
        return defender;
    }

    @Test
    public void runReadsBackInBothLayouts() throws IOException {
        // The indexes used below require UnitType to have at least eight constants.
        final UnitType[] units = UnitType.values();
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final GetExpeditionResponse sent = new GetExpeditionResponse();
            // This id is above the int range (2147483647), so it fails to round-trip if it is not
            // kept as a long.
            sent.expeditionID = 9000000001L;
            final ExpeditionRunData run = sent.currentExpedition;
            // Ann has 3 heroes and Bob has 2, five in all, and they must be split back as 3 then
            // 2. units[5] ends Ann's lineup and units[6] starts Bob's, which is the boundary the
            // assertSame checks look at.
            run.defenders.add(defender("Ann", units[3], units[4], units[5]));
            run.defenders.add(defender("Bob", units[6], units[7]));
            final NodeReward reward = new NodeReward();
            final RewardDrop drop = new RewardDrop();
            // Index 2 requires ResourceType to have at least three constants.
            drop.resourceType = ResourceType.values()[2];
            drop.quantity = 250;
            reward.rewardDrops.add(drop);
            run.nodeRewards.add(reward);
            run.nodesDefeated = 7;
            run.chestsOpened = 2;
            run.totalGoldEarned = 123456;
            run.difficulty = 3;
            // The version is set after the run is filled in and before write, which is the step
            // that chooses the layout.
            sent.setVersion(version);

            final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
            sent.write(out);
            final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
            // The test reads off the leading name string, so the constructor starts at the body.
            assertEquals("GetExpeditionResponse1", BinaryCodec.readString(in));
            final GetExpeditionResponse read = new GetExpeditionResponse(in);

            assertEquals(9000000001L, read.expeditionID);
            final ExpeditionRunData got = read.currentExpedition;
            assertEquals(2, got.defenders.size());
            assertEquals("Ann", got.defenders.get(0).user.name);
            assertEquals("Bob", got.defenders.get(1).user.name);
            assertEquals(42, got.defenders.get(1).user.teamLevel);
            assertEquals(3, got.defenders.get(0).lineup.size());
            assertEquals(2, got.defenders.get(1).lineup.size());
            // This is the last hero of the first lineup; the next check is the first hero of the
            // second lineup.
            assertSame(units[5], got.defenders.get(0).lineup.get(2).unitType);
            assertSame(units[6], got.defenders.get(1).lineup.get(0).unitType);
            assertEquals(60, got.defenders.get(1).lineup.get(1).level);
            assertEquals(1, got.nodeRewards.size());
            assertSame(ResourceType.values()[2], got.nodeRewards.get(0).rewardDrops.get(0).resourceType);
            assertEquals(250, got.nodeRewards.get(0).rewardDrops.get(0).quantity);
            assertEquals(7, got.nodesDefeated);
            assertEquals(2, got.chestsOpened);
            assertEquals(123456, got.totalGoldEarned);
            assertEquals(3, got.difficulty);
        }
    }

    /** The reset answer's run sits between its id and its count; both come back around it. */
    @Test
    public void resetAnswerReadsBackInBothLayouts() throws IOException {
        // Each ProtocolVersion gets a new response, so the value set for one layout does not carry
        // over to the next.
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final ResetExpeditionResponse sent = new ResetExpeditionResponse();
            sent.expeditionID = 77L;
            // Only the run's difficulty is set, which is enough to show that the run's bytes are
            // read in their place between the id and the count.
            sent.currentExpedition.difficulty = 4;
            sent.resetsDone = 3;
            sent.setVersion(version);

            final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
            sent.write(out);
            final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
            assertEquals("ResetExpeditionResponse1", BinaryCodec.readString(in));
            final ResetExpeditionResponse read = new ResetExpeditionResponse(in);
            assertEquals(77L, read.expeditionID);
            assertEquals(4, read.currentExpedition.difficulty);
            // resetsDone is written after the run, so a run that is read too short or too long
            // would shift this value.
            assertEquals(3, read.resetsDone);
        }
    }
}
