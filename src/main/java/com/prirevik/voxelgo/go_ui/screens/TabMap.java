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
        // The skills panel's rarity and skill-detail links open the progression tab on the
        // subclass (and tier) they name, which only case 6 reads.
        itemSlotOrdinals[HeroDetailMode.RARITY - 1] = 6;
        itemSlotOrdinals[HeroDetailMode.SKILL_DETAIL_TAB - 1] = 6;
        // The hero list's ascend star opens the stats tab, which holds the ascend section.
        itemSlotOrdinals[HeroDetailMode.ASCENSION - 1] = 4;
    }

    private TabMap() {
    }
}
