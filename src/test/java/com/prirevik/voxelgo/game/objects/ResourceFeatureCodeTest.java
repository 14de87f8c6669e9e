package com.prirevik.voxelgo.game.objects;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * A change of VIP tickets (a purchase's tickets) or of the dungeon rest resource (a rest spent or
 * regenerated) is a plain resource change; the VIP level and team level codes open the level-up
 * screens, which PlayerData sends only when the level moves. The resources with a display of
 * their own reach the code its listener waits for, and DEFAULT reaches none, so PlayerData sends
 * nothing for it.
 */
public class ResourceFeatureCodeTest {

    @Test
    public void ticketsAndRestAreResourceChangesNotLevelUps() {
        assertEquals(BattleFeature.RESOURCES_CHANGED, BattleFeature.forResource(ResourceType.VIP_TICKETS));
        assertEquals(BattleFeature.RESOURCES_CHANGED, BattleFeature.forResource(ResourceType.DUNGEON_REST));
    }

    @Test
    public void resourcesWithTheirOwnDisplayReachTheCodeItsListenerWaitsFor() {
        assertEquals(BattleFeature.DIAMONDS, BattleFeature.forResource(ResourceType.FREE_DIAMONDS));
        assertEquals(BattleFeature.XP_CHANGED, BattleFeature.forResource(ResourceType.TEAM_XP));
        assertEquals(BattleFeature.RESOURCE_CHANGE, BattleFeature.forResource(ResourceType.HERO_XP));
        assertEquals(BattleFeature.INFLUENCE, BattleFeature.forResource(ResourceType.GUILD_INFLUENCE));
        assertEquals(BattleFeature.RAID, BattleFeature.forResource(ResourceType.RAID_TICKETS));
        assertEquals(BattleFeature.TORCHES, BattleFeature.forResource(ResourceType.TORCHES));
        assertEquals(BattleFeature.DUNGEON_LIGHT, BattleFeature.forResource(ResourceType.DUNGEON_LIGHT_BOSS));
        assertEquals(BattleFeature.RESOURCES_CHANGED, BattleFeature.forResource(ResourceType.GOLD));
        assertEquals(0, BattleFeature.forResource(ResourceType.DEFAULT));
    }
}
