package com.prirevik.voxelgo.game.objects;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Dungeon scenery kinds: the boss and epic portals fold onto the plain portal of the same role, the
 * other kinds stay as they are and no kind at all reads as none.
 */
public class EnvEntityTypeTest {

    @Test
    public void bossAndEpicPortalsFoldOntoThePlainPortalOfTheirRole() {
        assertSame(EnvEntityType.DUNGEON_PORTAL_ENTRANCE, EnvEntityType.toBaseType(EnvEntityType.BOSS_DUNGEON_PORTAL_ENTRANCE));
        assertSame(EnvEntityType.DUNGEON_PORTAL_ENTRANCE, EnvEntityType.toBaseType(EnvEntityType.EPIC_DUNGEON_PORTAL_ENTRANCE));
        assertSame(EnvEntityType.DUNGEON_PORTAL_EXIT, EnvEntityType.toBaseType(EnvEntityType.BOSS_DUNGEON_PORTAL_EXIT));
        assertSame(EnvEntityType.DUNGEON_PORTAL_EXIT, EnvEntityType.toBaseType(EnvEntityType.EPIC_DUNGEON_PORTAL_EXIT));
        assertSame(EnvEntityType.DUNGEON_PORTAL_ENTRANCE_DISABLED, EnvEntityType.toBaseType(EnvEntityType.BOSS_DUNGEON_PORTAL_ENTRANCE_DISABLED));
        assertSame(EnvEntityType.DUNGEON_PORTAL_ENTRANCE_DISABLED, EnvEntityType.toBaseType(EnvEntityType.EPIC_DUNGEON_PORTAL_ENTRANCE_DISABLED));

        assertSame(EnvEntityType.DUNGEON_PORTAL_EXIT, EnvEntityType.toBaseType(EnvEntityType.DUNGEON_PORTAL_EXIT));
        assertSame(EnvEntityType.DUNGEON_SHRINE, EnvEntityType.toBaseType(EnvEntityType.DUNGEON_SHRINE));
        assertSame(EnvEntityType.EPIC_DUNGEON_BLACKSMITH_FORGE, EnvEntityType.toBaseType(EnvEntityType.EPIC_DUNGEON_BLACKSMITH_FORGE));
        assertSame(EnvEntityType.NONE, EnvEntityType.toBaseType(null));
    }
}
