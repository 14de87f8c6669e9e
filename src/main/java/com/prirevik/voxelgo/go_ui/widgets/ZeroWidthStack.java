package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;

/**
 * Stack that reports no width, so long titles do not widen the surrounding layout.
 */
final class ZeroWidthStack extends Stack {
    /**
     * Kept as a reference only; it is not used for the width override.
     */
    private GuildShopDonatePanel owner;

    ZeroWidthStack(GuildShopDonatePanel owner) {
        this.owner = owner;
    }

    @Override
    public float getMinWidth() {
        return 0.0f;
    }

    @Override
    public float getPrefWidth() {
        return 0.0f;
    }
}
