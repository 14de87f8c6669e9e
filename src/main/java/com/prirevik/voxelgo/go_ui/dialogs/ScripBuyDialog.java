/*
 * A dialog for donating held copies of an item for guild scrip, with the quantity picked by minus
 * and plus repeat buttons or a slider. quantity, itemId, unitCost and quantitySlider are
 * package-visible, so the listeners here read and change them. Each quantity change ends in
 * refresh, which rebuilds the action buttons and updates the cost, count and slider. The first
 * action donates the chosen quantity through BuyClickListener. The second donates every held copy
 * through ConfirmBuyListener and is enabled only at quantity 1.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class ScripBuyDialog extends BaseDialog {

    /**
     * Chosen amount, kept within 1 and the held count by the listeners; rebuildActions reads it to
     * enable or disable the second button.
     */
    int quantity = 1;
    LootItemKind itemId;
    /**
     * Scrip per unit, cached from GuildShopStats.getItemCost in the constructor and used for the
     * cost label and reward popups.
     */
    int unitCost = 0;
    /**
     * The range is fixed at construction as 1 to the held count, so later changes in holdings are
     * handled by the listeners' clamps, not the slider.
     */
    Slider quantitySlider;

    private Table actionTable;
    private Label costLabel;
    private Label totalLabel;

    public ScripBuyDialog(LootItemKind itemId) {
        super(DisplayStringUtil.itemNamePlain(itemId));
        this.itemId = itemId;
        this.actionTable = new Table();

        ResourceType scripResource = ResourceType.GUILD_SCRIP;

        int playerItemCount = SupportUtils.game.getUser().getItemCount(itemId);
        // Quantity is set to the held count for the first refresh and reset to 1 at the end of the
        // constructor.
        this.quantity = playerItemCount;
        this.quantitySlider = WidgetFactory.sliderWidget(1, playerItemCount, 1, this.skin);
        this.costLabel = WidgetFactory.buttonLabelColored(" ", 18, "green");
        this.totalLabel = WidgetFactory.headingLabelColored(" ", 16, "white");
        this.unitCost = GuildShopStats.getItemCost(itemId);

        // refresh reads costLabel, totalLabel, quantitySlider, unitCost and actionTable, so it can
        // only run once all of them are assigned.
        refresh();

        Button incrementButton = WidgetFactory.iconButton(this.skin, UiIconPaths.iconScale, "common/common/icon_buy_plus", CircularButtonStyle.GREEN);
        incrementButton.addListener(new QuantityIncrementRepeater(this, incrementButton, itemId));

        Button decrementButton = WidgetFactory.iconButton(this.skin, UiIconPaths.iconScale, "common/common/icon_minus", CircularButtonStyle.RED);
        decrementButton.addListener(new QuantityDecrementRepeater(this, decrementButton, itemId));

        Table availableTable = new Table();
        availableTable.add(this.totalLabel);

        Table costDisplay = new Table();
        Image scripIcon = new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(scripResource)), Scaling.fit);
        // The icon is sized to the cost label's preferred height so it lines up with the text.
        costDisplay.add(scripIcon).size(this.costLabel.getPrefHeight());
        costDisplay.add(this.costLabel).padLeft(UiIconPaths.scaleDp(3));

        Table costSection = new Table();
        costSection.add(WidgetFactory.buttonLabelColored(UiResources.scripLabelText + ":", 14, "white"));
        costSection.add(costDisplay);

        this.quantitySlider.addListener(new QuantitySliderListener(this, itemId));

        Table controlsTable = new Table();
        controlsTable.add(decrementButton).size(UiIconPaths.iconScale, UiIconPaths.getScaledHeight(decrementButton.getStyle().up, UiIconPaths.iconScale));
        controlsTable.add(this.quantitySlider).width(UiIconPaths.scaleDp(150));
        controlsTable.add(incrementButton).size(UiIconPaths.iconScale, UiIconPaths.getScaledHeight(incrementButton.getStyle().up, UiIconPaths.iconScale));

        // Fills actionTable, which is added to topTable below.
        rebuildActions();

        // Negative bottom padding pulls the controls up toward the count label.
        this.topTable.add(availableTable).padBottom(UiIconPaths.scaleDp(-10));
        this.topTable.row();
        this.topTable.add(controlsTable).expandY();
        this.topTable.row();
        this.topTable.add(costSection).space(UiIconPaths.scaleDp(5));
        this.topTable.row();
        this.topTable.add(this.actionTable);

        // The dialog opens at quantity 1; this refresh also moves the slider back to 1.
        this.quantity = 1;
        refresh();
    }

    /**
     * Recreates both action buttons so their style and disabled state follow the current quantity;
     * every refresh calls it.
     */
    private void rebuildActions() {
        // Clearing first keeps repeated rebuilds from appending more buttons.
        this.actionTable.clearChildren();

        Button cancelButton = WidgetFactory.pillButton(this.skin, UiResources.cancelText);
        // BuyClickListener donates the dialog's chosen quantity when this button is clicked.
        cancelButton.addListener(new BuyClickListener(this));

        // Passed to ConfirmBuyListener as its refresh callback; completing it closes this dialog.
        CloseScripDialogCallback onBuyComplete = new CloseScripDialogCallback(this);

        // The second action is only available while a single item is selected
        StandardButtonStyle confirmStyle = this.quantity > 1 ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE;
        Button confirmButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.buyButtonText, confirmStyle);
        confirmButton.addListener(new ConfirmBuyListener(this, onBuyComplete));
        // Example: quantity 3 gives a gray, disabled button, and quantity 1 a blue, enabled one.
        confirmButton.setDisabled(this.quantity > 1);

        this.actionTable.add(cancelButton).minWidth(UiIconPaths.widthPercent(30)).padTop(UiIconPaths.scaleDp(15));
        this.actionTable.add(confirmButton).minWidth(UiIconPaths.widthPercent(30)).padTop(UiIconPaths.scaleDp(15)).padLeft(UiIconPaths.widthPercent(10));
    }

    /**
     * Called by the constructor, the quantity listeners and several donation paths after quantity
     * or holdings change.
     */
    final void refresh() {
        rebuildActions();
        // Example: unitCost 15 and quantity 4 show 60 on the cost label.
        this.costLabel.setText(UiIconPaths.formatCompact(this.unitCost * this.quantity));
        // Shows the chosen quantity against the held count, which is re-read from the user on each
        // call.
        this.totalLabel.setText(UiResources.quantityFormat.format(
                UiIconPaths.formatCompact(this.quantity),
                UiIconPaths.formatCompact(SupportUtils.game.getUser().getItemCount(this.itemId)),
                "white"));
        // Keeps the slider in step when the buttons or callbacks changed quantity.
        this.quantitySlider.setValue(this.quantity);
    }
}
