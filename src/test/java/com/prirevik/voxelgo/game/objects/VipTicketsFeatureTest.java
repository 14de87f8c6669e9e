package com.prirevik.voxelgo.game.objects;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Shop review: a VIP ticket change (a purchase's tickets) is a plain resource change; the VIP level
 * code opens the VIP level-up screen, which PlayerData.setVipLevel sends only when the level moves.
 */
public class VipTicketsFeatureTest {

    @Test
    public void vipTicketsAreAResourceChangeNotALevelUp() {
        final int feature = BattleFeature.forResource(ResourceType.VIP_TICKETS);
        assertEquals(BattleFeature.RESOURCES_CHANGED, feature);
    }
}
