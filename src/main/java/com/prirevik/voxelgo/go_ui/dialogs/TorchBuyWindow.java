/*
 * Builds the dialog that confirms spending torches to move ahead in a dungeon. It prices the move
 * with DungeonHelper.getSkipFloorsCost. It shows the current floor and torch count beside the
 * floor and count after paying, and offers cancel and buy buttons. TorchBuyListener does the
 * affordability check on click.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.SupportUtils;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonEventListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class TorchBuyWindow extends BaseDialog {
    public TorchBuyWindow(DungeonInstance dungeon, DungeonEventListener floorTypeTarget, int floorType) {
        super(UiResources.spriteSlot012);
        // The target floor is the current depth plus floorType; depth 12 and floorType 3 give 15.
        int nextFloor = dungeon.getDepth() + floorType;
        long currentTorches = SupportUtils.game.getUser().getResource(ResourceType.TORCHES);
        long cost = DungeonHelper.getSkipFloorsCost(dungeon.getConfig(), SupportUtils.game.getGuild(), dungeon.getDepth(), floorType);
        Button cancelButton = WidgetFactory.pillButton(this.skin, UiResources.cancelLabel);
        cancelButton.addListener(new TorchBuyCloseListener(this));
        Button buyButton = WidgetFactory.resourceRewardButton(this.skin, UiResources.spriteSlot012, ResourceType.TORCHES, cost, StandardButtonStyle.GREEN);
        // The listener gets the same cost shown on the button, and floorType as the amount passed
        // to the callback.
        buyButton.addListener(new TorchBuyListener(this, cost, floorTypeTarget, floorType));
        Table buttonTable = new Table();
        buttonTable.add(cancelButton).minWidth(UiIconPaths.scaleDp(100.0f)).space(UiIconPaths.scaleDp(20.0f));
        buttonTable.add(buyButton).minWidth(UiIconPaths.scaleDp(100.0f));
        Table torchTable = new Table();
        torchTable.add(buildAmountCell(dungeon.getDepth(), currentTorches));
        torchTable.add(new Image(this.skin.getDrawable("common/common/arrow_right_white"))).size(UiIconPaths.scaleDp(35.0f)).space(UiIconPaths.scaleDp(15.0f));
        // Shows what would remain after paying: with 50 torches and a cost of 20 the right card
        // shows 30. When the cost exceeds the balance, the amount passed is negative.
        torchTable.add(buildAmountCell(nextFloor, currentTorches - cost));
        Stack torchStack = WidgetFactory.sunkenPanel(this.skin);
        torchStack.add(torchTable);
        this.topTable.add(torchStack).expandX().fillX();
        this.topTable.row();
        this.topTable.add(buttonTable).colspan(3).padTop(UiIconPaths.scaleDp(25.0f));
    }

    private Table buildAmountCell(int floor, long torches) {
        Table t = new Table();
        // The label formats the floor number, not the torch count, through torchCountFormat.
        t.add(WidgetFactory.contentLabelSized(UiResources.torchCountFormat.format(UiIconPaths.formatCompact((long) floor)), 16));
        t.row();
        t.add(new TorchIconButton(this, this.skin, ResourceType.TORCHES, torches)).size(UiIconPaths.scaleDp(40.0f));
        return t;
    }
}
