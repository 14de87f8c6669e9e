/*
 * Builds a reward popup for one currency stack: a panel with the reward's name, icon, quantity and
 * owned count, plus a claim button whose ClaimClickListener carries the box, the option and the
 * tier index through to the server request. Stones also get a progress bar toward the next star or
 * summon, and they are reported to the server as viewed. For items, the units that could equip
 * them are listed under the panel, one hint line per distinct unit.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.CurrencyStack;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataResponse;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardBox;
import com.prirevik.voxelgo.network.messages.RewardType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.List;

public final class ItemRewardPopup extends BaseDialog {
    /**
     * The reward shown by the popup; every label and the icon read from its item.
     */
    private CurrencyStack entry;
    /**
     * This field and shardBar are created only in the stone branch, so they stay null for any
     * other reward.
     */
    private DistanceFieldLabel countLabel;
    private DualBarWidget shardBar;
    private Button claimButton;

    /**
     * i is the rank tier index; it is passed unchanged to the claim listener, which treats it as
     * one-based.
     */
    public ItemRewardPopup(int i, RewardBox rewardBox, CurrencyStack currencyStack, RewardType rewardType, AllFactionEventDataResponse allFactionEventDataResponse) {
        super(UiResources.REWARD_TITLE);
        int capacity;
        this.entry = currencyStack;
        // Holds equip targets as pairs of unit type and a flag; it stays empty for rewards that
        // are not items.
        ArrayList arrayList = new ArrayList();
        if (AdNetwork.isItem(this.entry.getItem())) {
            PlayerData playerData = SupportUtils.game.getUser();
            LootItemKind lootItemKind = this.entry.getItem().itemType;
            GameClient.getInstance();
            arrayList.addAll(HeroProgression.findEquipTargets(playerData, lootItemKind));
        }
        // The name comes from the item type, else from the resource type, else from the prestige
        // unit's type, so a stack that is neither an item nor a resource must carry prestige data.
        String itemName = AdNetwork.isItem(this.entry.getItem()) ? DisplayStringUtil.itemName(this.entry.getItem().itemType) : AdNetwork.isResource(this.entry.getItem()) ? DisplayStringUtil.resourceName(this.entry.getItem().resourceType) : DisplayStringUtil.unitName(this.entry.getItem().prestigeItemData.unitType);
        Table table = new Table();
        table.add(WidgetFactory.headingLabelSized(UiResources.QUANTITY_FORMAT.format(UiIconPaths.formatFull(this.entry.getItem().quantity)), 14)).expandX().left().padBottom(UiIconPaths.scaleDp(5.0f));
        table.row();
        // A resource type other than DEFAULT shows the player's stock of that resource; otherwise
        // the owned count of the item type is shown.
        table.add(WidgetFactory.contentLabelAligned(UiResources.OWNED_FORMAT.format(this.entry.getItem().resourceType != ResourceType.DEFAULT ? UiIconPaths.formatFull(SupportUtils.game.getUser().getResource(this.entry.getItem().resourceType)) : UiIconPaths.formatFull(SupportUtils.game.getUser().getItemCount(this.entry.getItem().itemType)), 14), 14, Align.left)).expandX().left();
        ItemIcon2 rewardIcon = new ItemIcon2(this.skin, this.entry.getItem(), false);
        rewardIcon.enableTooltip(true);
        Table table2 = new Table();
        table2.pad(UiIconPaths.scaleDp(10.0f));
        table2.defaults().space(UiIconPaths.scaleDp(5.0f));
        table2.pad(UiIconPaths.scaleDp(5.0f));
        // The icon is sized from the label table's preferred height, so that table must already be
        // filled; for a 40 pixel text block the icon becomes 60 pixels square.
        table2.add(rewardIcon).size(table.getPrefHeight() * 1.5f).top().padRight(UiIconPaths.scaleDp(5.0f));
        // Items that are not shards get an extra gap of 5 scaled units between icon and text;
        // shards and non-items get none.
        table2.add(table).expandX().fillX().padBottom(UiIconPaths.scaleDp(5.0f)).padLeft((AdNetwork.isItem(this.entry.getItem()) && !ItemStats.getCategory(this.entry.getItem().itemType).equals(ItemCategory.SHARD)) ? UiIconPaths.scaleDp(5.0f) : 0.0f);
        SupportUtils.game.getUser().getResource(this.entry.getCategory());
        // A stone is an item whose category is STONE; only stones get the shard bar and the viewed
        // notice sent to the server.
        boolean isStone = AdNetwork.isItem(this.entry.getItem()) && ItemStats.getCategory(this.entry.getItem().itemType) == ItemCategory.STONE;
        if (isStone) {
            ServerRequests.viewedConsumableItem(this.entry.getItem().itemType);
        }
        this.claimButton = WidgetFactory.pillButton(this.skin, UiResources.CLAIM);
        // The listener captures this popup so it can use its skin and close it after claiming.
        this.claimButton.addListener(new ClaimClickListener(this, rewardBox, rewardType, allFactionEventDataResponse, i));
        Stack background = WidgetFactory.sunkenPanel(this.skin);
        DistanceFieldLabel nameLabel = WidgetFactory.headingLabelWrapped(itemName, 8);
        Table table3 = new Table();
        table3.add(nameLabel).expandX().fillX().pad(UiIconPaths.scaleDp(5.0f));
        table3.row();
        if (isStone) {
            Table table4 = new Table();
            LootItemKind lootItemKind2 = this.entry.getItem().itemType;
            int owned = SupportUtils.game.getUser().getItemCount(lootItemKind2);
            UnitType unitType = ItemStats.getHeroOrStoneUnit(this.entry.getItem().itemType);
            UnitData unitData = SupportUtils.game.getUser().getUnitData(unitType);
            // A missing unit or one with no stars means the stone still counts toward summoning;
            // otherwise it counts toward the unit's next star.
            if (unitData == null || unitData.getStars() <= 0) {
                capacity = UnitStats.getHeroStoneTotal(unitType);
            } else {
                capacity = UnitStats.getNextStoneCost(unitData.getStars());
            }
            // The label is created empty and then given owned without animation, so it opens at
            // the real count.
            this.countLabel = WidgetFactory.headingLabelColored("", 16, "white");
            this.countLabel.setValueImmediate(owned);
            // Capacity is shown in compact form after a slash, next to the exact owned count.
            DistanceFieldLabel maxLabel = WidgetFactory.headingLabelColored("/" + UiIconPaths.formatCompact(capacity), 16, "white");
            table4.add(this.countLabel).expandX().right();
            table4.add(maxLabel).expandX().left();
            this.shardBar = WidgetFactory.progressBar(this.skin, "soft_blue");
            // For example, 30 owned against a capacity of 50 gives 0.6. A negative capacity fills
            // the bar completely, and holding more than the capacity gives a value above 1.
            this.shardBar.setProgress(capacity < 0 ? 1.0f : (float) owned / capacity);
            Stack stack = new Stack();
            stack.add(this.shardBar);
            // With a negative capacity, a MAX label takes the place of the owned/capacity counts
            // on top of the bar.
            if (capacity < 0) {
                stack.add(new Container(WidgetFactory.headingLabelColored(UiResources.MAX_LABEL, 16, "white")));
            } else {
                stack.add(table4);
            }
            Image image = new Image(this.skin.getDrawable("common/common/icon_hero_shard"), Scaling.fit);
            Table table5 = new Table();
            // The shard icon is 1.4 bar heights wide and has a right pad of minus 0.7 bar heights,
            // so half of it overlaps the left end of the bar.
            table5.add(image).size(this.shardBar.getPrefHeight() * 1.4f).padRight(this.shardBar.getPrefHeight() * (-0.7f));
            table5.add(stack).expandX().fillX();
            // Bringing the icon to the front makes it draw over the bar stack that it overlaps.
            image.toFront();
            table3.add(table5).expandX().fillX().padLeft(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(5.0f));
            table3.row();
        }
        table3.add(table2).minWidth(UiIconPaths.widthPercent(60.0f)).expandX().left();
        table3.row();
        background.add(table3);
        Table table6 = new Table();
        this.contentTable.add(table6).expand().fillX().pad(UiIconPaths.scaleDp(20.0f));
        table6.add(background).expandX().fillX().padBottom(UiIconPaths.scaleDp(10.0f));
        table6.row();
        // Tracks unit types already listed. A unit that appears in several pairs gets one hint
        // line, and that line uses the flag of its first pair.
        ArrayList arrayList2 = new ArrayList();
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            Pair pair = (Pair) arrayList.get(i2);
            if (arrayList2.indexOf(pair.getFirst()) < 0) {
                arrayList2.add(pair.getFirst());
                Image image2 = new Image(this.skin.getDrawable("common/common/icon_red"), Scaling.fit);
                // The pair's flag picks the active or the inactive hint wording for the same unit
                // name.
                DistanceFieldLabel hintLabel = (Boolean) pair.getSecond() ? WidgetFactory.contentLabelAligned(UiResources.UNIT_HINT_ACTIVE.format(DisplayStringUtil.unitName((UnitType) pair.getFirst())), 14, 8) : WidgetFactory.contentLabelAligned(UiResources.UNIT_HINT_INACTIVE.format(DisplayStringUtil.unitName((UnitType) pair.getFirst())), 14, 8);
                Table table7 = new Table();
                table7.add(image2).size(UiIconPaths.scaleDp(12.0f));
                table7.add(hintLabel).expandX().fillX().padLeft(UiIconPaths.scaleDp(3.0f));
                table6.add(table7).expandX().fillX().padLeft(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(5.0f));
                table6.row();
            }
        }
        table6.add(this.claimButton).pad(UiIconPaths.scaleDp(10.0f)).minWidth(UiIconPaths.widthPercent(30.0f)).padTop(UiIconPaths.scaleDp(15.0f));
        table6.row();
        // The negative bottom padding reduces the space under the claim button by 15 scaled units.
        table6.padBottom(UiIconPaths.scaleDp(-15.0f));
    }
}
