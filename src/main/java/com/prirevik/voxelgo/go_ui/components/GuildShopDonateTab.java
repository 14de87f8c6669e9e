/*
 * Guild-shop tab where the user picks one of their items from a scrolling grid, sees its details,
 * and donates it for guild scrip, with daily progress shown in the footer. The constructor builds
 * the donatable list once into allItems, builds the widgets, and finishes with refresh().
 * refresh() and the filter path (refreshVisibleItems) both rebuild visibleItems from allItems,
 * keeping items whose count is above zero, sort them, push them into the pooled grid, and then
 * call selectItem. selectItem rebuilds the header for one item and attaches a DonateClickListener.
 * The package-private selectedItem and changeListener fields are shared with that listener, its
 * confirm callback and the slot listeners, which read or write them directly.
 */
package com.prirevik.voxelgo.go_ui.components;

import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.go_ui.widgets.WidgetBinder;
import com.prirevik.voxelgo.go_ui.widgets.WidgetPoolTable;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import app.SupportUtils;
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
import com.badlogic.gdx.utils.Scaling;
import com.helpshift.util.ValueFilter;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.FilterSet;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class GuildShopDonateTab extends Table {
    /**
     * Each filter carries the predicate that refreshVisibleItems applies to every owned item when
     * that filter is chosen.
     */
    enum ItemFilter {
        ALL(FilterSet.nonExcluded),
        STONES(FilterSet.stone),
        GEAR(FilterSet.gear),
        SCRAPS(FilterSet.shardOrReel),
        SCROLLS(FilterSet.reel),
        MISC(FilterSet.miscOrTrash);

        ValueFilter<LootItemKind> predicate;

        ItemFilter(ValueFilter<LootItemKind> predicate) {
            this.predicate = predicate;
        }
    }
    /**
     * The returned labels also act as keys: the selector's setText matches the picked text back to
     * a filter with equals. Two filters with equal labels would resolve to the last one in
     * declaration order.
     */
    private static CharSequence filterLabel(ItemFilter option) {
        switch (option) {
            case ALL:
                return UiResources.FILTER_ALL;
            case GEAR:
                return UiResources.FILTER_GEAR;
            case SCROLLS:
                return UiResources.FILTER_SCROLLS;
            case SCRAPS:
                return UiResources.FILTER_SCRAPS;
            case STONES:
                return UiResources.FILTER_STONES;
            case MISC:
                return UiResources.FILTER_MISC;
            default:
                return "";
        }
    }
    private ItemFilter filter = ItemFilter.ALL;
    /**
     * Filled only once, in the constructor; later calls narrow it into visibleItems rather than
     * re-reading the user's inventory.
     */
    private List<LootItemKind> allItems;
    /**
     * Reused list that is cleared and refilled on each refresh or filter change, then handed to
     * itemGrid.setItems.
     */
    private List<LootItemKind> visibleItems;
    private Table itemInfoRow;
    private ItemSlot2 itemIcon;
    private Label nameLabel;
    private Label wrappedNameLabel;
    private Label descriptionLabel;
    private Table goldRow;
    private Table statsTable;
    private WidgetPoolTable<LootItemKind, ItemSlot2> itemGrid;

    /**
     * Package-private because DonateConfirmCallback sets it directly before it refreshes or
     * reselects.
     */
    LootItemKind selectedItem;
    private Label emptyLabel;
    private Label progressLabel;
    private DualBarWidget progressBar;

    private Table scrollContainer;
    private AtlasSkin skin;

    private Table footerTable;
    private float topPadding;
    /**
     * May be null; DonateConfirmCallback checks for that before it notifies.
     */
    ChangeListener changeListener;
    private WidgetGroup filterSelector;
    public GuildShopDonateTab(AtlasSkin skin, float topPadding, ChangeListener listener) {
        this.skin = skin;
        this.topPadding = topPadding;
        this.changeListener = listener;

        // Initialize lists of items ...

        this.allItems = new ArrayList<>();
        this.visibleItems = new ArrayList<>();
        // getDonatableItems filters by category only, so items with a zero count stay here and are
        // dropped when visibleItems is built.
        this.allItems.addAll(this.getDonatableItems());

        // Initialize item info row ...

        this.statsTable = new Table();

        ////////////////////////////////////////////////////////////////
        // This table contains the item icon and item info section... //
        ////////////////////////////////////////////////////////////////

        itemInfoRow = new Table();

        // Item icon ...

        itemIcon = new ItemSlot2(skin);

        // Item name, with a smaller fallback label for long names ...

        this.nameLabel = WidgetFactory.contentLabelAligned("", 20, 8);
        // Smaller font (16 against 20) that selectItem swaps in when the name at full size is too
        // wide.
        this.wrappedNameLabel = WidgetFactory.contentLabelAligned("", 16, 8);
        // Reporting zero min and pref width keeps a long name from widening the info row. Its
        // width comes instead from the expandX/fillX cell it sits in.
        Stack headerStack = new Stack() {
            public float getMinWidth() {
                return 0.0F;
            }

            public float getPrefWidth() {
                return 0.0F;
            }
        };
        headerStack.add(this.nameLabel);
        headerStack.add(this.wrappedNameLabel);

        // Item description ...

        this.descriptionLabel = WidgetFactory.contentLabelAligned("", 14,
                8);
        this.goldRow = new Table();

        Table statsGroup = new Table();
        statsGroup.add(headerStack).expandX().fillX();
        statsGroup.row();
        statsGroup.add(this.descriptionLabel).expandX().fillX().top().padBottom(UiIconPaths.scaleDp(5.0F));
        statsGroup.row();
        statsGroup.add(this.statsTable).expandX().fillX().left().top();

        // Assemble the info row ...

        itemInfoRow.padLeft(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(8.0F));
        itemInfoRow.add(itemIcon).size(UiIconPaths.scaleDp(65.0F)).top().padTop(UiIconPaths.scaleDp(15.0F));
        // The details column takes 24% of the screen height and all width left over after the 65dp
        // icon.
        itemInfoRow.add(statsGroup).height(UiIconPaths.heightPercent(24.0F)).expandX().fillX().padLeft(UiIconPaths.scaleDp(10.0F));

        // Create a background for the new content ...

        Stack background = WidgetFactory.sunkenPanel(skin);
        background.add(itemInfoRow);
        Table arrowGroup = new Table();
        // The arrow is added as a separate overlay actor, so it draws over the info row, centred
        // at the bottom of the sunken panel.
        arrowGroup.add(new Image(skin.getDrawable("base/retheme/filter_arrow"), Scaling.fit)).size(UiIconPaths.scaleDp(22.0F)).expand().center().bottom();
        background.addActor(arrowGroup);

        ///////////////////////////////
        // Create scrollable content //
        ///////////////////////////////

        // Item grid to be contained in a scroll pane ...

        this.itemGrid = new WidgetPoolTable<>(new ItemSlotPool(this, skin), 4, new WidgetBinder() {
            @Override
            public void bind(Object item, Object slot) {
                LootItemKind type = (LootItemKind)item;
                ItemSlot2 icon = (ItemSlot2)slot;
                icon.setCount(SupportUtils.game.getUser().getItemCount(type));
            }
        });

        // Define the grid slot sizes ...

        final float maxGridWidth = (float) Gdx.graphics.getWidth();
        final float gridPadding = UiIconPaths.scaleDp(10.0F);
        // Sized for four slots per row with three gaps, using three quarters of the remaining
        // width. For example, a 1080px screen with 20px padding gives (1080 - 60) * 0.75 / 4 =
        // 191.25px per slot.
        final float slotSize = (maxGridWidth - 3.0F * gridPadding) * .75F / (float) 4;
        itemGrid.defaults().size(slotSize).space(gridPadding);

        // A label to display if we have no donatable items ...

        this.emptyLabel = WidgetFactory.contentLabelSized(UiResources.NO_ITEMS_TO_DONATE, 18);

        // Container for the scrollable grid ...

        this.scrollContainer = new Table();

        // Create the donation progress label, progress bar, and filters ...

        CharSequence shopProgress = GuildShopHelper.getDailyDonations(SupportUtils.game.getUser()) >= GuildShopStats.getDailyScripLimit() ? UiResources.DONATION_LIMIT_REACHED :
                UiResources.DONATION_PROGRESS.format(DisplayStringUtil.formatInt(GuildShopHelper.getDailyDonations(SupportUtils.game.getUser())),
                        DisplayStringUtil.formatInt(GuildShopStats.getDailyScripLimit()));
        progressLabel = WidgetFactory.contentLabelSized(shopProgress, 14);
        footerTable = new Table();
        // Create the progress bar stack ...

        Table guildScripTable = new Table();
        Stack scripImageStack = new Stack();
        progressBar = WidgetFactory.progressBar(skin, "green");
        // This is a raw ratio, for example 120 of 500 gives 0.24. The later updates clamp it to
        // 1.0 once the limit is reached.
        progressBar.setProgress((float) GuildShopHelper.getDailyDonations(SupportUtils.game.getUser()) / (float) GuildShopStats.getDailyScripLimit());
        Image guildScripIcon = new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GUILD_SCRIP)));
        guildScripTable.add(guildScripIcon).size(UiIconPaths.scaleDp(30.0F));
        guildScripTable.add(progressBar).width(UiIconPaths.widthPercent(30.0F)).height(UiIconPaths.scaleDp(16.0F)).padLeft(UiIconPaths.scaleDp(-4.0F));
        guildScripTable.row();
        guildScripTable.add(progressLabel).colspan(2);
        // Because the bar has a -4dp left pad, it overlaps the icon; moving the icon to the end of
        // the children draws it on top of the bar.
        guildScripIcon.toFront();
        scripImageStack.add(guildScripTable);

        // Create the filter selector ...

        this.filterSelector = WidgetFactory.groupWidget(skin, new TextProvider() {
            @Override
            public void setText(CharSequence option) {
                // The visible list is rebuilt only when the filter actually changes; picking the
                // active filter again does nothing.
                boolean selectionChanged = false;
                for(GuildShopDonateTab.ItemFilter filter : GuildShopDonateTab.ItemFilter.values()) {
                    if(option.equals(filterLabel(filter))) {
                        if(GuildShopDonateTab.this.filter != filter) {
                            GuildShopDonateTab.this.filter = filter;
                            selectionChanged = true;
                        }
                    }
                }
                if(selectionChanged) {
                    refreshVisibleItems(GuildShopDonateTab.this, GuildShopDonateTab.this.filter);
                }
            }

            @Override
            public List<CharSequence> getLines() {
                ArrayList<CharSequence> options = new ArrayList<>();
                for (GuildShopDonateTab.ItemFilter filter : GuildShopDonateTab.ItemFilter.values()) {
                    // MISC is never offered as a choice, although setText would still accept its
                    // label.
                    if (filter != GuildShopDonateTab.ItemFilter.MISC) {
                        options.add(filterLabel(filter));
                    }
                }

                return options;
            }

            @Override
            public CharSequence getText() {
                return UiResources.FILTER_TITLE;
            }

            @Override
            public CharSequence getSubtitle() {
                return filterLabel(GuildShopDonateTab.this.filter);
            }
        }, true);

        // Add components to the footer table ...

        footerTable.add(this.filterSelector).expandX().fillX();
        footerTable.add(scripImageStack).padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
        Stack footerStack = new Stack();
        footerStack.add(WidgetFactory.whiteSquareRgba(skin, 29.0F/255.0F, 34.0F/255.0F, 40.0F/255.0F, 1.0F));
        footerStack.add(this.footerTable);

        ////////////////////////
        // Assemble the tab   //
        ////////////////////////

        this.top();

        // Add the filter and progress bar row first ...

        this.add(footerStack).expandX().fillX().padBottom(UiIconPaths.scaleDp(-5.0F));
        this.row();
        // Add the item info row ...

        if(this.getDonatableItems().size() > 0) {
            this.add(background).expandX().fillX();
        }

        // Add the scrollable item grid ...

        this.row();
        this.add(this.scrollContainer).expandX().padLeft(0.0F).padRight(0.0F).top();

        footerStack.toFront();

        this.footerTable.toFront();
        // Fills the grid and selects an item, so the tab opens with content and a header already
        // populated.
        this.refresh();
    }

    /**
     * Rebuilds the header for the given item (null clears it) and moves the highlight to that
     * item's slot. The slot of the old selection must be looked up before selectedItem is
     * overwritten, or its highlight could not be cleared.
     */
    final void selectItem(LootItemKind item) {
        // Get the currently highlighted item icon ...

        ItemSlot2 highlightedItemIcon = this.itemGrid.getWidget(this.selectedItem);
        if(this.itemGrid.getWidget(item) != null) {
            this.itemGrid.getWidget(item).setCount(SupportUtils.game.getUser().getItemCount(item));
        }
        if(highlightedItemIcon != null) {
            highlightedItemIcon.updateHighlight(false);
        }

        // Set the new current selection

        this.selectedItem = item;

        // Rebuild the header table ...

        statsTable.clearChildren();

        // Null and DEFAULT both show 0 here and in the scrip label, so the stats row can be built
        // with no item selected.
        DistanceFieldLabel selectedNumLabel = WidgetFactory.buttonLabelColored(
                UiResources.DONATE_QUANTITY.format(
                        DisplayStringUtil.formatInt(item != null && item != LootItemKind.DEFAULT ? ItemStats.getXpValue(item) : 0)
                ),
                16,"white");

        DistanceFieldLabel goldCountLabel = WidgetFactory.buttonLabelColored(
                DisplayStringUtil.formatInt(item != null && item != LootItemKind.DEFAULT ? ItemStats.getScripValue(item) : 0),
                16, "white");

        Table goldTableGroup = new Table();
        goldTableGroup.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GUILD_SCRIP)))).size(UiIconPaths.scaleDp(23.0F));
        goldTableGroup.add(goldCountLabel).padLeft(UiIconPaths.scaleDp(3.0F));


        Table countAndGoldGroup = new Table();
        countAndGoldGroup.add(selectedNumLabel).left();
        countAndGoldGroup.row().left();
        countAndGoldGroup.add(goldTableGroup);
        statsTable.add(countAndGoldGroup).expandX().left().top();

        // The button turns gray at the daily limit but keeps its listener. A tap still reaches
        // DonateClickListener, which then shows the limit message.
        Button donateButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.DONATE, GuildShopHelper.getDailyDonations(SupportUtils.game.getUser()) >= GuildShopStats.getDailyScripLimit() ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE);
        donateButton.addListener(new DonateClickListener(this, item));

        statsTable.add(donateButton).width(UiIconPaths.scaleDp(100.0F)).bottom();

        // Gold value of the item, if it can be sold ...

        int sellAmount = item != null ? (int) ItemStats.getStat(item, ItemStat.VEND_VALUE) : 0;

        // Update the header info box ...

        itemIcon.setVisible(false);
        nameLabel.setVisible(false);
        wrappedNameLabel.setVisible(false);
        descriptionLabel.setVisible(false);
        goldRow.setVisible(false);

        // Both tables are invalidated so that the visibility and size changes are picked up on the
        // next layout pass.
        this.invalidateHierarchy();
        this.itemInfoRow.invalidateHierarchy();

        if(item != null) {
            boolean isRestrictedItem = ItemStats.isSpecial(item);

            itemIcon.setVisible(true);
            itemIcon.setItem(item);
            itemIcon.setCount(SupportUtils.game.getUser().getItemCount(this.selectedItem));

            nameLabel.setText(DisplayStringUtil.itemNamePlain(item));
            nameLabel.setVisible(true);
            // The 95dp subtracted equals the 65dp icon plus the info row's three 10dp paddings.
            // Wider names switch to the smaller wrapped label.
            if(nameLabel.getPrefWidth() > (UiIconPaths.widthPercent(100.0F) - UiIconPaths.scaleDp(95.0F))) {
                nameLabel.setVisible(false);
                wrappedNameLabel.setText(DisplayStringUtil.itemNamePlain(item));
                wrappedNameLabel.setVisible(true);
            }
            this.descriptionLabel.setVisible(true);
            this.descriptionLabel.setText(DisplayStringUtil.itemDescription(item));
            // Special items, and items with no sell value, keep the gold row hidden even though
            // its contents are rebuilt.
            this.goldRow.setVisible(!isRestrictedItem && sellAmount > 0);
            this.goldRow.clearChildren();
            this.goldRow.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GOLD)))).size(UiIconPaths.scaleDp(28.0F));
            this.goldRow.add(WidgetFactory.headingLabel(DisplayStringUtil.formatInt(sellAmount))).expandX().left();

            ItemSlot2 slot = this.itemGrid.getWidget(this.selectedItem);
            if (slot != null) {
                slot.updateHighlight(true);
            }
            if (item == LootItemKind.STAMINA) { SupportUtils.game.getUser().getResource(ResourceType.STAMINA);}
            ItemStats.isGuildTrophy(item);
            // Update the progress bar ...

            boolean isFullDonation = GuildShopHelper.getDailyDonations(SupportUtils.game.getUser()) >= GuildShopStats.getDailyScripLimit();
            this.progressLabel.setText(isFullDonation ? UiResources.DONATION_LIMIT_REACHED : UiResources.DONATION_PROGRESS.format(
                    DisplayStringUtil.formatInt(GuildShopHelper.getDailyDonations(SupportUtils.game.getUser())),
                            DisplayStringUtil.formatInt(GuildShopStats.getDailyScripLimit()))
            );
            this.progressBar.setProgress(isFullDonation ? 1.0F : (float) GuildShopHelper.getDailyDonations(SupportUtils.game.getUser()) / (float) GuildShopStats.getDailyScripLimit());

            this.footerTable.toFront();
        }
    }
    // refresh() creates and adds components ...
    final void refresh() {
        // Reset all visibleItems and track new ones ...

        this.visibleItems.clear();

        // A new ScrollPane wrapping the same grid is created on every call, so the old one is
        // cleared out first.
        this.scrollContainer.clearChildren();

        // First create the scroll pane ...

        final ScrollPane pane = new ScrollPane(this.itemGrid);

        // Disables horizontal scrolling and leaves vertical scrolling on, so the grid scrolls only
        // up and down.
        pane.setScrollingDisabled(true, false);


        // Re-reads the inventory by category, not by count, so this branch can differ from
        // visibleItems being empty below.
        if(this.getDonatableItems().size() <= 0) {
            // Show the empty label ...

            scrollContainer.add(new Container(emptyLabel)).center().top().padTop(UiIconPaths.scaleDp(10.0F));

        } else {
            // The pane fills what is left of 98% of the screen height. For example, 1000px with an
            // info row of 200, top padding of 50 and a footer of 60 gives 980 - (200 + 50 + 120) =
            // 610px.
            this.scrollContainer.add(pane).expandY().fillY().height(UiIconPaths.heightPercent(98.0F) - (this.itemInfoRow.getPrefHeight() + this.topPadding + this.footerTable.getPrefHeight() * 2.0F));
        }

        // Parse the master list and populate visible items list ...

        PlayerData acc = SupportUtils.game.getUser();
        for(LootItemKind type : this.allItems) {
            if(acc.getItemCount(type) > 0) {
                this.visibleItems.add(type);
            }
        }

        // Ensure selection is valid ...

        if(selectedItem != null && acc.getItemCount(selectedItem) == 0) {
            selectedItem = null;
        }

        // Hide the info row if no items are visible ...

        if(this.visibleItems.isEmpty()) {
            this.itemInfoRow.setVisible(false);
        } else {
            this.itemInfoRow.setVisible(true);
        }

        // Sort the visible items list ...

        Collections.sort(this.visibleItems, UnitSortOrders.byPacketOrder);

        // Show the empty label if needed and fill the grid ...

        this.emptyLabel.setVisible(this.visibleItems.isEmpty());
        this.itemGrid.setItems(this.visibleItems);

        // Default to Selecting the first position if no current selection exists...

        if(this.selectedItem == null) {
            // With nothing visible, selectItem(null) blanks the header.
            this.selectItem(this.visibleItems.isEmpty() ? null : this.visibleItems.get(0));
        } else {
            this.selectItem(this.selectedItem);
        }

        this.footerTable.toFront();

        // Update progress label and bar ...

        boolean isFullDonation = GuildShopHelper.getDailyDonations(SupportUtils.game.getUser()) >= GuildShopStats.getDailyScripLimit();
        this.progressLabel.setText(isFullDonation ? UiResources.DONATION_LIMIT_REACHED : UiResources.DONATION_PROGRESS.format(
                DisplayStringUtil.formatInt(GuildShopHelper.getDailyDonations(SupportUtils.game.getUser())),
                DisplayStringUtil.formatInt(GuildShopStats.getDailyScripLimit())
                ));
        // Clamped to 1.0 once the limit is reached, so the bar never goes past full.
        this.progressBar.setProgress(isFullDonation ? 1.0F : (float)GuildShopHelper.getDailyDonations(SupportUtils.game.getUser()) / (float)GuildShopStats.getDailyScripLimit());
    }
    /**
     * Collects the owned items whose category can be donated.
     *
     * @return the donatable item types
     */
    @SuppressWarnings("unchecked")
    private List<LootItemKind> getDonatableItems() {
        List<LootItemKind> list = new ArrayList<>();

        // The entries come from a raw map type, which is why each key is cast and unchecked
        // warnings are suppressed.
        for (Map.Entry entry : SupportUtils.game.getUser().getItemCounts()) {
            LootItemKind key = (LootItemKind) entry.getKey();
            // Five categories qualify: gear, reel, shard, stone and epic gear shard. Item counts
            // are not checked here.
            if (ItemStats.getCategory(key) == ItemCategory.GEAR || ItemStats.getCategory(key) == ItemCategory.REEL || ItemStats.getCategory(key) == ItemCategory.SHARD || ItemStats.getCategory(key) == ItemCategory.STONE || ItemStats.getCategory(key) == ItemCategory.EPIC_GEAR_SHARD) {
                list.add((LootItemKind) entry.getKey());
            }
        }
        return list;
    }
    /**
     * Rebuilds the visible items from the owned items that match the given filter.
     * @param tab the tab to update
     * @param option the filter to apply
     */
    private static void refreshVisibleItems(GuildShopDonateTab tab, GuildShopDonateTab.ItemFilter option) {
        // Unlike refresh, this keeps the existing scroll pane and only swaps the grid contents.
        tab.visibleItems.clear();
        // Parse the master list and populate visible items list ...
        PlayerData acc = SupportUtils.game.getUser();
        for(LootItemKind i : tab.allItems) {
            if(acc.getItemCount(i) > 0 && option.predicate.accepts(i)) {
                tab.visibleItems.add(i);
            }
        }
        // Ensure selection is valid ...
        if(!option.predicate.accepts(tab.selectedItem)) {
            tab.selectedItem = null;
        }
        if(tab.selectedItem != null && acc.getItemCount(tab.selectedItem) == 0) {
            tab.selectedItem = null;
        }
        if(tab.visibleItems.isEmpty()) {
            String emptyText;
            // ALL and MISC share the generic empty message; the other filters each have their own.
            switch (option) {
                case GEAR:
                    emptyText = UiResources.NO_GEAR_TO_DONATE.toString();
                    break;
                case SCRAPS:
                    emptyText = UiResources.NO_SCRAPS_TO_DONATE.toString();
                    break;
                case SCROLLS:
                    emptyText = UiResources.NO_SCROLLS_TO_DONATE.toString();
                    break;
                case STONES:
                    emptyText = UiResources.NO_STONES_TO_DONATE.toString();
                    break;
                default:
                    emptyText = UiResources.NO_ITEMS_TO_DONATE.toString();
            }
            // The label text set here stays after a later refresh, which changes only its
            // visibility.
            tab.emptyLabel.setText(emptyText);
            tab.itemInfoRow.setVisible(false);
        } else {
            tab.itemInfoRow.setVisible(true);
        }
        Collections.sort(tab.visibleItems, UnitSortOrders.byPacketOrder);
        tab.emptyLabel.setVisible(tab.visibleItems.isEmpty());
        tab.itemGrid.setItems(tab.visibleItems);
        if(tab.selectedItem == null) {
            tab.selectItem(tab.visibleItems.isEmpty() ? null : tab.visibleItems.get(0));
        } else {
            tab.selectItem(tab.selectedItem);
        }
    }
    /**
     * @return the currently selected item, or null if none is selected
     */
    public final LootItemKind getSelectedItem() {
        return this.selectedItem;
    }
    /**
     * Reset the selected item variable
     */
    public final void clearSelection() {
        // Only the field is cleared; the highlight and header stay until the next refresh or
        // selectItem call.
        this.selectedItem = null;
    }
}
