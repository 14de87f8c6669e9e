package com.prirevik.voxelgo.go_ui.screens;

/**
 * Tabs and detail views of HeroDetailScreen. Modes are one-based; the first six are the screen's
 * tabs, the rest open the screen on its default tab or show a detail over it.
 */
public final class HeroDetailMode {
    public static final int GEAR = 1;
    public static final int CRAFT = 2;
    public static final int SKILLS = 3;
    public static final int STATS = 4;
    public static final int ABILITY = 5;
    public static final int PROGRESSION = 6;
    /** Opens the screen on the tab group's default tab. */
    public static final int DEFAULT = 7;
    public static final int ASCENSION = 8;
    public static final int RARITY = 9;
    public static final int SKILL_DETAIL_TAB = 10;

    private HeroDetailMode() {
    }

    /**
     * Every mode, in mode order.
     */
    public static int[] values() {
        return new int[] {GEAR, CRAFT, SKILLS, STATS, ABILITY, PROGRESSION, DEFAULT, ASCENSION, RARITY, SKILL_DETAIL_TAB};
    }
}
