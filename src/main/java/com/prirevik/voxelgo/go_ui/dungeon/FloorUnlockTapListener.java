/*
 * Tap handler that gates the permanent blacksmith purchase on VIP level. A user at or above the
 * required level gets a diamond cost panel, and its confirm goes to PurchaseConfirmCallback. A
 * user below that level gets a VIP upsell naming the required level.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import app.SupportUtils;

final class FloorUnlockTapListener extends com.prirevik.voxelgo.go_ui.VisibleClickListener {
  final EpicForgeScreen owner;
  private int requiredLevel;

  FloorUnlockTapListener(EpicForgeScreen owner, int requiredLevel) {
    super();
    this.owner = owner;
    this.requiredLevel = requiredLevel;
  }

  @Override
  public final void onClick(InputEvent event) {
    int vipLevel = SupportUtils.game.getUser().getVipLevel();
    int required = this.requiredLevel;
    // Example: with requiredLevel 5, VIP 5 opens the cost panel and VIP 4 opens the upsell.
    if (vipLevel >= required) {
      new com.prirevik.voxelgo.go_ui.dialogs.CostOptionPanel(new com.prirevik.voxelgo.go_ui.dungeon.PurchaseConfirmCallback(this),
          UiResources.blacksmithPurchaseTitle, EpicGearStats.getPermBlacksmithCost(),
          ResourceType.DIAMONDS, UiResources.blacksmithPurchaseText).show();
    } else {
      new VipUpsellWindow(required, UiResources.blacksmithVipRequired).show();
    }
  }
}
