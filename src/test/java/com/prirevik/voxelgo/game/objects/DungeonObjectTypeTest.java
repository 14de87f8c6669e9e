package com.prirevik.voxelgo.game.objects;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Dungeon tile objects: the boss and epic portals fold onto the plain portal of the same role, the
 * other kinds stay as they are and no kind at all reads as none.
 */
public class DungeonObjectTypeTest {

    @Test
    public void bossAndEpicPortalsFoldOntoThePlainPortalOfTheirRole() {
        assertSame(DungeonObjectType.DUNGEON_PORTAL_ENTRANCE, DungeonObjectType.toBaseType(DungeonObjectType.BOSS_DUNGEON_PORTAL_ENTRANCE));
        assertSame(DungeonObjectType.DUNGEON_PORTAL_ENTRANCE, DungeonObjectType.toBaseType(DungeonObjectType.EPIC_DUNGEON_PORTAL_ENTRANCE));
        assertSame(DungeonObjectType.DUNGEON_PORTAL_EXIT, DungeonObjectType.toBaseType(DungeonObjectType.BOSS_DUNGEON_PORTAL_EXIT));
        assertSame(DungeonObjectType.DUNGEON_PORTAL_EXIT, DungeonObjectType.toBaseType(DungeonObjectType.EPIC_DUNGEON_PORTAL_EXIT));
        assertSame(DungeonObjectType.DUNGEON_PORTAL_ENTRANCE_DISABLED, DungeonObjectType.toBaseType(DungeonObjectType.BOSS_DUNGEON_PORTAL_ENTRANCE_DISABLED));
        assertSame(DungeonObjectType.DUNGEON_PORTAL_ENTRANCE_DISABLED, DungeonObjectType.toBaseType(DungeonObjectType.EPIC_DUNGEON_PORTAL_ENTRANCE_DISABLED));

        assertSame(DungeonObjectType.DUNGEON_PORTAL_EXIT, DungeonObjectType.toBaseType(DungeonObjectType.DUNGEON_PORTAL_EXIT));
        assertSame(DungeonObjectType.DUNGEON_SHRINE, DungeonObjectType.toBaseType(DungeonObjectType.DUNGEON_SHRINE));
        assertSame(DungeonObjectType.EPIC_DUNGEON_BLACKSMITH_FORGE, DungeonObjectType.toBaseType(DungeonObjectType.EPIC_DUNGEON_BLACKSMITH_FORGE));
        assertSame(DungeonObjectType.NONE, DungeonObjectType.toBaseType(null));
    }
}
