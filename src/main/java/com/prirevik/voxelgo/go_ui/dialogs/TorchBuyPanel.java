/*
 * Dialog for buying torches with diamonds, limited by a daily purchase count. The constructor lays
 * out the diamond cost, the torches received and the purchases left, with a buy button that is
 * green only while purchases remain. Clicks go first to BuyTorchesListener2 and then to
 * BuyDiamondsListener. Both send the request with eventBonusManager and redraw topTable using the
 * static getters and getRemainingTorches here.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumSet;

public final class TorchBuyPanel extends BaseDialog {
    /**
     * Captured once when the panel is created and package-visible, so both click listeners pass
     * this same instance to each buy request.
     */
    EventBonusManager eventBonusManager = EventSchedules.getPrimaryConfig();

    public TorchBuyPanel() {
        super(UiResources.torchPurchaseTitle);

        Button topButton;

        Table diamondTable = new Table();
        int diamondCount = getDiamondCount();
        diamondTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS))))
                .size(UiIconPaths.scaleDp(30.0f));
        diamondTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(diamondCount), 24));

        int torchCount = DungeonHelper.getNextTorchAmount(SupportUtils.game.getUser());
        Table torchTable = new Table();
        torchTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.TORCHES))))
                .size(UiIconPaths.scaleDp(30.0f));
        torchTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(torchCount), 24));

        // Gray when remaining is zero, or negative because the limit itself is negative.
        StandardButtonStyle buy1ButtonStyle = getRemainingTorches() > 0 ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY;
        topButton = WidgetFactory.pillButtonStyled(skin, UiResources.buyLabel, buy1ButtonStyle);
        // This listener replaces the layout on its first click, and the new button is handed to
        // BuyDiamondsListener.
        topButton.addListener(new BuyTorchesListener2(this));

        Table contentTable = new Table();
        contentTable.pad(UiIconPaths.scaleDp(5.0f), UiIconPaths.scaleDp(10.0f), UiIconPaths.scaleDp(10.0f), UiIconPaths.scaleDp(10.0f));
        // Remaining count, daily maximum and the color name go into the format, e.g. 7 and 10
        // after 3 counted purchases.
        contentTable.add(WidgetFactory.contentLabelSized(UiResources.purchasesRemainingLabel + "  " + UiResources.countOfTotalFormat
                .format(UiIconPaths.formatCompact(getRemainingTorches()), UiIconPaths.formatCompact(getBuyTorchCount()), "white"), 12)).colspan(5);
        if (getRemainingTorches() <= 0) {
            contentTable.row();
            contentTable.add(WidgetFactory.contentLabelSized(UiResources.spriteSlot105, 12)).colspan(5);
        }
        contentTable.row().space(UiIconPaths.scaleDp(2.0f));
        contentTable.add(diamondTable);
        contentTable.add(new Image(skin.getDrawable("common/common/icon_arrow_right"))).size(UiIconPaths.scaleDp(25.0f));
        contentTable.add(torchTable);
        contentTable.row();
        // The button spans the three cells of the icon row, while the text rows above span five.
        contentTable.add(topButton).colspan(3).padTop(UiIconPaths.scaleDp(10.0f)).minWidth(UiIconPaths.scaleDp(100.0f));

        topTable.add(contentTable);
    }

    @Override
    protected final EnumSet<ResourceType> getHeaderResources() {
        return EnumSet.of(ResourceType.TORCHES, ResourceType.DIAMONDS);
    }

    @Override
    protected final boolean isPrimaryResource(final ResourceType resource) {
        return resource == ResourceType.DIAMONDS;
    }

    /**
     * Returns the diamond price of the next torch purchase; the listeners read it again after each
     * click.
     */
    static int getDiamondCount() {
        return DungeonHelper.getNextTorchCost(SupportUtils.game.getUser());
    }

    /**
     * Daily maximum for the buy_torches key, the same key as the user counter subtracted in
     * getRemainingTorches.
     */
    static int getBuyTorchCount() {
        return DailyLimits.getMaxDailyUses(SupportUtils.game.getUser(), "buy_torches");
    }

    /**
     * A negative maximum is returned as is and reads as none remaining. Otherwise the result is
     * max minus counter: 10 - 3 = 7 keeps the button green, and 10 - 10 = 0 turns it gray and adds
     * the notice row.
     */
    final int getRemainingTorches() {
        int buyTorchCount = getBuyTorchCount();
        if (buyTorchCount < 0) {
            return buyTorchCount;
        } else {
            return buyTorchCount - SupportUtils.game.getUser().getStringCounter("buy_torches");
        }
    }
}
