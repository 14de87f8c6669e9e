/*
 * Builds one guild shop entry as a layered Stack: a sunken panel under a row holding the reward
 * icon with a stock counter, beside a text column of name, category, unit note and scrip price.
 * The constructor turns the TrackerEntryView into a RewardDrop, and that drop drives pricing,
 * naming, category and icon choice. Sizes go through UiIconPaths.scaleDp. Users whose guild role
 * may manage the storefront get a corner button wired to InfoDialogListener, and in LOW mode a
 * restock button is wired to RestockItemListener; both listeners receive this widget and the
 * CategoryPager.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.objects.trackers.TrackerEntryView;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.List;
import com.prirevik.common.ads.Pair;
import app.SupportUtils;

public final class GuildShopItemWidget extends Stack {

    /**
     * Supplies the inventory and selected category for the stock maximum, and is handed to both
     * button listeners.
     */
    final CategoryPager categoryPager;

    TrackerEntryView trackerEntryView;

    public GuildShopItemWidget(CategoryPager categoryPager, AtlasSkin atlasSkin, TrackerEntryView trackerEntryView, List<Pair<UnitType, Boolean>> list, VisibleClickListener visibleClickListener) {
        this.categoryPager = categoryPager;
        this.trackerEntryView = trackerEntryView;
        // Stack's constructor leaves touch handling to its children only; enabling it lets the
        // whole entry be hit, so the listener added last receives clicks.
        setTouchable(Touchable.enabled);
        // Maps the entry's type, level and category onto itemType, quantity and resourceType, so
        // the level is what counts as the quantity sold.
        RewardDrop rewardDrop = new RewardDrop();
        rewardDrop.itemType = trackerEntryView.getType();
        rewardDrop.quantity = trackerEntryView.getLevel();
        rewardDrop.resourceType = trackerEntryView.getCategory();
        // The cost is compared with the user's GUILD_SCRIP balance; with a balance of 100 and a
        // cost of 150 the price below is drawn in bold_red, otherwise in white.
        boolean canAfford = SupportUtils.game.getUser().getResource(ResourceType.GUILD_SCRIP) >= ((long) GuildShopStats.getScripCost(rewardDrop));
        String formattedPrice = UiIconPaths.formatCompact((long) GuildShopStats.getScripCost(rewardDrop));
        Label priceLabel = WidgetFactory.contentLabelColored(formattedPrice, 14, canAfford ? "white" : "bold_red");
        Table table = new Table();
        Image image = new Image(atlasSkin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GUILD_SCRIP)));
        // The icon is sized to 1.5 times the price label's preferred height, so it follows the
        // font size.
        table.add(image).size(1.5f * priceLabel.getPrefHeight());
        table.add(priceLabel);
        // Quantities above one are prefixed, so level 3 gives "3 " followed by the name; resources
        // take their resource name, anything else the item name.
        Label nameLabel = WidgetFactory.headingLabelSized((trackerEntryView.getLevel() > 1 ? DisplayStringUtil.formatInt(trackerEntryView.getLevel()) + " " : "") + (AdNetwork.isResource(rewardDrop) ? DisplayStringUtil.resourceName(rewardDrop.resourceType) : DisplayStringUtil.itemName(rewardDrop.itemType)), 16);
        nameLabel.setWrap(true);
        ItemCategory itemCategory = ItemStats.getCategory(rewardDrop.itemType);
        // Resources always show the RESOURCE category name instead of the result of the item
        // lookup.
        DistanceFieldLabel categoryLabel = WidgetFactory.contentLabelSized(DisplayStringUtil.itemCategoryName(AdNetwork.isResource(rewardDrop) ? ItemCategory.RESOURCE : itemCategory), 14);
        Table table2 = new Table();
        Table table3 = new Table();
        table3.add(categoryLabel).left();
        // An empty list adds no note; otherwise exactly one note is shown, naming the unit when
        // only one distinct type is present and giving the count of types otherwise.
        if (!list.isEmpty()) {
            if (list.size() == 1) {
                UnitType type = list.get(0).getFirst();
                DistanceFieldLabel unitLabel = WidgetFactory.contentLabelColored(UiResources.SINGLE_UNIT_NOTE.format(DisplayStringUtil.unitName(type)), 14, "bright_blue");
                table3.row();
                table3.add(unitLabel).padLeft(UiIconPaths.scaleDp(5.0f));
            } else {
                // Collect the distinct unit types in the list
                List<UnitType> unitTypes = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Keeps first-seen order and skips repeats, so [A, A, B] yields two types and
                    // the count note below shows 2.
                    if (unitTypes.indexOf(list.get(i).getFirst()) < 0) {
                        unitTypes.add(list.get(i).getFirst());
                    }
                }
                if (unitTypes.size() == 1) {
                    // Every entry shares one type here, so the first entry names it.
                    UnitType type2 = list.get(0).getFirst();
                    DistanceFieldLabel unitLabel = WidgetFactory.contentLabelColored(UiResources.SINGLE_UNIT_NOTE.format(DisplayStringUtil.unitName(type2)), 14, "bright_blue");
                    table3.row();
                    table3.add(unitLabel).padLeft(UiIconPaths.scaleDp(5.0f));
                } else {
                    DistanceFieldLabel unitCountLabel = WidgetFactory.contentLabelColored(UiResources.UNIT_COUNT_NOTE.format(Integer.valueOf(unitTypes.size())), 14, "bright_blue");
                    table3.row();
                    table3.add(unitCountLabel).padLeft(UiIconPaths.scaleDp(5.0f));
                }
            }
        }
        table2.add(nameLabel).left().expandX().fillX();
        table2.row();
        table2.add(table3).left().padBottom(UiIconPaths.scaleDp(5.0f));
        table2.row();
        table2.add(table).left();
        Stack stack = new Stack();
        if (AdNetwork.isItem(rewardDrop)) {
            ItemIcon2 itemIcon2 = new ItemIcon2(atlasSkin, rewardDrop);
            stack.add(itemIcon2);
            itemIcon2.setTouchable(Touchable.enabled);
        } else if (AdNetwork.isResource(rewardDrop)) {
            Image resourceImage = new Image(atlasSkin.getDrawable(UiIconPaths.getCurrencyIcon(rewardDrop.resourceType)));
            stack.add(resourceImage);
            resourceImage.setTouchable(Touchable.enabled);
        }
        Stack stack2 = new Stack();
        Image background = WidgetFactory.whiteSquare(atlasSkin, Color.DARK_GRAY);
        background.getColor().a = 0.75f;
        stack2.add(background);
        Table table4 = new Table();
        // Stones get a different offset for the stock counter
        boolean isStone = rewardDrop.itemType != LootItemKind.DEFAULT && ItemStats.getCategory(rewardDrop.itemType) == ItemCategory.STONE;
        // The counter reads the current count over the maximum stock for the pager's selected
        // category, for example "3/10".
        table4.add(WidgetFactory.defaultLabel(trackerEntryView.getCount() + "/" + GuildShopHelper.getMaxStock(categoryPager.inventory, categoryPager.selectedCategory))).pad(UiIconPaths.scaleDp(2.0f));
        stack2.add(table4);
        Table table5 = new Table();
        // The dark translucent background is pinned to the counter label's preferred width; stones
        // get 35 dp top and 42 dp left padding, other entries 28 and 22.
        table5.add(stack2).width(table4.getPrefWidth()).padTop(UiIconPaths.scaleDp(isStone ? 35.0f : 28.0f)).padLeft(UiIconPaths.scaleDp(isStone ? 42.0f : 22.0f));
        stack.add(table5);
        Table table6 = new Table();
        table6.defaults().space(UiIconPaths.scaleDp(5.0f));
        table6.pad(UiIconPaths.scaleDp(5.0f));
        // The icon cell is square, sized to the text column's height minus 6 dp, so the text
        // column must be fully built before this line.
        table6.add(stack).size(table2.getPrefHeight() - UiIconPaths.scaleDp(6.0f)).padLeft(UiIconPaths.scaleDp(2.0f));
        table6.add(table2).expandX().fillX().padLeft(UiIconPaths.scaleDp(6.0f));
        // Stack children are layered in the order they are added, so the panel sits under the
        // content and any buttons added later sit on top.
        add(WidgetFactory.sunkenPanel(atlasSkin));
        add(table6);
        if (GuildPermissions.canManageStorefront(SupportUtils.game.getUser().getUserGuildRole())) {
            Actor actionButton = WidgetFactory.closeButton(atlasSkin, new InfoDialogListener(this, categoryPager));
            Table table7 = new Table();
            // Expanding with top and right alignment pins the 30 dp button to the upper-right
            // corner of the entry.
            table7.add(actionButton).size(UiIconPaths.scaleDp(30.0f)).expand().top().right();
            add(table7);
        }
        if (GameConfig.DEFAULT_MODE == PhaseConstants.LOW) {
            Table table8 = new Table();
            table8.setFillParent(true);
            Button restockButton = WidgetFactory.pillButton(atlasSkin, "restock");
            restockButton.addListener(new RestockItemListener(this, categoryPager));
            // The negative right padding lets the restock button extend past the right edge of the
            // entry.
            table8.add(restockButton).expand().bottom().right().padRight(UiIconPaths.scaleDp(-10.0f));
            addActor(table8);
        }
        addListener(visibleClickListener);
    }
}
