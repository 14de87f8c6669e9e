/*
 * Handles the first click on the buy button that the TorchBuyPanel constructor creates. It sends a
 * one-torch purchase with the panel's event config, clears topTable and redraws the same layout
 * from fresh user state. The replacement button is wired to BuyDiamondsListener, so this class
 * never receives a second click from the same panel.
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

final class BuyTorchesListener2 extends VisibleClickListener {
    /**
     * Panel that owns the topTable being rebuilt and the bonus config passed with the request.
     */
    private TorchBuyPanel screen;

    BuyTorchesListener2(TorchBuyPanel screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        Button topButton;
        // The quantity is fixed at one torch purchase per click.
        ServerRequests.buyTorches(1, screen.eventBonusManager, null);

        // clear() drops the constructor-built content, including the button that fired, before the
        // new table is added at the end.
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

        // Green only while getRemainingTorches is above zero, so the button turns gray once the
        // daily count is used up.
        StandardButtonStyle buy1ButtonStyle = screen.getRemainingTorches() > 0 ? StandardButtonStyle.GREEN
                : StandardButtonStyle.GRAY;
        topButton = WidgetFactory.pillButtonStyled(screen.skin, UiResources.buyLabel, buy1ButtonStyle);
        // Later clicks go to BuyDiamondsListener, which rebuilds with the same listener type each
        // time.
        topButton.addListener(new BuyDiamondsListener(screen));

        Table contentTable = new Table();
        contentTable.pad(UiIconPaths.scaleDp(5.0f), UiIconPaths.scaleDp(10.0f), UiIconPaths.scaleDp(10.0f), UiIconPaths.scaleDp(10.0f));
        // Remaining and maximum are formatted compactly and passed with the color name "white" to
        // the count format.
        contentTable.add(WidgetFactory.contentLabelSized(UiResources.purchasesRemainingLabel + "  " + UiResources.countOfTotalFormat
                        .format(UiIconPaths.formatCompact(screen.getRemainingTorches()), UiIconPaths.formatCompact(TorchBuyPanel.getBuyTorchCount()), "white"),
                12)).colspan(5);
        // Adds the exhausted notice only when remaining is zero or negative.
        if (screen.getRemainingTorches() <= 0) {
            contentTable.row();
            contentTable.add(WidgetFactory.contentLabelSized(UiResources.spriteSlot105, 12)).colspan(5);
        }
        contentTable.row().space(UiIconPaths.scaleDp(2.0f));
        contentTable.add(diamondTable);
        contentTable.add(new Image(screen.skin.getDrawable("common/common/icon_arrow_right"))).size(UiIconPaths.scaleDp(25.0f));
        contentTable.add(torchTable);
        contentTable.row();
        // colspan(3) matches the three cells of the icon row, and minWidth keeps short labels from
        // shrinking the button.
        contentTable.add(topButton).colspan(3).padTop(UiIconPaths.scaleDp(10.0f)).minWidth(UiIconPaths.scaleDp(100.0f));

        screen.topTable.add(contentTable);
    }
}
