package com.prirevik.voxelgo.go_ui.screens;

/**
 * Switch table of HeroDetailScreen: itemSlotOrdinals[mode - 1] is the case that selects the tab
 * of a HeroDetailMode, or 0 for a mode that selects no tab.
 */
final class TabMap {
    static final int[] itemSlotOrdinals = new int[HeroDetailMode.values().length];

    static {
        itemSlotOrdinals[HeroDetailMode.GEAR - 1] = 1;
        itemSlotOrdinals[HeroDetailMode.CRAFT - 1] = 2;
        itemSlotOrdinals[HeroDetailMode.SKILLS - 1] = 3;
        itemSlotOrdinals[HeroDetailMode.STATS - 1] = 4;
        itemSlotOrdinals[HeroDetailMode.ABILITY - 1] = 5;
        itemSlotOrdinals[HeroDetailMode.PROGRESSION - 1] = 6;
    }

    private TabMap() {
    }
}
