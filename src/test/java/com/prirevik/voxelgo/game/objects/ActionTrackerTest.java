/*
 * Writes an ArenaPromotionInfo to bytes and reads it back through MessageFactory, so ActionTracker
 * wraps a message decoded the way the client would decode it. The checks before and after reset
 * and clearPrevAction then read both the tracker and the decoded message, showing that the tracker
 * writes its claims into that same message.
 */
package com.prirevik.voxelgo.game.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.voxelgo.network.messages.ArenaPromotionInfo;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.MessageFactory;

import org.junit.Test;

/**
 * The arena promotion state the server sends: claiming the pending promotion records it under the
 * same "TIER:division" key the server uses for claimed rewards and leaves no promotion pending.
 */
public class ActionTrackerTest {

    @Test
    public void claimingThePromotionRecordsItUnderTheServersKey() throws Exception {
        final ArenaPromotionInfo sent = new ArenaPromotionInfo();
        sent.unclaimedPromotionTier = ArenaTier.GOLD;
        sent.unclaimedPromotionDivision = 2;
        sent.unclaimedDemotionTier = ArenaTier.SILVER;
        // A reward claimed before, stored under the tier name, a colon and the division.
        sent.claimedRewards.put("SILVER:1", 1);
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        sent.write(out);
        final ArenaPromotionInfo read = (ArenaPromotionInfo) MessageFactory.getInstance()
                .readMessage(new MarkableInputStream(out.toByteArray()));

        final ActionTracker arena = new ActionTracker(read);
        assertTrue(arena.isRecorded(ArenaTier.SILVER, 1));
        assertFalse(arena.isRecorded(ArenaTier.GOLD, 2));
        // The pending promotion is exposed as a tier (GOLD) and a division count (2).
        assertEquals(ArenaTier.GOLD, arena.getLastAction());
        assertEquals(2, arena.getCount());

        // Claiming adds "GOLD:2" with value 1 to the message's map and sets the pending tier back
        // to DEFAULT.
        arena.reset();
        assertTrue(arena.isRecorded(ArenaTier.GOLD, 2));
        assertFalse(arena.isRecorded(ArenaTier.GOLD, 1));
        assertEquals(ArenaTier.DEFAULT, arena.getLastAction());
        assertEquals(Integer.valueOf(1), read.claimedRewards.get("GOLD:2"));

        // Dismissing the demotion records nothing.
        arena.clearPrevAction();
        assertEquals(ArenaTier.DEFAULT, arena.getPrevAction());
        // Two entries: SILVER:1 from the server and GOLD:2 from the claim.
        assertEquals(2, read.claimedRewards.size());
    }
}
