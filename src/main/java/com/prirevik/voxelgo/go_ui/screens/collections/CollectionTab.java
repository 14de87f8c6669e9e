package com.prirevik.voxelgo.go_ui.screens.collections;

/**
 * The tabs of the collections screen, numbered from 1 in the order the tab bar shows them.
 */
final class CollectionTab {
    static final int COLOR = 1;
    static final int BORDER = 2;
    static final int HERO_SKIN = 3;
    static final int STAMP = 4;
    static final int SET = 5;

    private CollectionTab() {
    }
}
