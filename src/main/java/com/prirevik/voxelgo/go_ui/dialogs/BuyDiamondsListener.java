/*
 * Handles every click on the torch purchase button after the first. Each click sends a one-torch
 * buy request and empties the panel's topTable. It then rebuilds the cost, arrow and torch-amount
 * rows from the current user state. The new buy button gets a fresh BuyDiamondsListener, so later
 * clicks repeat this same path.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.SupportUtils;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class BuyDiamondsListener extends VisibleClickListener {
    /**
     * Panel whose topTable, skin, eventBonusManager and remaining-purchase count each click uses.
     */
    private TorchBuyPanel screen;

    BuyDiamondsListener(TorchBuyPanel screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        Button topButton;
        // The request goes out first, and every count below is read from the user object right
        // after it is sent.
        ServerRequests.buyTorches(1, screen.eventBonusManager, null);
        // Removes the previous content, including the button that was just clicked, so the new
        // layout replaces it instead of stacking under it.
        screen.topTable.clear();
        Table diamondTable = new Table();
        int diamondCount = TorchBuyPanel.getDiamondCount();
        diamondTable.add(new Image(screen.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS))))
                .size(UiIconPaths.scaleDp(30.0f));
        diamondTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(diamondCount), 24));
        int torchCount = DungeonHelper.getNextTorchAmount(SupportUtils.game.getUser());
        Table torchTable = new Table();
        torchTable.add(new Image(screen.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.TORCHES))))
                .size(UiIconPaths.scaleDp(30.0f));
        torchTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(torchCount), 24));
        // Gray at zero or fewer remaining; a negative daily limit, returned unchanged by
        // getRemainingTorches, also gives gray.
        StandardButtonStyle buy1ButtonStyle = screen.getRemainingTorches() > 0 ? StandardButtonStyle.GREEN
                : StandardButtonStyle.GRAY;
        topButton = WidgetFactory.pillButtonStyled(screen.skin, UiResources.buyLabel, buy1ButtonStyle);
        topButton.addListener(new BuyDiamondsListener(screen));
        Table contentTable = new Table();
        contentTable.pad(UiIconPaths.scaleDp(5.0f), UiIconPaths.scaleDp(10.0f), UiIconPaths.scaleDp(10.0f), UiIconPaths.scaleDp(10.0f));
        // Text spans five columns and shows remaining and daily maximum, e.g. 7 and 10 when the
        // limit is 10 and the buy_torches counter is 3.
        contentTable.add(WidgetFactory.contentLabelSized(UiResources.purchasesRemainingLabel + "  " + UiResources.countOfTotalFormat
                        .format(UiIconPaths.formatCompact(screen.getRemainingTorches()), UiIconPaths.formatCompact(TorchBuyPanel.getBuyTorchCount()), "white"),
                12)).colspan(5);
        // Extra notice row, shown only when nothing remains, including the negative-limit case.
        if (screen.getRemainingTorches() <= 0) {
            contentTable.row();
            contentTable.add(WidgetFactory.contentLabelSized(UiResources.spriteSlot105, 12)).colspan(5);
        }
        contentTable.row().space(UiIconPaths.scaleDp(2.0f));
        contentTable.add(diamondTable);
        contentTable.add(new Image(screen.skin.getDrawable("common/common/icon_arrow_right"))).size(UiIconPaths.scaleDp(25.0f));
        contentTable.add(torchTable);
        contentTable.row();
        // The button spans the three cells of the diamond, arrow and torch row above it.
        contentTable.add(topButton).colspan(3).padTop(UiIconPaths.scaleDp(10.0f)).minWidth(UiIconPaths.scaleDp(100.0f));
        screen.topTable.add(contentTable);
    }
}
