package com.prirevik.voxelgo.network.messages;

/**
 * An enum used to denote the different map elements a player will traverse in a dungeon.
 */
public enum DungeonCellType {

    /**
     * Unable to move by the player.
     */
    WALL,

    /**
     * Some room for the player to walk around in.
     */
    ROOM,

    /**
     * A hallway linking two rooms, or two hall segments.
     */
    HALLWAY;

    /**
     * Cached once so the enum-by-ordinal lookups do not allocate a new array each time.
     */
    private static DungeonCellType[] values = DungeonCellType.getValues();
    
    /**
     * Returns the one shared array rather than a copy, so callers must not change its elements.
     */
    public static DungeonCellType[] getValues() {
        return values;
    };

}
