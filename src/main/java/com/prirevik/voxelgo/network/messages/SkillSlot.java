package com.prirevik.voxelgo.network.messages;

/**
 * Skill slot kinds.
 */
public enum SkillSlot {
    NONE,
    RARITY_WHITE,
    RARITY_GREEN,
    RARITY_BLUE,
    RARITY_PURPLE,
    LEGENDARY,
    LEGENDARY_GEAR,
    RARITY_RED;
    
    // Cached copy of 'values()' enum method which clones on every call
    private static SkillSlot[] cachedValues = values();
    
    public static SkillSlot[] getValues() {
        return cachedValues;
    }
}
