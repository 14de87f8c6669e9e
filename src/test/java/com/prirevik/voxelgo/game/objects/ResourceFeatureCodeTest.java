package com.prirevik.voxelgo.game.objects;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * A change of VIP tickets (a purchase's tickets) or of the dungeon rest resource (a rest spent or
 * regenerated) is a plain resource change; the VIP level and team level codes open the level-up
 * screens, which PlayerData sends only when the level moves.
 */
public class ResourceFeatureCodeTest {

    @Test
    public void ticketsAndRestAreResourceChangesNotLevelUps() {
        assertEquals(BattleFeature.RESOURCES_CHANGED, BattleFeature.forResource(ResourceType.VIP_TICKETS));
        assertEquals(BattleFeature.RESOURCES_CHANGED, BattleFeature.forResource(ResourceType.DUNGEON_REST));
    }
}
