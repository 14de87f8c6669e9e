/*
 * Builds the dialog shown for a crafted unit item: the reward slot with an optional equip button,
 * the materials used, the positive net resources and the net items gained. Both item sections come
 * from buildItemTable, which sorts with ItemSortComparator and caps each shown count at what the
 * player owns. The equip button sends its request through UnitEquipListener. Each section and its
 * heading are added only when the section has content.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.crafting.CraftPlan;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.CraftSelectionHost;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SlotNumber;

import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class UnitRewardDialog extends BaseDialog {

    /**
     * Only assigned at its declaration, so shouldPopOnHide returns true for this dialog.
     */
    private boolean keepOpen = true;
    private AtlasSkin skin4;
    private CraftPlan recipe;

    public UnitRewardDialog(AtlasSkin skin, CraftPlan recipe, CraftSelectionHost slot) {
        super(UiResources.CRAFT);

        this.skin4 = skin;
        this.recipe = recipe;

        Label infoLabel = WidgetFactory.contentLabelAligned("", 16, Align.center);
        infoLabel.setText(UiResources.CRAFT_PROMPT);

        // Close button
        Button okButton = WidgetFactory.pillButtonStyled(skin, UiResources.CRAFT, StandardButtonStyle.GREEN);

        // ----- Construct the Table -----

        // Materials header
        final DistanceFieldLabel itemHdr = WidgetFactory.headingLabel(UiResources.MATERIALS_NEEDED);
        Table itemHdrTable = new Table();
        itemHdrTable.add(itemHdr);

        // Item results
        final DistanceFieldLabel itemResultHdr = WidgetFactory.headingLabel(UiResources.ITEM_RESULTS);
        Table itemResultHdrTable = new Table();
        itemResultHdrTable.add(itemResultHdr).expandX();

        // ----- Create the Table -----

        // Reward item
        okButton.addListener(new UnitRewardCloseListener(this));
        ItemSlot2 rewardSlot = new ItemSlot2(skin, recipe.item);
        rewardSlot.setDetailsEnabled(true);

        // Should we be able to equip?
        UnitData craftedUnit = SupportUtils.game.getUser().getUnitData(slot.getUnitType());
        SlotNumber targetSlot = slot.getTargetSlot();
        // The equip button appears only when the unit's gear stat for its type, rarity and target
        // slot is exactly the crafted item.
        boolean showEquipButton = UnitStats.getGearStat(craftedUnit.getUnitType(), craftedUnit.getRarity(), targetSlot) == recipe.item;

        // Add "equip" button
        StandardButtonStyle buttonStyle = craftedUnit.canEquip(recipe.item) ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY;
        Button equipButton = WidgetFactory.pillButtonStyled(skin, UiResources.EQUIP, buttonStyle);
        equipButton.addListener(new UnitEquipListener(this, slot, recipe));

        // Table for reward items
        Table rewardTable = new Table();
        // The reward slot takes the first row, with the equip button, if shown, beneath it.
        rewardTable.add(rewardSlot).size(UiIconPaths.scaleDp(60));
        rewardTable.row();
        if (showEquipButton) {
            rewardTable.add(equipButton).padTop(UiIconPaths.scaleDp(5)).minWidth(UiIconPaths.scaleDp(75));
        }

        // Item table
        Map<LootItemKind, Integer> recipeItemCost = recipe.itemCosts;
        // Materials come from recipe.itemCosts; buildItemTable drops any the player owns none of.
        Table itemTable = buildItemTable(recipeItemCost);

        // Net resources gained
        Map<ResourceType, Integer> recipeResults = recipe.netResources;
        Table resourceTable = new Table();
        for (Map.Entry<ResourceType, Integer> entry : recipeResults.entrySet()) {
            ResourceType resType = entry.getKey();
            Integer resCost = entry.getValue();

            // Create label
            Label resultLabel = WidgetFactory.defaultLabel("");

            // Only gains are listed: with net gold +50 and stamina -12, gold shows 50 and stamina
            // is skipped. A net value of zero is skipped too.
            if (resCost > 0) {

                // Create image
                Image resultImage = new Image(skin4.getDrawable(UiIconPaths.getCurrencyIcon(resType)));

                // Set text
                resultLabel.setText(UiIconPaths.formatCompact(resCost));

                // Add to recipe result table
                resourceTable.add(resultImage).size(UiIconPaths.scaleDp(30)).left();
                resourceTable.add(resultLabel).left().padLeft(UiIconPaths.scaleDp(3)).padRight(UiIconPaths.scaleDp(10));
            }
        }

        // Next, build that item gain table
        Map<LootItemKind, Integer> netItemGain = recipe.netItems;
        // The same builder is used for gains, so each gained item's count is capped at the
        // player's current count, and items they own none of are left out.
        Table itemGainTable = buildItemTable(netItemGain);

        // ----- Construct the table -----

        // Table for item reward
        contentTable.add(rewardTable).padTop(UiIconPaths.scaleDp(10));
        contentTable.row();

        // Table for materials
        if (itemTable.hasChildren()) {
            contentTable.add(itemHdrTable).expandX();
            contentTable.row();
            contentTable.add(itemTable);
            contentTable.row();
        }

        // Headings for gained resources and items go straight into contentTable with top padding,
        // instead of being wrapped in a header table.
        if (resourceTable.hasChildren()) {
            contentTable.add(WidgetFactory.headingLabel(UiResources.RESOURCES_GAINED)).padTop(UiIconPaths.scaleDp(10));
            contentTable.row();
            contentTable.add(resourceTable);
            contentTable.row();
        }

        // Table for items
        if (itemGainTable.hasChildren()) {
            contentTable.add(WidgetFactory.headingLabel(UiResources.ITEMS_GAINED)).padTop(UiIconPaths.scaleDp(10));
            contentTable.row();
            contentTable.add(itemGainTable);
            contentTable.row();
        }
    }

    /**
     * Returns a table of item slots with count labels, sorted and wrapped four per row. Each count
     * is min(map value, owned), and entries at 0 or below get no slot.
     */
    private Table buildItemTable(Map<LootItemKind, Integer> itemMap) {

        Table itemTable = new Table();

        // Sort the map entries by rarity
        List<LootItemKind> itemList = new ArrayList<LootItemKind>();
        for (Map.Entry<LootItemKind, Integer> entry : itemMap.entrySet()) {
            itemList.add(entry.getKey());
        }
        Collections.sort(itemList, new ItemSortComparator(this, itemMap));

        // build that slot
        int numItems = 1;
        for (LootItemKind item : itemList) {
            int requiredCount = itemMap.get(item);
            int currentCount = SupportUtils.game.getUser().getItemCount(item);
            int neededCount = Math.min(requiredCount, currentCount);
            // <= 0 also drops negative map values: -3 gives min(-3, owned) = -3, so no slot is
            // added.
            if (neededCount <= 0) {
                continue;
            }

            ItemSlot2 slot = new ItemSlot2(this.skin4);
            slot.setItem(item);
            slot.setDetailsEnabled(true);

            DistanceFieldLabel countLabel = WidgetFactory.defaultLabel(UiIconPaths.formatCompact(neededCount));
            Stack stack = new Stack();
            stack.add(new Container<ItemSlot2>(slot).size(UiIconPaths.scaleDp(40)).padLeft(UiIconPaths.scaleDp(8)).padRight(UiIconPaths.scaleDp(8))
                    .fill());
            stack.add(new Container<DistanceFieldLabel>(countLabel).bottom().right().padRight(UiIconPaths.scaleDp(12))
                    .padBottom(UiIconPaths.scaleDp(2)));
            itemTable.add(stack).pad(UiIconPaths.scaleDp(3));

            // numItems starts at 1, so a new row begins after the 4th, 8th and later slots; 6
            // items give rows of 4 and 2.
            if (numItems % 4 == 0) {
                itemTable.row().padLeft(UiIconPaths.scaleDp(60));
            }

            numItems++;
        }

        return itemTable;
    }

    @Override
    protected final boolean shouldPopOnHide() {
        // Returns keepOpen, which is true for the dialog's whole lifetime.
        return keepOpen;
    }
}
