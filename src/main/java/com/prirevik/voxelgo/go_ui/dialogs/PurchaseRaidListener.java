/*
 * Click handler for the diamond button on a locked, completed raid. It opens a purchase dialog
 * priced for the raid's current and total levels, and that dialog's callback closes the sweep
 * dialog after a successful purchase.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PurchaseRaidListener extends VisibleClickListener {
    /**
     * Package-visible so PurchaseDoneCallback can hide this dialog.
     */
    final RaidSweepDialog dialog;
    private ChallengeSource raidInfo;

    PurchaseRaidListener(RaidSweepDialog dialog, ChallengeSource raidInfo) {
        this.dialog = dialog;
        this.raidInfo = raidInfo;
    }

    @Override
    public void onClick(InputEvent event) {
        PurchaseDialog diamondPurchase = new PurchaseDialog(this.raidInfo.getCurrentLevel(), this.raidInfo.getTotalLevels(), new PurchaseDoneCallback(this));
        diamondPurchase.show();
    }
}
