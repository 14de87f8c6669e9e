package com.prirevik.voxelgo.game.objects;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Features review: a change of the dungeon rest resource (a rest spent or regenerated) is a plain
 * resource change; the DUNGEON_REST code is the team level change that opens the level-up screen.
 */
public class DungeonRestFeatureTest {

    @Test
    public void dungeonRestResourceIsAResourceChangeNotATeamLevelUp() {
        final int feature = BattleFeature.forResource(ResourceType.DUNGEON_REST);
        assertEquals(BattleFeature.RESOURCES_CHANGED, feature);
    }
}
