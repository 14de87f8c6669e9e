/*
 * Kinds of environment objects in a scene. toBaseType collapses the boss and epic portal variants
 * onto the plain dungeon portal constants.
 */
package com.prirevik.voxelgo.game.objects;

public enum EnvEntityType {
    NONE, DUNGEON_WELL, DUNGEON_SHRINE,
    DUNGEON_PORTAL_ENTRANCE, DUNGEON_PORTAL_EXIT, DUNGEON_PORTAL_ENTRANCE_DISABLED,
    BOSS_DUNGEON_PORTAL_ENTRANCE, BOSS_DUNGEON_PORTAL_EXIT, BOSS_DUNGEON_PORTAL_ENTRANCE_DISABLED,
    EPIC_DUNGEON_PORTAL_ENTRANCE, EPIC_DUNGEON_PORTAL_EXIT, EPIC_DUNGEON_PORTAL_ENTRANCE_DISABLED,
    EPIC_DUNGEON_BLACKSMITH_FORGE,;



    /**
     * Null maps to NONE, and unlisted constants come back unchanged. For example,
     * EPIC_DUNGEON_PORTAL_EXIT gives DUNGEON_PORTAL_EXIT, while EPIC_DUNGEON_BLACKSMITH_FORGE
     * stays itself.
     */
    public static EnvEntityType toBaseType(EnvEntityType type) {
        if (type == null) {
            return NONE;
        }
        switch (type) {
            case BOSS_DUNGEON_PORTAL_ENTRANCE:
            case EPIC_DUNGEON_PORTAL_ENTRANCE:
                return DUNGEON_PORTAL_ENTRANCE;
            case BOSS_DUNGEON_PORTAL_EXIT:
            case EPIC_DUNGEON_PORTAL_EXIT:
                return DUNGEON_PORTAL_EXIT;
            case BOSS_DUNGEON_PORTAL_ENTRANCE_DISABLED:
            case EPIC_DUNGEON_PORTAL_ENTRANCE_DISABLED:
                return DUNGEON_PORTAL_ENTRANCE_DISABLED;
            default:
                return type;
        }
    }


}
