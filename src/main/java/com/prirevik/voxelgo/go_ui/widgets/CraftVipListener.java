/*
 * Click listener for the gray auto-craft button shown to players without the POWER_CRAFT VIP
 * bonus. It looks up the first VIP level that grants that bonus and shows the formatted
 * level-required message as an error.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import app.SupportUtils;

final class CraftVipListener extends VisibleClickListener {
    private CraftPanel panel;

    CraftVipListener(CraftPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        int vipLevel = VIPStats.findFirstLevel(BonusType.POWER_CRAFT);
        SupportUtils.game.getScreenManager().getTopScreen().showError((CharSequence) UiResources.vipLevelRequired.format(vipLevel));
    }

}
