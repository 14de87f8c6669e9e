/*
 * Change handler that opens a VIP upsell window for the stored level every time it fires.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class RaidUpsellListener extends ChangeListener {
    private int count;
    private StartRaidWindow window;

    RaidUpsellListener(StartRaidWindow startRaidWindow, int vipLevel) {
        this.window = startRaidWindow;
        // Holds the first VIP level that grants the multi-raid bonus, which StartRaidWindow passes
        // for the gray ten-raid button.
        this.count = vipLevel;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        new VipUpsellWindow(this.count, UiResources.spriteSlot196).show();
    }
}
