/*
 * Handles the gray elite-reset button by checking VIP limits in order. Below the first VIP level
 * that grants elite resets, it offers that level. When today's uses are spent, it hides the sweep
 * dialog and offers the next level with more resets, or shows a notice if there is none.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import static app.SupportUtils.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ResetEliteListener extends VisibleClickListener {
    private RaidSweepDialog dialog;

    ResetEliteListener(RaidSweepDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(InputEvent event) {
        if (VIPStats.findFirstLevel(BonusType.ELITE_RESET) > game.getUser().getVipLevel()) {
            new VipUpsellWindow(VIPStats.findFirstLevel(BonusType.ELITE_RESET), UiResources.eliteResetTitle).show();
        }
        else if (!this.dialog.hasDailyUsesLeft()) {
            int nextResetLevel = RaidSweepDialog.findNextEliteResetLevel();
            // findNextEliteResetLevel returns -1 when no higher level adds resets, which leads to
            // the notice.
            if (nextResetLevel > 0) {
                this.dialog.hide();
                VipUpsellWindow vipUpsellWindow = new VipUpsellWindow(nextResetLevel, UiResources.eliteResetMessage);
                vipUpsellWindow.show().setCloseCallback(new ResetEliteCallback(this));
            }
            else {
                BaseDialog.showNotice(UiResources.eliteResetsExhausted);
            }
        }
    }
}
