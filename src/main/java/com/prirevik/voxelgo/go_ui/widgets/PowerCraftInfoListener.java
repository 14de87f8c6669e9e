/*
 * Click handler for the gray craft button shown to users without the POWER_CRAFT VIP benefit. It
 * shows a message on the top screen formatted with the first VIP level that grants that benefit.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class PowerCraftInfoListener extends VisibleClickListener {
    private GearDetailPanel panel;

    PowerCraftInfoListener(GearDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getScreenManager().getTopScreen().showError((CharSequence)UiResources.vipLevelRequiredFormat.format(VIPStats.findFirstLevel(BonusType.POWER_CRAFT)));
    }
}
