/*
 * Lists dungeon object kinds and maps boss and epic portal variants back to their plain portal
 * kinds.
 */
package com.prirevik.voxelgo.game.objects;

public enum DungeonObjectType {
	NONE, DUNGEON_WELL, DUNGEON_SHRINE, DUNGEON_PORTAL_ENTRANCE, DUNGEON_PORTAL_EXIT, DUNGEON_PORTAL_ENTRANCE_DISABLED, BOSS_DUNGEON_PORTAL_ENTRANCE, BOSS_DUNGEON_PORTAL_EXIT, BOSS_DUNGEON_PORTAL_ENTRANCE_DISABLED, EPIC_DUNGEON_PORTAL_ENTRANCE, EPIC_DUNGEON_PORTAL_EXIT, EPIC_DUNGEON_PORTAL_ENTRANCE_DISABLED, EPIC_DUNGEON_BLACKSMITH_FORGE;

    public static DungeonObjectType toBaseType(DungeonObjectType type) {
        // Null maps to NONE rather than failing.
        if(type == null) {
            return DungeonObjectType.NONE;
        }

        // The boss and epic forms of the entrance, exit and disabled entrance each collapse to the
        // matching plain portal kind, so EPIC_DUNGEON_PORTAL_EXIT gives DUNGEON_PORTAL_EXIT.
        switch(type) {
            case BOSS_DUNGEON_PORTAL_ENTRANCE:
            case EPIC_DUNGEON_PORTAL_ENTRANCE: {
                return DungeonObjectType.DUNGEON_PORTAL_ENTRANCE;
            }
            case BOSS_DUNGEON_PORTAL_EXIT:
            case EPIC_DUNGEON_PORTAL_EXIT: {
                return DungeonObjectType.DUNGEON_PORTAL_EXIT;
            }
            case BOSS_DUNGEON_PORTAL_ENTRANCE_DISABLED:
            case EPIC_DUNGEON_PORTAL_ENTRANCE_DISABLED: {
                return DungeonObjectType.DUNGEON_PORTAL_ENTRANCE_DISABLED;
            }
        }

        // Every other value, such as NONE, DUNGEON_SHRINE or the forge, is returned as given.
        return type;
    }

}
