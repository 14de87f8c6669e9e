/*
 * Builds a sell confirmation for a collection of reward drops. A sorted copy, lowest vend value
 * first, yields one panel per drop with its icon, name, per-unit gold value and quantity, while
 * the loop sums the total gold. Below the panels sit the total and a sell button, whose
 * SellConfirmListener gets the original collection; a description label sits above them.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

public final class SellDialog extends BaseDialog {

    /**
     * Holds the item panels, followed by the total and the sell button.
     */
    private Table itemRows;
    private WrappedTextButton sellButton;

    /**
     * One comparator instance is shared by every dialog, and it holds no state.
     */
    private static Comparator<RewardDrop> valueComparator = new ItemValueComparator();

    public SellDialog(Collection<RewardDrop> rewardBox) {
        super(UiResources.sellTitle.toString());

        itemRows = new Table();

        // Sorting a copy leaves the caller's collection order untouched; the raw list is cast to
        // RewardDrop in the loop.
        ArrayList sortedList = new ArrayList();
        sortedList.addAll(rewardBox);
        Collections.sort(sortedList, valueComparator);

        long totalMoney = 0;

        for (RewardDrop rd : (ArrayList<RewardDrop>) sortedList) {
            Table fillTable = new Table();
            Table rightTable = new Table();
            Stack bottomStack = new Stack();

            bottomStack = WidgetFactory.sunkenPanel(skin);

            DistanceFieldLabel nameLabel = WidgetFactory.headingLabelSized(DisplayStringUtil.itemNamePlain(rd.itemType), 18);
            ItemIcon2 rewardIcon = new ItemIcon2(skin, rd);
            // The icon shows an amount of 1; the stack size appears in the blue quantity label
            // instead.
            rewardIcon.setAmount(1);

            // The value of a single unit, not of the whole stack.
            DistanceFieldLabel costLabel = WidgetFactory
                    .contentLabelSized(UiIconPaths.formatCompactFloat(ItemStats.getStat(rd.itemType, ItemStat.VEND_VALUE)), 16);
            Table costTable = new Table();
            costTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GOLD)))).size(UiIconPaths.scaleDp(20.0F))
                    .padRight(UiIconPaths.scaleDp(2.0F)).padTop(UiIconPaths.scaleDp(-5));
            costTable.add(costLabel).expandX().fillX().left().padTop(UiIconPaths.scaleDp(-5)).padRight(UiIconPaths.scaleDp(10.0F));

            DistanceFieldLabel headerLabel = WidgetFactory.headingLabelSized(UiResources.quantityPrefix, 16);
            DistanceFieldLabel soldLabel = WidgetFactory.headingLabelColored(String.valueOf(rd.quantity), 16, "bright_blue");
            Table soldTable = new Table();
            soldTable.add(headerLabel).padTop(UiIconPaths.scaleDp(-5)).padRight(UiIconPaths.scaleDp(0.0f));
            soldTable.add(soldLabel).padTop(UiIconPaths.scaleDp(-5));

            Table costAmountTable = new Table();
            costAmountTable.add(costTable).expandX().left();
            costAmountTable.add(soldTable).expandX().right();

            rightTable.add(nameLabel).expand().left();
            rightTable.row();
            rightTable.add(costAmountTable).fillX().expandX().padTop(UiIconPaths.scaleDp(5.0F));

            fillTable.padRight(UiIconPaths.scaleDp(5.0F));
            fillTable.add(rewardIcon).size(UiIconPaths.scaleDp(55.0F)).pad(UiIconPaths.scaleDp(5));
            fillTable.add(rightTable).expand().fill();
            bottomStack.add(fillTable);

            // space keeps 5 dp between consecutive panels.
            itemRows.add(bottomStack).expandX().fillX().space(UiIconPaths.scaleDp(5));
            itemRows.row();

            // Adds quantity times unit value; for example, 3 items worth 20 each add 60.
            totalMoney += rd.quantity * ItemStats.getStat(rd.itemType, ItemStat.VEND_VALUE);
        }

        Table costTable2 = new Table();
        DistanceFieldLabel litleLabel = WidgetFactory.headingLabel(UiResources.totalValueLabel + ":");
        costTable2.add(litleLabel).padTop(UiIconPaths.scaleDp(10.0F)).padLeft(UiIconPaths.scaleDp(-75.0F));

        sellButton = WidgetFactory.pillButtonStyled(skin, UiResources.sellButtonLabel, StandardButtonStyle.GREEN);
        // Gets rewardBox, not sortedList, so sale requests follow the caller's order.
        sellButton.addListener(new SellConfirmListener(this, rewardBox));

        // The summed total, formatted compactly beside a gold icon.
        DistanceFieldLabel bigLabel = WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(totalMoney), 20);

        Table costTable3 = new Table();
        costTable3.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GOLD)))).size(UiIconPaths.scaleDp(20.0F))
                .padRight(UiIconPaths.scaleDp(2.0F)).padLeft(UiIconPaths.scaleDp(10))
                .padTop(UiIconPaths.scaleDp(-5));
        costTable3.add(bigLabel).expandX().fillX().left().padTop(UiIconPaths.scaleDp(-5)).padRight(UiIconPaths.scaleDp(10.0F));

        Table priceTable1 = new Table();
        priceTable1.add(litleLabel);
        priceTable1.add(costTable3);

        Table buttonTable = new Table();
        // Ends the last item row so the total and button get a row of their own.
        itemRows.row();
        buttonTable.add(priceTable1).expandX().fillX().center().padTop(UiIconPaths.scaleDp(5));
        buttonTable.row();
        buttonTable.add(sellButton).width(UiIconPaths.scaleDp(100.0f)).expandX().center().padTop(UiIconPaths.scaleDp(15.0F));

        itemRows.add(buttonTable).center();

        DistanceFieldLabel lasLabel = WidgetFactory.contentLabelAligned(UiResources.sellDescription, 14, Align.center);
        Table sellTable = new Table();
        // The description gets a fixed width of widthPercent(60).
        sellTable.add(lasLabel).padTop(UiIconPaths.scaleDp(-5)).width(UiIconPaths.widthPercent(60.0F));

        // The description comes first, then the rows with the total and the button.
        contentTable.add(sellTable).padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
        contentTable.row();
        contentTable.add(itemRows).padBottom(UiIconPaths.scaleDp(30.0F));
    }
}
