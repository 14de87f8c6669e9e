package com.prirevik.voxelgo.go_ui.screens;

import addressUnused.addressUnused.StateCallback;

/**
 * Same behaviour as the scroll reset listener: any change disables content table transform.
 */
final class TransformResetListener implements StateCallback {
    private BattleAttackScreen screen;

    TransformResetListener(BattleAttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onChanged(int index) {
        screen.contentTable.setTransform(false);
    }
}
