/*
 * Builds the confirmation dialog shown before crafting a CraftPlan: a prompt, the materials the
 * player holds toward the recipe, the resource costs with any stamina discount, and a craft
 * button. The plan status sets what the button does. Craftable statuses confirm through
 * CraftConfirmListener and the callback, while any other status gets a gray button handled by
 * AutoCraftListener. Material slots are ordered by CraftItemComparator. shouldPopOnHide reports
 * the keepOpen flag that the confirm listener clears.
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
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;

import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CraftCostDialog extends BaseDialog {

    /**
     * Read by shouldPopOnHide; CraftConfirmListener clears it before dismissing so the dialog
     * actually closes.
     */
    boolean keepOpen = true;
    private AtlasSkin skin3;
    private CraftPlan recipe;

    /**
     * All layout happens here; the callback is only invoked later, from the confirm listener.
     */
    public CraftCostDialog(AtlasSkin skin, CraftPlan recipe, CraftCallback callback) {
        super(UiResources.CRAFT);

        this.skin3 = skin;
        this.recipe = recipe;

        Label wouldYouLikeToCraftLabel = WidgetFactory.contentLabelAligned("", 16, Align.center);
        wouldYouLikeToCraftLabel.setText(UiResources.CRAFT_PROMPT);

        // You can craft item with these resources.
        Button craftButton = WidgetFactory.pillButtonStyled(skin, UiResources.CRAFT, StandardButtonStyle.GREEN);
        craftButton.addListener(new CraftConfirmListener(this, callback));

        // If we dont have enough materials, make "craft" button lead to resource popup instead
        switch (recipe.status) {
            case AUTO_CRAFT:
            case AUTO_FARM:
            case CRAFT:
                // We're fine
                break;
            // Any other status swaps in a new gray button whose only listener is
            // AutoCraftListener, and only that gray button is added to the table below.
            default:
                craftButton = WidgetFactory.pillButtonStyled(skin3, UiResources.CRAFT, StandardButtonStyle.GRAY);
                craftButton.addListener(new AutoCraftListener(this, recipe));
                break;
        }

        // ----- Construct the Table -----

        // Materials needed header
        final DistanceFieldLabel materialHdr = WidgetFactory.headingLabel(UiResources.MATERIALS_NEEDED);
        Table materialHdrTable = new Table();
        materialHdrTable.add(materialHdr);

        // Resources needed header
        final DistanceFieldLabel resourceHdr = WidgetFactory.headingLabel(UiResources.RESOURCES_NEEDED);
        Table resourceHdrTable = new Table();
        resourceHdrTable.add(resourceHdr).expandX();

        // Item cost table
        Map<LootItemKind, Integer> recipeItemCost = recipe.itemCosts;
        Table itemCostTable = new Table();

        // Sort the map entries by rarity
        List<LootItemKind> itemList = new ArrayList<LootItemKind>();
        for (Map.Entry<LootItemKind, Integer> entry : recipeItemCost.entrySet()) {
            itemList.add(entry.getKey());
        }
        // Keys are copied into a list so they can be sorted: higher rarity first, then larger
        // required count.
        Collections.sort(itemList, new CraftItemComparator(this, recipeItemCost));

        // build that slot
        int numItems = 1;
        for (LootItemKind item : itemList) {
            int requiredCount = recipeItemCost.get(item);
            int currentCount = SupportUtils.game.getUser().getItemCount(item);
            // Shows how many of the required items the player holds, capped at the requirement:
            // needing 5 and owning 2 shows 2, while owning 9 shows 5.
            int neededCount = Math.min(requiredCount, currentCount);
            // Items the player has none of get no slot; if every item is skipped, the table stays
            // empty and the materials header is left out.
            if (neededCount == 0) {
                continue;
            }

            ItemSlot2 slot = new ItemSlot2(this.skin3);
            slot.setItem(item);
            slot.setDetailsEnabled(true);

            DistanceFieldLabel countLabel = WidgetFactory.defaultLabel(UiIconPaths.formatCompact(neededCount));
            Stack stack = new Stack();
            // Slot and count label share a Stack, so the count sits in the bottom-right corner
            // over the icon.
            stack.add(new Container<ItemSlot2>(slot).size(UiIconPaths.scaleDp(40)).padLeft(UiIconPaths.scaleDp(8)).padRight(UiIconPaths.scaleDp(8))
                    .fill());
            stack.add(new Container<DistanceFieldLabel>(countLabel).bottom().right().padRight(UiIconPaths.scaleDp(12))
                    .padBottom(UiIconPaths.scaleDp(2)));
            itemCostTable.add(stack).pad(UiIconPaths.scaleDp(3));

            // Wraps after every fourth slot, and the new row's cell defaults get a left pad of
            // scaleDp(60).
            if (numItems % 4 == 0) {
                itemCostTable.row().padLeft(UiIconPaths.scaleDp(60));
            }

            numItems++;
        }

        // ----- Add Content to Table -----
        contentTable.add(wouldYouLikeToCraftLabel).expandX().fillX().pad(UiIconPaths.scaleDp(5)).padTop(UiIconPaths.scaleDp(10))
                .minWidth(UiIconPaths.widthPercent(80));
        contentTable.row();

        // Materials
        if (itemCostTable.hasChildren()) {
            contentTable.add(materialHdrTable).expandX();
            contentTable.row();
            contentTable.add(itemCostTable);
            contentTable.row();
        }

        // Resources
        if (!recipe.resourceCosts.isEmpty()) {
            contentTable.add(resourceHdrTable).expandX();
            contentTable.row();
        }
        // The cost table is added even when resourceCosts is empty, unlike the resources header
        // above.
        contentTable.add(buildCostTable(recipe.resourceCosts, recipe.resourceGains));
        contentTable.row();

        // Button to craft
        contentTable.add(craftButton).padTop(UiIconPaths.scaleDp(10)).minWidth(UiIconPaths.scaleDp(105)).padBottom(UiIconPaths.scaleDp(10));
    }

    /**
     * Builds a two-row table: the resource costs first, then a results section that only gets
     * content when a stamina discount exists. An entry whose displayed cost comes out at 0 or less
     * is left out of both rows.
     */
    private Table buildCostTable(Map<ResourceType, Integer> resourceCosts, Map<ResourceType, Integer> resourceGains) {

        final Table costTable = new Table();
        final Table resultHeader = new Table();
        final Table resultTable = new Table();
        final Table mainTable = new Table();

        mainTable.add(costTable);
        mainTable.row();
        // resultHeader stays empty until the first discounted entry fills it.
        mainTable.add(resultHeader).padTop(UiIconPaths.scaleDp(10));

        // Add all needed resources
        for (Map.Entry<ResourceType, Integer> entry : resourceCosts.entrySet()) {
            ResourceType resourceType = entry.getKey();
            int normalCost = entry.getValue();
            int discount = 0;

            // The shown stamina cost is the stored cost divided by the auto-craft multiplier and
            // truncated to int, and the remainder is the discount. For example, a cost of 30 with
            // a multiplier of 1.5 shows 20 with a discount of 10. Other resources keep a discount
            // of 0.
            if (resourceType == ResourceType.STAMINA) {
                // Recipe costs stamina
                normalCost = (int) (normalCost / (CampaignStats.getAutoCraftStaminaMultiplier()));
                discount = entry.getValue() - normalCost;
            }

            // Create label
            Label costLabel = WidgetFactory.defaultLabel("");

            // Costs of 0 or below are skipped, so no icon or label is added for them.
            if (normalCost > 0) {

                // Create image
                Image costImage = new Image(skin3.getDrawable(UiIconPaths.getCurrencyIcon(resourceType)));

                // Maybe the recipe gives us some of this resource
                int gainAmount = resourceGains.containsKey(resourceType) ? resourceGains.get(resourceType) : 0;

                // Set text
                costLabel.setText(UiIconPaths.formatCompact(normalCost));

                // Set color
                if ((normalCost + discount) > (SupportUtils.game.getUser().getResource(resourceType) + (long) gainAmount)) {
                    // Red when the full stored cost (shown cost plus discount) exceeds what the
                    // player owns plus what the recipe gives back, summed as long. A cost of 30
                    // with 25 owned and no gain is red; with 25 owned and a gain of 10 it is not.
                    costLabel.setColor(com.badlogic.gdx.graphics.Colors.get("red"));
                }

                // Add to cost table
                costTable.add(costImage).size(UiIconPaths.scaleDp(30)).left();
                costTable.add(costLabel).left().padLeft(UiIconPaths.scaleDp(3)).padRight(UiIconPaths.scaleDp(10));

                // Add the up-front gain
                if (discount > 0) {

                    // Set up result label as needed
                    if (!resultHeader.hasChildren()) {
                        // Added once, on the first discounted entry, so later discounts only add
                        // to resultTable.
                        resultHeader.add(WidgetFactory.headingLabel(UiResources.CRAFT_RESULTS));
                        resultHeader.row();
                        resultHeader.add(resultTable);
                    }

                    // Create label
                    Label resultLabel = WidgetFactory.defaultLabel("");

                    // Create image
                    Image resultImage = new Image(skin3.getDrawable(UiIconPaths.getCurrencyIcon(resourceType)));

                    // Set text
                    resultLabel.setText(UiIconPaths.formatCompact(discount));

                    // Set color
                    if ((normalCost + discount) > (SupportUtils.game.getUser().getResource(resourceType) + (long) gainAmount)) {
                        // Same affordability test as the cost label, so a cost and its discount
                        // turn red together.
                        resultLabel.setColor(com.badlogic.gdx.graphics.Colors.get("red"));
                    }

                    // Add to recipe result table
                    resultTable.add(resultImage).size(UiIconPaths.scaleDp(30)).left();
                    resultTable.add(resultLabel).left().padLeft(UiIconPaths.scaleDp(3)).padRight(UiIconPaths.scaleDp(10));
                }
            }
        }

        return mainTable;
    }

    @Override
    protected final boolean shouldPopOnHide() {
        // Returns keepOpen unchanged: true until CraftConfirmListener clears it.
        return keepOpen;
    }
}
