/*
 * Builds the dialog that lists the essence items and resource costs needed to move a unit to the
 * next rarity tier, with one confirm button. The constructor picks the message and heading from
 * the useAlternate flag, builds the item grid and the cost row, and stacks them in contentTable.
 * The item grid reads nextItemCounts or itemCounts according to that same flag, and
 * ChoiceOrderComparator reads the same map back through this dialog's fields. Confirming runs
 * EssenceChoiceListener, which clears active before closing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.EssenceProgression;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class EssenceChoiceDialog extends BaseDialog {
    private AtlasSkin uiContext;
    /**
     * Shared with ChoiceOrderComparator, which reads essenceData and useAlternate to pick the
     * amount map while sorting.
     */
    EssenceProgression essenceData;
    private UnitData unit;
    /**
     * Stays true until the confirm listener clears it; animatesHide returns it.
     */
    boolean active = true;
    boolean useAlternate;

    @Override
    protected final boolean animatesHide() {
        return this.active;
    }

    @Override
    public final boolean isDismissable() {
        return false;
    }

    public EssenceChoiceDialog(AtlasSkin rb, UnitData heroData, EssenceProgression proData, boolean alternateEssence, VisibleClickListener listener) {
        super(UiResources.ESSENCE_CHOICE_TITLE);
        this.uiContext = rb;
        this.essenceData = proData;
        this.unit = heroData;
        this.useAlternate = alternateEssence;

        // The next tier is the entry after the unit's current rarity in the cached tier array, so
        // the unit must not already be at the last tier.
        RarityTier nextTier = RarityTier.getCachedValues()[this.unit.getRarity().ordinal() + 1];
        Label label = WidgetFactory.contentLabelAligned("", 14, 1);
        // The tier name is wrapped in libGDX-style color markup, opened with [rarity name] and
        // closed with [].
        label.setText(UiResources.ESSENCE_CHOICE_MESSAGE.format("[" + UiIconPaths.getRarityName(nextTier) + "]" + DisplayStringUtil.unitRarityName(nextTier) + "[]"));
        // In alternate mode this replaces the text set above with a message about the
        // progression's targetRarity.
        if(alternateEssence) {
            RarityTier previousTier = proData.targetRarity;
            label.setText(UiResources.ESSENCE_ALTERNATE_MESSAGE.format(UiIconPaths.getRarityName(previousTier), DisplayStringUtil.unitRarityName(previousTier)));
        }
        Table table = this.buildSortedTable();
        Table resourceTable = this.buildCostTable();
        Button confirm = WidgetFactory.pillButtonStyled(rb, UiResources.ESSENCE_CHOICE_BUTTON, StandardButtonStyle.GREEN);
        DistanceFieldLabel tableText;
        if(alternateEssence) {
            tableText = WidgetFactory.headingLabel(UiResources.ESSENCE_ALTERNATE_ITEMS_HEADING);
        } else {
            tableText = WidgetFactory.headingLabel(UiResources.ESSENCE_ITEMS_HEADING);
        }
        Table tableTextContainer = new Table();
        tableTextContainer.add(tableText);
        DistanceFieldLabel footnote = WidgetFactory.headingLabel(UiResources.ESSENCE_RESOURCES_HEADING);
        Table footnoteContainer = new Table();
        footnoteContainer.add(footnote).expandX();
        confirm.addListener(new EssenceChoiceListener(this, listener));
        this.contentTable.add(label).expandX().fillX().pad(UiIconPaths.scaleDp(5)).padTop(UiIconPaths.scaleDp(10)).minWidth(UiIconPaths.widthPercent(80));
        this.contentTable.row();
        this.contentTable.add(tableTextContainer).expandX();
        this.contentTable.row();
        this.contentTable.add(table);
        this.contentTable.row();
        // The resources heading appears only when the cost map has entries, though the cost table
        // itself is always added, empty or not.
        if (!proData.resourceCosts.isEmpty()) {
            this.contentTable.add(footnoteContainer).expandX();
            this.contentTable.row();
        }
        this.contentTable.add(resourceTable);
        this.contentTable.row();
        this.contentTable.add(confirm).padTop(UiIconPaths.scaleDp(10)).minWidth(UiIconPaths.scaleDp(105)).padBottom(UiIconPaths.scaleDp(10));
    }

    /**
     * Lists the keys of the map chosen by useAlternate, sorts them rarest first and then by larger
     * amount, and adds one icon cell for each item with a positive shown count.
     */
    private Table buildSortedTable() {
        Table table = new Table();
        List<LootItemKind> lootItems = new ArrayList<LootItemKind>();
        if(this.useAlternate) {
            for (Map.Entry<LootItemKind, Integer> entry : this.essenceData.nextItemCounts.entrySet()) {
                lootItems.add(entry.getKey());
            }
        } else {
            for (Map.Entry<LootItemKind, Integer> entry : this.essenceData.itemCounts.entrySet()) {
                lootItems.add(entry.getKey());
            }
        }
        // The comparator reads quantities from the same map as the keys.
        Collections.sort(lootItems, new ChoiceOrderComparator(this));
        // i counts only displayed items, so skipped ones do not break the rows of four: nine shown
        // items give rows of 4, 4 and 1.
        int i = 1;
        for (LootItemKind it : lootItems) {
            // Amounts come from the same map the keys were listed from.
            int requiredAmount = this.useAlternate ? this.essenceData.nextItemCounts.get(it) : this.essenceData.itemCounts.get(it);
            int availableAmount = SupportUtils.game.getUser().getItemCount(it);
            // Shows the smaller of owned and required: owning 3 of 5 shows 3, owning 7 of 5 shows
            // 5; an item with zero shown gets no cell.
            int displayed = Math.min(availableAmount, requiredAmount);
            if (displayed > 0) {
                ItemSlot2 slot = new ItemSlot2(this.uiContext);
                slot.setItem(it);
                slot.setCountVisible(false);
                DistanceFieldLabel counter = WidgetFactory.defaultLabel(UiIconPaths.formatCompact(displayed));
                // Item icon with its count drawn over the bottom-right corner
                Stack subTable = new Stack();
                subTable.add(new Container<ItemSlot2>(slot).size(UiIconPaths.scaleDp(40)).padLeft(UiIconPaths.scaleDp(8)).padRight(UiIconPaths.scaleDp(8)).fill());
                subTable.add(new Container<DistanceFieldLabel>(counter).bottom().right().padRight(UiIconPaths.scaleDp(12)).padBottom(UiIconPaths.scaleDp(2)));
                table.add(subTable).pad(UiIconPaths.scaleDp(3));
                if (i % 4 == 0) {
                    // Starts a new row after every fourth shown cell, with left padding for the
                    // cells that follow.
                    table.row().padLeft(UiIconPaths.scaleDp(60));
                }
                i++;
            }
        }
        return table;
    }

    /**
     * Adds an icon and amount for each resource with a cost above zero; entries at zero or below
     * are left out.
     */
    private Table buildCostTable() {
        Table table = new Table();
        for (Map.Entry<ResourceType, Integer> res : this.essenceData.resourceCosts.entrySet()) {
            Label resourceLabel;
            Image resourceImage;
            ResourceType type = res.getKey();
            Integer cost = res.getValue();
            resourceLabel = WidgetFactory.defaultLabel("");
            if (cost > 0) {
                resourceImage = new Image(this.uiContext.getDrawable(UiIconPaths.getCurrencyIcon(type)));
                // The shown amount adds the unit's promote cost for its current rarity to the
                // listed cost: 100 plus 50 shows 150.
                resourceLabel.setText(UiIconPaths.formatCompact(cost + UnitStats.getPromoteCost(this.unit.getRarity())));
                table.add(resourceImage).size(UiIconPaths.scaleDp(30)).left();
                table.add(resourceLabel).left().padLeft(UiIconPaths.scaleDp(3));
            }
        }
        return table;
    }
}
