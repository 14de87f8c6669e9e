/*
 * Builds the reward dialog for a unit, showing the essence items (each capped by what the user
 * owns) and the resource amounts, with one confirm button. The constructor lists the keys of
 * essenceData.itemCounts and sorts them with RewardOrderComparator, which reads the same map
 * through this dialog's field. It lays out icon cells in rows of four, followed by a cost row with
 * its heading and then the confirm button. That button's EssenceAbandonListener clears active and
 * closes the dialog before forwarding the click.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.EssenceData;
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
import com.prirevik.voxelgo.network.messages.ResourceType;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class EssenceRewardDialog extends BaseDialog {

    private AtlasSkin uiContext;
    /**
     * Package-visible for RewardOrderComparator, which reads itemCounts from it while sorting.
     */
    EssenceData essenceData;
    private UnitData unit;
    /**
     * Cleared by the confirm listener before closing, so animatesHide reports false from
     * then on.
     */
    boolean active = true;

    @Override
    protected final boolean animatesHide() {
        return this.active;
    }

    public EssenceRewardDialog(AtlasSkin rb, UnitData heroData, EssenceData proData, VisibleClickListener listener) {
        super(UiResources.ESSENCE_REWARD_TITLE);
        this.uiContext = rb;
        this.essenceData = proData;
        this.unit = heroData;
        Label label = WidgetFactory.contentLabelAligned("", 16, 1);
        label.setText(UiResources.ESSENCE_REWARD_MESSAGE);
        Table table = new Table();
        List<LootItemKind> lootItems = new ArrayList<LootItemKind>();
        // Every sorted key comes from itemCounts, so the comparator's get calls and the loop's get
        // calls each find a value.
        for (Map.Entry<LootItemKind, Integer> entry : this.essenceData.itemCounts.entrySet()) {
            lootItems.add(entry.getKey());
        }
        Collections.sort(lootItems, new RewardOrderComparator(this));
        // Counts displayed cells only; items skipped for a zero count do not advance it, so seven
        // shown items make rows of 4 and 3.
        int i = 1;
        for (LootItemKind it : lootItems) {
            int requiredAmount = this.essenceData.itemCounts.get(it);
            int availableAmount = SupportUtils.game.getUser().getItemCount(it);
            // Caps the shown amount at what the user holds: 2 owned of 6 needed shows 2; with none
            // owned the item is left out.
            int displayed = Math.min(availableAmount, requiredAmount);
            if (displayed > 0) {
                ItemSlot2 slot = new ItemSlot2(this.uiContext);
                slot.setItem(it);
                slot.setCountVisible(false);
                DistanceFieldLabel counter = WidgetFactory.defaultLabel(UiIconPaths.formatCompact(displayed));
                // Item icon with its count drawn over the bottom-right corner
                Stack subTable = new Stack();
                // The slot's own count is hidden and the capped amount is drawn as a label in the
                // corner of the stack instead.
                subTable.add(new Container<ItemSlot2>(slot).size(UiIconPaths.scaleDp(40)).padLeft(UiIconPaths.scaleDp(8)).padRight(UiIconPaths.scaleDp(8)).fill());
                subTable.add(new Container<DistanceFieldLabel>(counter).bottom().right().padRight(UiIconPaths.scaleDp(12)).padBottom(UiIconPaths.scaleDp(2)));
                table.add(subTable).pad(UiIconPaths.scaleDp(3));
                // After every fourth shown cell a new row starts, and its cells get left padding.
                if (i % 4 == 0) {
                    table.row().padLeft(UiIconPaths.scaleDp(60));
                }
                i++;
            }
        }
        Table resourceTable = this.buildCostTable();
        Button confirm = WidgetFactory.pillButtonStyled(rb, UiResources.ESSENCE_REWARD_BUTTON, StandardButtonStyle.GREEN);
        DistanceFieldLabel tableText = WidgetFactory.headingLabel(UiResources.ESSENCE_ITEMS_HEADING);
        Table tableTextContainer = new Table();
        tableTextContainer.add(tableText);
        DistanceFieldLabel footnote = WidgetFactory.headingLabel(UiResources.ESSENCE_RESOURCES_HEADING);
        Table footnoteContainer = new Table();
        footnoteContainer.add(footnote).expandX();
        confirm.addListener(new EssenceAbandonListener(this, listener));
        this.contentTable.add(label).expandX().fillX().pad(UiIconPaths.scaleDp(5)).padTop(UiIconPaths.scaleDp(10)).minWidth(UiIconPaths.widthPercent(80));
        this.contentTable.row();
        this.contentTable.add(tableTextContainer).expandX();
        this.contentTable.row();
        this.contentTable.add(table);
        this.contentTable.row();
        // The heading is shown only for a non-empty cost map, while the cost table is added either
        // way.
        if (!proData.resourceCosts.isEmpty()) {
            this.contentTable.add(footnoteContainer).expandX();
            this.contentTable.row();
        }
        this.contentTable.add(resourceTable);
        this.contentTable.row();
        this.contentTable.add(confirm).padTop(UiIconPaths.scaleDp(10)).minWidth(UiIconPaths.scaleDp(105)).padBottom(UiIconPaths.scaleDp(10));
    }

    /**
     * Builds an icon and label pair for each resource whose cost is above zero; zero and negative
     * costs add nothing.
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
                // Shows the listed cost plus the promote cost for the unit's current rarity; a
                // cost of 200 with a promote cost of 40 shows 240.
                resourceLabel.setText(UiIconPaths.formatCompact(cost + UnitStats.getPromoteCost(this.unit.getRarity())));
                table.add(resourceImage).size(UiIconPaths.scaleDp(30)).left();
                table.add(resourceLabel).left().padLeft(UiIconPaths.scaleDp(3));
            }
        }
        return table;
    }
}
