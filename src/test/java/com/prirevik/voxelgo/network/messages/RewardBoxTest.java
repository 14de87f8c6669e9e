package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * A reward box's options come back in RewardType order, the order the rewards panels map the
 * option icons to (option i is RewardType i + 1).
 */
public class RewardBoxTest {

    @Test
    public void taggedOptionsReadBackInRewardTypeOrder() throws IOException {
        final RewardBox sent = new RewardBox();
        for (final RewardType type : RewardType.getValues()) {
            final RewardDrop drop = new RewardDrop();
            drop.quantity = type.ordinal() + 1;
            sent.rewardOptions.put(type, drop);
        }
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        sent.writeTagged(out);

        final RewardBox read = new RewardBox();
        read.parseFields(new MarkableInputStream(out.toByteArray()), false);
        assertEquals(Arrays.asList(RewardType.getValues()), new ArrayList<RewardType>(read.rewardOptions.keySet()));
        assertEquals(3, read.rewardOptions.get(RewardType.REWARD_2).quantity);
    }
}
