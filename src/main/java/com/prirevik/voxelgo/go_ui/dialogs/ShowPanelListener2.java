package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Makes the dust effect visible and then plays it; it would not show while hidden.
 */
final class ShowPanelListener2 implements a.a.m {
    private DungeonWindow owner;

    ShowPanelListener2(DungeonWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void a(int level) {
        this.owner.dustEffect.setVisible(true);
        this.owner.dustEffect.show();
    }
}
