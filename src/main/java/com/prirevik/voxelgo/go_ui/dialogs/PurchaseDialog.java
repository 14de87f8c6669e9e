package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.SupportUtils;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Dialog that lets the player pay either with diamonds or with an item.
 */
public final class PurchaseDialog extends BaseDialog {
  /**
   * Create a new dialog.
   * 
   * @param tier     tier passed on to the cost lookup and the request
   * @param quantity quantity passed on to the cost lookup and the request
   */
  public PurchaseDialog(final int tier, final int quantity) {
    this(tier, quantity, null);
  }

  /**
   * Create a new dialog.
   * 
   * @param tier     tier passed on to the cost lookup and the request
   * @param quantity quantity passed on to the cost lookup and the request
   * @param callback called after the diamond request finished, may be null
   */
  public PurchaseDialog(int tier, int quantity, GameCallback callback) {
    super(UiResources.purchaseTitle);

    // Button that pays with diamonds
    final int price = CampaignManager.getEliteResets(SupportUtils.game.getUser(), tier, quantity);
    final Button carriRestButton = WidgetFactory.resourceRewardButton(this.skin,
        UiResources.purchaseTitle, ResourceType.DIAMONDS, price,
        StandardButtonStyle.BLUE);
    // The listener keeps tier, quantity and the callback, and sends them when the button is
    // clicked.
    carriRestButton.addListener(new PurchaseClickListener3(this, tier, quantity, callback));

    // Button that pays with an item; green only when the player owns one
    StandardButtonStyle yesStyle = SupportUtils.game.getUser().getItemCount(LootItemKind.PURCHASE_ITEM) > 0
        ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY;
    final Button yesButton = WidgetFactory.playerCostButton(this.skin, UiResources.useItemLabel,
        LootItemKind.PURCHASE_ITEM, 1,
        yesStyle);
    // Item use is sent without tier or quantity, and the callback is not passed on to it.
    yesButton.addListener(new ItemClickListener(this));

    // Row holding both buttons
    Table buttonTable = new Table();
    buttonTable.add(carriRestButton).minWidth(UiIconPaths.scaleDp(100f)).space(UiIconPaths.scaleDp(20f));
    buttonTable.add(yesButton).minWidth(UiIconPaths.scaleDp(100f));

    // Description above the buttons
    topTable.add(WidgetFactory.contentLabelAligned(UiResources.purchaseDescription, 14, 1)).width(UiIconPaths.widthPercent(65));
    topTable.row();
    topTable.add(buttonTable).padTop(UiIconPaths.scaleDp(20f)).minWidth(UiIconPaths.scaleDp(100f));
  }
}
