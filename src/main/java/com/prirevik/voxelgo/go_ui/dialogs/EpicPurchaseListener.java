/*
 * Click handler that puts a diamond purchase behind a VIP level. Players at or above the required
 * level get a cost confirmation panel, and confirming it runs PurchaseConfirmCallback. Other
 * players get a VIP upsell window that names the required level.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class EpicPurchaseListener extends VisibleClickListener {
    /**
     * Package-visible so that PurchaseConfirmCallback can reach the row's owner when the purchase
     * is confirmed.
     */
    final EpicGearBlacksmithRow row;
    private DungeonKeySelectDialog dialog;
    private int requiredVipLevel;

    EpicPurchaseListener(EpicGearBlacksmithRow row, DungeonKeySelectDialog dialog, int i) {
        this.row = row;
        this.dialog = dialog;
        this.requiredVipLevel = i;
    }

    @Override // com.prirevik.voxelgo.go_ui.VisibleClickListener
    public final void onClick(InputEvent inputEvent) {
        // The comparison is inclusive: with a required level of 3, a player at level 3 sees the
        // purchase panel and a player at level 2 sees the upsell.
        if (SupportUtils.game.getUser().getVipLevel() >= this.requiredVipLevel) {
            new CostOptionPanel(new PurchaseConfirmCallback(this), UiResources.spriteSlot160, EpicGearStats.getPermBlacksmithCost(), ResourceType.DIAMONDS, UiResources.epicBlacksmithPurchaseText).show();
        } else {
            new VipUpsellWindow(this.requiredVipLevel, UiResources.epicBlacksmithVipText).show();
        }
    }
}
