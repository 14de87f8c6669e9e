/*
 * Builds the guild shop donation screen. It has a bar with the category filter and today's scrip
 * progress, a details panel for the selected item with its donate button, and a scrollable grid of
 * owned donatable items. The constructor lays out the widgets and ends with refreshItems, which
 * fills the grid and picks a selection. Grid taps call selectItem, and the filter selector
 * rewrites the list through FilterTabsListener. A finished donation calls back into refreshItems
 * or selectItem. The package-private fields are shared state that those helper classes read and
 * write directly.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class GuildShopDonatePanel extends Table {

    // The category of resources currently being viewed from the top bar
    ResourceCategory filter = ResourceCategory.ALL;

    // The resource currently selected from the list
    LootItemKind selectedItem;

    /**
     * Subtracted from the screen height when refreshItems sizes the scrolling grid.
     */
    private float extraHeight;
    private AtlasSkin context;
    /**
     * May be null; DonateDoneCallback calls it with null event and actor after each closed donate
     * dialog.
     */
    ChangeListener selectionListener;

    /**
     * Filled once in the constructor from the user's donatable item kinds. refreshItems and the
     * filter only narrow it by current count, so kinds gained later are not added.
     */
    List<LootItemKind> allItems;
    /**
     * The owned subset of allItems, sorted by UnitSortOrders.byPacketOrder and handed to itemList.
     */
    List<LootItemKind> visibleItems;

    /**
     * Hidden whenever visibleItems is empty.
     */
    Table itemRow;
    private ItemSlot2 itemIcon;
    private Label titleLabel, subtitleLabel;
    private Label descriptionLabel;
    private Table goldTable;
    private Table detailsTable;

    WidgetPoolTable<LootItemKind, ItemSlot2> itemList;
    /**
     * When a filter leaves nothing to show, FilterTabsListener replaces its text with a heading
     * for that category.
     */
    Label emptyLabel;
    /**
     * Each refreshItems clears it and refills it with either emptyLabel or the grid's scroller.
     */
    private Table emptyContainer;

    /**
     * Shows today's donations against the daily scrip limit as a ratio from 0 to 1.
     */
    private DualBarWidget progressBar;
    private Table donateBar;
    private WidgetGroup donateButton;
    /**
     * Shows either the maxed label or today's donations against the limit.
     */
    private Label donateStatusLabel;


    public GuildShopDonatePanel(AtlasSkin context, float extraHeight, ChangeListener onSelected) {
        this.context = context;
        this.extraHeight = extraHeight;
        this.selectionListener = onSelected;

        allItems = new ArrayList<>();
        visibleItems = new ArrayList<>();
        // The only place allItems is filled.
        allItems.addAll(getDonatableItems());

        // -- Top panel --

        detailsTable = new Table();

        itemRow = new Table();
        itemIcon = new ItemSlot2(context);
        titleLabel = WidgetFactory.titleLabelAligned("", 20, Align.left);
        subtitleLabel = WidgetFactory.titleLabelAligned("", 16, Align.left);
        // Both title sizes share one spot; only one of them is shown at a time
        Stack ts = new ZeroWidthStack(this);
        ts.add(titleLabel);
        ts.add(subtitleLabel);
        descriptionLabel = WidgetFactory.contentLabelAligned("", 14, Align.left);
        goldTable = new Table();

        Table infoTable = new Table();
        infoTable.add(ts).expandX().fillX();
        infoTable.row();
        infoTable.add(descriptionLabel).expandX().fillX().top().padBottom(UiIconPaths.scaleDp(5));
        infoTable.row();
        infoTable.add(detailsTable).expandX().fillX().left().top();

        itemRow.padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(8));
        itemRow.add(itemIcon).size(UiIconPaths.scaleDp(65)).top().padTop(UiIconPaths.scaleDp(15));
        itemRow.add(infoTable).height(UiIconPaths.heightPercent(24)).expandX().fillX().padLeft(UiIconPaths.scaleDp(10));
        Stack topPanel = WidgetFactory.sunkenPanel(context);
        topPanel.add(itemRow);

        Table arrowTable = new Table();
        arrowTable.add(new Image(context.getDrawable("base/retheme/filter_arrow"), Scaling.fit)).size(UiIconPaths.scaleDp(22))
                .expand()
                .center().bottom();
        // arrowTable fills the stacked panel, so its expanded cell puts the arrow at the bottom
        // centre, over the item row.
        topPanel.addActor(arrowTable);

        // -- Bottom panel --

        // Create the table of buttons
        itemList = new WidgetPoolTable<>(new ItemButtonPool(this, context), 4, new ItemButtonUpdater(this));
        float screenWidth = Gdx.graphics.getWidth();
        float spacing = UiIconPaths.scaleDp(10);
        // For example, a 1000 pixel wide screen with 20 pixel spacing gives (1000 - 60) * 0.75 / 4
        // = 176.25 per cell.
        itemList.defaults().size((screenWidth - 3 * spacing) * 0.75f / 4).space(spacing);

        emptyLabel = WidgetFactory.contentLabelSized(UiResources.itemsHeading, 18);
        emptyContainer = new Table();

        // -- Donation bar at the bottom --

        CharSequence compute = GuildShopHelper.getDailyDonations(SupportUtils.game.getUser()) >= GuildShopStats.getDailyScripLimit() ?
                UiResources.maxedLabel :
                UiResources.scripProgressFormat.format(DisplayStringUtil.formatInt(GuildShopHelper.getDailyDonations(SupportUtils.game.getUser())), DisplayStringUtil.formatInt(GuildShopStats.getDailyScripLimit()));

        donateStatusLabel = WidgetFactory.contentLabelSized(compute, 14);

        donateBar = new Table();

        final Table scripProgress = new Table();
        final Stack progressBarStack = new Stack();
        progressBar = WidgetFactory.progressBar(context, "green");

        // With 150 donated against a 600 limit this gives 0.25.
        final float customProgressRatio = GuildShopHelper.getDailyDonations(SupportUtils.game.getUser()) / (float) GuildShopStats.getDailyScripLimit();
        progressBar.setProgressInstant(customProgressRatio);
        final Image scripeImage = new Image(context.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GUILD_SCRIP)));
        scripProgress.add(scripeImage).size(UiIconPaths.scaleDp(30));
        scripProgress.add(progressBar).width(UiIconPaths.widthPercent(30)).height(UiIconPaths.scaleDp(16)).padLeft(UiIconPaths.scaleDp(-4));
        scripProgress.row();
        scripProgress.add(donateStatusLabel).colspan(2);
        // The bar's -4 left pad makes it overlap the icon; bringing the icon to the front draws it
        // over the bar's end.
        scripeImage.toFront();
        progressBarStack.add(scripProgress);

        // Despite its name, this widget is the category filter selector, and FilterTabsListener
        // supplies its labels and choices.
        donateButton = WidgetFactory.groupWidget(context, new FilterTabsListener(this), true);
        donateBar.add(donateButton).expandX().fillX();

        donateBar.add(progressBarStack).padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));

        final Stack donateBarStack = new Stack();
        // A solid dark square stacked under the bar gives it an opaque background.
        donateBarStack.add(WidgetFactory.whiteSquareRgba(context, .11372549f, .13333334f, .15686275f, 1f));
        donateBarStack.add(donateBar);


        // -- Assemble the panel

        top();
        // The -5 bottom pad pulls the next row up under the bar, which is why the bar is brought
        // to the front below.
        add(donateBarStack).expandX().fillX().padBottom(UiIconPaths.scaleDp(-5));
        row();
        // The details panel is added only if the user's item counts held a donatable kind when the
        // panel was built; nothing adds it later.
        if (getDonatableItems().size() > 0) {
            add(topPanel).expandX().fillX();
        }
        row();
        add(emptyContainer).expandX().padLeft(0).padRight(0).top();

        // Keeps the bar drawn over the details panel that overlaps it.
        donateBarStack.toFront();
        donateBar.toFront();

        // Fills the grid and selects the first item, so the panel starts populated.
        refreshItems();
    }

    /**
     * Moves the highlight to the item's grid button and rebuilds the details table with the item's
     * XP and scrip values and a new donate button. It then fills in the icon, name and description
     * and updates the daily progress bar. A null item leaves only zeroed details and returns
     * before the progress update.
     */
    final void selectItem(LootItemKind item) {
        // Fetched before selectedItem is overwritten, so the previous button's highlight can be
        // cleared.
        ItemSlot2 oldButton = itemList.getWidget(selectedItem);
        if (itemList.getWidget(item) != null) {
            itemList.getWidget(item).setCount(SupportUtils.game.getUser().getItemCount(item));
        }
        if (oldButton != null) {
            oldButton.updateHighlight(false);
        }

        selectedItem = item;

        detailsTable.clearChildren();

        // Both values fall to 0 for null or LootItemKind.DEFAULT instead of being read from
        // ItemStats.
        final int xpPackAmount = item != null && item != LootItemKind.DEFAULT ? ItemStats.getXpValue(item) : 0;
        final DistanceFieldLabel xp = WidgetFactory.buttonLabelColored(UiResources.xpAmountFormat.format(DisplayStringUtil.formatInt(xpPackAmount)), 16, "white");

        final int scripAmount = item != null && item != LootItemKind.DEFAULT ? ItemStats.getScripValue(item) : 0;
        final DistanceFieldLabel scrips = WidgetFactory.buttonLabelColored(DisplayStringUtil.formatInt(scripAmount), 16, "white");
        final Table scripTable = new Table();
        scripTable.add(new Image(context.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GUILD_SCRIP)))).size(UiIconPaths.scaleDp(23));
        scripTable.add(scrips).padLeft(UiIconPaths.scaleDp(3));

        Table previewContainer = new Table();
        previewContainer.add(xp).left();
        previewContainer.row().left();
        previewContainer.add(scripTable);
        detailsTable.add(previewContainer).expandX().left().top();

        // Add the donate button.
        final Button donate = WidgetFactory.pillButtonStyled(context, UiResources.donateButtonText, GuildShopHelper.getDailyDonations(SupportUtils.game.getUser()) >= GuildShopStats.getDailyScripLimit() ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE);
        // The button is new on each call, so each call binds a fresh listener to this item.
        donate.addListener(new DonateClickListener(this, item));
        detailsTable.add(donate).width(UiIconPaths.scaleDp(100)).bottom();

        int vendGold = item != null ? (int) ItemStats.getStat(item, ItemStat.VEND_VALUE) : 0;

        // Hide all data elements, enable them as needed below
        itemIcon.setVisible(false);
        titleLabel.setVisible(false);
        subtitleLabel.setVisible(false);
        descriptionLabel.setVisible(false);
        goldTable.setVisible(false);
        // Relayout is requested before the null return, so the hidden widgets are accounted for
        // even when nothing is selected.
        invalidateHierarchy();
        itemRow.invalidateHierarchy();

        if (item == null) {
            return;
        }

        final boolean trophy = ItemStats.isSpecial(item);

        itemIcon.setVisible(true);
        ItemSlot2 slot = itemIcon;
        slot.setItem(item);
        slot.setCount(SupportUtils.game.getUser().getItemCount(item));

        titleLabel.setText(DisplayStringUtil.itemNamePlain(item));
        titleLabel.setVisible(true);
        // For example, with a 1080 wide screen and 95dp scaling to 285, a name wider than 795
        // swaps to the 16-size subtitle label.
        boolean useSmallTitle = titleLabel.getPrefWidth() > UiIconPaths.widthPercent(100) - UiIconPaths.scaleDp(95);
        if (useSmallTitle) {
            titleLabel.setVisible(false);
            subtitleLabel.setText(DisplayStringUtil.itemNamePlain(item));
            subtitleLabel.setVisible(true);
        }
        descriptionLabel.setVisible(true);
        descriptionLabel.setText(DisplayStringUtil.itemDescription(item));
        goldTable.setVisible(!trophy && vendGold > 0);
        goldTable.clearChildren();
        goldTable.add(new Image(context.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GOLD)))).size(UiIconPaths.scaleDp(28));
        goldTable.add(WidgetFactory.headingLabel(DisplayStringUtil.formatInt(vendGold))).expandX().left();

        // selectedItem now equals item, so this highlights the new button after any old highlight
        // was cleared.
        ItemSlot2 newButton = itemList.getWidget(selectedItem);
        if (newButton != null) {
            newButton.updateHighlight(true);
        }

        if (selectedItem == LootItemKind.STAMINA) {
            SupportUtils.game.getUser().getResource(ResourceType.STAMINA);
        }

        ItemStats.isGuildTrophy(item);

        final boolean maxed = GuildShopHelper.getDailyDonations(SupportUtils.game.getUser()) >= GuildShopStats.getDailyScripLimit();

        CharSequence compute = maxed ?
                UiResources.maxedLabel :
                UiResources.scripProgressFormat.format(DisplayStringUtil.formatInt(GuildShopHelper.getDailyDonations(SupportUtils.game.getUser())), DisplayStringUtil.formatInt(GuildShopStats.getDailyScripLimit()));
        donateStatusLabel.setText(compute);

        // Clamped to 1 once maxed, so 700 donated against a 600 limit still shows a full bar
        // instead of 1.17.
        final float customProgressRatio = maxed ? 1.0f : GuildShopHelper.getDailyDonations(SupportUtils.game.getUser()) / (float) GuildShopStats.getDailyScripLimit();
        progressBar.setProgressInstant(customProgressRatio);
        donateBar.toFront();
    }

    /**
     * Rebuilds the grid from allItems, keeping every kind the user still owns regardless of the
     * current filter. It then restores or picks a selection and updates the daily progress bar.
     */
    final void refreshItems() {
        visibleItems.clear();
        emptyContainer.clearChildren();
        // A new ScrollPane wraps itemList on each call, and only vertical scrolling is allowed.
        ScrollPane itemListScroller = new ScrollPane(itemList);
        itemListScroller.setScrollingDisabled(true, false);

        // hasOwnedDonatableItems checks the user's current item kinds, not allItems, to choose
        // between the empty text and the grid.
        if (!hasOwnedDonatableItems()) {
            emptyContainer.add(new Container(emptyLabel)).center().top().padTop(UiIconPaths.scaleDp(10));
        } else {
            // For example, if 98 percent of the height is 1960, the item row is 300 tall,
            // extraHeight is 100 and the bar is 80 tall, the grid gets 1960 - (300 + 100 + 160) =
            // 1400; the bar's height is counted twice.
            float availableHeight = (UiIconPaths.heightPercent(98) - (itemRow.getPrefHeight() + extraHeight + donateBar.getPrefHeight() * 2));
            emptyContainer.add(itemListScroller).expandY().fillY().height(availableHeight);
        }

        PlayerData p = SupportUtils.game.getUser();

        for (LootItemKind i : allItems) {
            if (p.getItemCount(i) > 0) {
                visibleItems.add(i);
            }
        }

        // A selection the user no longer owns is dropped, so the first listed item is picked
        // below.
        if (selectedItem != null && p.getItemCount(selectedItem) == 0) {
            selectedItem = null;
        }

        if (visibleItems.isEmpty()) {
            itemRow.setVisible(false);
        } else {
            itemRow.setVisible(true);
        }

        Collections.sort(visibleItems, UnitSortOrders.byPacketOrder);

        // Show the empty text only when nothing is listed
        emptyLabel.setVisible(visibleItems.isEmpty());

        // The grid gets its new items before selectItem looks up buttons in it.
        itemList.setItems(visibleItems);
        if (selectedItem == null) {
            selectItem(visibleItems.isEmpty() ? null : visibleItems.get(0));
        } else {
            selectItem(selectedItem);
        }

        donateBar.toFront();


        // Repeated here because selectItem returns before its own progress update when nothing is
        // selected.
        final boolean maxed = GuildShopHelper.getDailyDonations(SupportUtils.game.getUser()) >= GuildShopStats.getDailyScripLimit();

        CharSequence compute = maxed ?
                UiResources.maxedLabel :
                UiResources.scripProgressFormat.format(DisplayStringUtil.formatInt(GuildShopHelper.getDailyDonations(SupportUtils.game.getUser())), DisplayStringUtil.formatInt(GuildShopStats.getDailyScripLimit()));
        donateStatusLabel.setText(compute);

        final float customProgressRatio = maxed ? 1.0f : GuildShopHelper.getDailyDonations(SupportUtils.game.getUser()) / (float) GuildShopStats.getDailyScripLimit();
        progressBar.setProgressInstant(customProgressRatio);
    }

    /**
     * Collects every kind in the user's item counts whose category isDonatable accepts, whatever
     * its count, in the order getItemCounts yields them.
     */
    private List<LootItemKind> getDonatableItems() {
        List<LootItemKind> ret = new ArrayList<>();
        for (Map.Entry<LootItemKind, Integer> entry : SupportUtils.game.getUser().getItemCounts()) {
            if (isDonatable(entry.getKey())) {
                ret.add(entry.getKey());
            }
        }
        return ret;
    }

    /**
     * Returns true as soon as one donatable kind has a count above zero, and false for an empty
     * inventory.
     */
    private boolean hasOwnedDonatableItems() {
        PlayerData p = SupportUtils.game.getUser();
        for (LootItemKind i : getDonatableItems()) {
            if (p.getItemCount(i) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts six categories: GEAR, REEL, SHARD, STONE, EPIC_GEAR_SHARD and ASCENSION_SHARD; any
     * other category returns false.
     */
    private static boolean isDonatable(LootItemKind item) {
        if (ItemStats.getCategory(item) == ItemCategory.GEAR) {
            return true;
        } else if (ItemStats.getCategory(item) == ItemCategory.REEL) {
            return true;
        } else if (ItemStats.getCategory(item) == ItemCategory.SHARD) {
            return true;
        } else if (ItemStats.getCategory(item) == ItemCategory.STONE) {
            return true;
        } else if (ItemStats.getCategory(item) == ItemCategory.EPIC_GEAR_SHARD) {
            return true;
        } else if (ItemStats.getCategory(item) == ItemCategory.ASCENSION_SHARD) {
            return true;
        }
        return false;
    }

    public final LootItemKind getSelectedItem() {
        return selectedItem;
    }

    /**
     * Only nulls the field; the highlight and details stay as they are until the next selectItem
     * or refreshItems.
     */
    public final void clearSelection() {
        this.selectedItem = null;
    }
}
