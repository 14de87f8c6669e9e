/*
 * Shows the player's owned items in a five-column grid filtered by category, with a footer
 * describing the selected item and its action controls, or an essence list in place of the grid.
 * applyFilter builds the visible kinds from allItemTypes and then calls selectItem. selectItem
 * owns selectedItemType and selectedQuantity, rebuilds the footer buttons and moves the grid
 * highlight. refresh reloads the owned kinds and reapplies currentFilter, and the listeners in
 * this package read the selection fields and call selectItem or refresh after they act. selectItem
 * writes to the labels and tables built by createFooter, so those must exist before any selection
 * is made.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import app.SupportUtils;
import com.prirevik.common.collect.CollectionUtil;
import com.prirevik.common.recycler.RecyclerScrollPane;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.go_ui.widgets.WidgetPoolTable;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ItemsScreen extends HeaderScrollScreen {
    /**
     * The four chest key kinds. isSplittable excludes them, so they get no quantity slider, and
     * BuyButtonListener opens them one at a time after a confirm dialog.
     */
    private static Set<LootItemKind> nonSellableTypes = CollectionUtil.of(LootItemKind.BOSS_CHEST_KEY_LARGE, LootItemKind.BOSS_CHEST_KEY_SMALL, LootItemKind.BOSS_CHEST_KEY_MEDIUM, LootItemKind.EPIC_CHEST_KEY);
    /**
     * Negative means the essence list is rebuilt the next time the essence filter is applied.
     * Every non-essence filter and showEssenceList set it to -1.
     */
    long essenceRefreshTime;
    /**
     * Kind shown in the footer, or null when nothing is selected; the action listeners read it.
     */
    LootItemKind selectedItemType;
    /**
     * Last entry passed to showSlotEntry, kept apart from selectedItemType.
     */
    SlotEntry selectedStack;
    private Stack gridStack;
    private EventBonusManager playerSession;
    Table detailTable;
    ItemSlot2 itemInfoView;
    ItemSlot stackInfoView;
    private Stack iconStack;
    Label nameLabel;
    private Label shortNameLabel;
    Label descriptionLabel;
    Label extraLabel;
    Table priceTable;
    Table buttonTable;
    private Label emptyLabel;
    TextButton actionButton;
    private WidgetPoolTable<LootItemKind, ItemSlot2> itemGrid;
    private RecyclerScrollPane essenceList;
    ItemCategory currentFilter;
    /**
     * Count the action applies to, from 1 up to getMaxQuantity; selectItem sets it back to 1
     * whenever the kind changes.
     */
    int selectedQuantity;
    /**
     * Every kind the player had an entry for at the last reload; visibleItemTypes holds the
     * filtered, sorted subset given to the grid.
     */
    private List<LootItemKind> allItemTypes;
    private List<LootItemKind> visibleItemTypes;
    private Table contentTable;

    /**
     * Collects only the keys of the user's item entries, without checking counts, so applyFilter
     * also drops kinds whose count is zero.
     */
    private static List<LootItemKind> getOwnedItemTypes() {
        List<LootItemKind> result = new ArrayList<>();
        for (Map.Entry<LootItemKind, Integer> entry : SupportUtils.game.getUser().getItemEntries()) {
            result.add(entry.getKey());
        }
        return result;
    }

    /**
     * Starts with the ALL filter and quantity 1 and loads the owned kinds now; the widgets are
     * created later, in buildUi and createFooter.
     */
    public ItemsScreen() {
        super("ItemsScreen", UiResources.itemsTitle, false);
        this.currentFilter = ItemCategory.ALL;
        this.selectedQuantity = 1;
        this.allItemTypes = new ArrayList<>();
        this.visibleItemTypes = new ArrayList<>();
        this.allItemTypes.addAll(getOwnedItemTypes());
        this.requireSounds("ui_sell");
        this.requireSounds("hero_level_up");
        this.contentTable = new Table();
    }

    @Override
    public final void buildUi() {
        super.buildUi();
        // getMaxQuantity reads the selected slot from this config when it caps slot chest
        // quantities.
        this.playerSession = EventSchedules.getPrimaryConfig();
        this.itemGrid = new WidgetPoolTable<>(new ItemButtonPool(this), 5, new MessageResponseHandler(this));
        float spacing = UiIconPaths.scaleDp(10.0f);
        float totalSpacing = 4.0f * spacing;
        float availableWidth = Gdx.graphics.getWidth() - (2.0f * spacing);
        // Five buttons with four gaps between them fill the width left after the side margins:
        // with a 1080 pixel screen and 20 pixel spacing, 1080 - 40 = 1040, minus 80 for the gaps,
        // gives 960 / 5 = 192 pixels per button.
        float buttonSize = (availableWidth - totalSpacing) / 5.0f;
        this.itemGrid.defaults().size(buttonSize).space(spacing);
        this.emptyLabel = WidgetFactory.contentLabelSized(UiResources.noItemsText, 18);
        this.gridStack = new Stack();
        this.gridStack.add(this.itemGrid);
        // The empty-state label sits on top of the grid in the same stack and is shown only when
        // no kind passes the filter.
        this.gridStack.add(new Container<>(this.emptyLabel).top());
        this.contentTable.add(this.gridStack).expand().fill().padLeft(spacing).padRight(spacing).padTop(UiIconPaths.scaleDp(10.0f));
        this.overlayTable.add(this.contentTable).expand().fillX().top();
        // Applying the ALL filter here also selects the first visible kind, which fills the
        // footer.
        applyFilter(ItemCategory.ALL);
    }

    @Override
    protected final Table createFooter() {
        this.buttonTable = new Table();
        this.detailTable = new Table();
        // selectItem replaces this label with the selected count each time a kind is selected.
        TextButton actionBtn = WidgetFactory.pillButtonStyled(this.skin, UiResources.useText, StandardButtonStyle.GREEN);
        actionBtn.addListener(new BuyButtonListener(this));
        this.actionButton = actionBtn;
        this.itemInfoView = new ItemSlot2(this.skin);
        this.stackInfoView = new ItemSlot(this.skin);
        // The icon area overlays the item slot and the slot-entry view; selectItem and
        // showSlotEntry each make one of them visible.
        this.iconStack = new Stack();
        this.iconStack.add(this.itemInfoView);
        this.iconStack.add(this.stackInfoView);
        this.nameLabel = WidgetFactory.titleLabelAligned("", 20, 8);
        this.shortNameLabel = WidgetFactory.titleLabelAligned("", 16, 8);
        // Holds a large and a small name label in one cell; selectItem shows the small one when
        // the large one is too wide.
        Stack nameStack = new ZeroWidthStack(this);
        nameStack.add(this.nameLabel);
        nameStack.add(this.shortNameLabel);
        this.descriptionLabel = WidgetFactory.contentLabelAligned("", 14, 8);
        this.extraLabel = WidgetFactory.contentLabelAligned("", 14, 8);
        this.priceTable = new Table();
        Table textTable = new Table();
        textTable.add(nameStack).expandX().fillX();
        textTable.row();
        textTable.add(this.descriptionLabel).expandX().fillX().top();
        textTable.row();
        textTable.add(this.extraLabel).expandX().fillX().top();
        textTable.row();
        textTable.add(this.priceTable).expand().fillX().left().top().padTop(UiIconPaths.scaleDp(-1.0f));
        textTable.row();
        this.detailTable.padLeft(UiIconPaths.scaleDp(10.0f)).padRight(UiIconPaths.scaleDp(10.0f)).padBottom(UiIconPaths.scaleDp(20.0f));
        this.detailTable.add(this.iconStack).size(UiIconPaths.scaleDp(75.0f)).top();
        this.detailTable.add(textTable).expandX().fillX().padLeft(UiIconPaths.scaleDp(10.0f));
        this.detailTable.row();
        this.detailTable.add(this.buttonTable).expandX().right().colspan(2);
        return this.detailTable;
    }

    /**
     * Rebuilds the grid for a category and keeps the current selection when the category still
     * contains it with a count above zero; otherwise it selects the first visible kind, or
     * nothing. It does not store the category in currentFilter.
     */
    void applyFilter(ItemCategory newCategory) {
        this.visibleItemTypes.clear();
        // Essences use the pinned table instead of the grid overlay, so the two tables are swapped
        // and the grid is left untouched.
        if (newCategory == ItemCategory.ESSENCES) {
            if (essenceRefreshTime < 0 || this.essenceList == null) {
                showEssenceList();
            }
            this.pinnedTable.setVisible(true);
            this.overlayTable.setVisible(false);
            return;
        }
        // Leaving the essence view marks the essence list stale, so the list is rebuilt on the
        // next return to essences.
        this.essenceRefreshTime = -1;
        this.overlayTable.setVisible(true);
        this.pinnedTable.setVisible(false);
        // The stack is cleared and refilled with the grid and the empty label, in that order, so
        // the label stays on top.
        this.gridStack.clearChildren();
        this.gridStack.add(this.itemGrid);
        this.gridStack.add(new Container<>(this.emptyLabel).top());
        PlayerData playerData = SupportUtils.game.getUser();
        for (LootItemKind itemType : this.allItemTypes) {
            // Kinds with a zero count are skipped even when they still have an entry.
            if (playerData.getItemCount(itemType) > 0 && newCategory.predicate.accepts(itemType)) {
                this.visibleItemTypes.add(itemType);
            }
        }
        if (!newCategory.predicate.accepts(this.selectedItemType)) {
            this.selectedItemType = null;
        }
        // A selection whose count has dropped to zero, for example after using the last one, is
        // cleared so the first visible kind is picked instead.
        if (this.selectedItemType != null && playerData.getItemCount(this.selectedItemType) == 0) {
            this.selectedItemType = null;
        }
        // An empty category hides the whole footer and puts that category's empty text on the
        // grid.
        if (this.visibleItemTypes.isEmpty()) {
            this.emptyLabel.setText(getFilterTitle(newCategory));
            this.detailTable.setVisible(false);
        } else {
            this.detailTable.setVisible(true);
        }
        Collections.sort(this.visibleItemTypes, UnitSortOrders.byPacketOrder);
        this.emptyLabel.setVisible(this.visibleItemTypes.isEmpty());
        this.itemGrid.setItems(this.visibleItemTypes);
        if (this.selectedItemType == null) {
            // When the selection was cleared, quantity resets to 1 because selectItem sees a
            // different kind; when it was kept, the current quantity is kept as well.
            selectItem(this.visibleItemTypes.isEmpty() ? null : this.visibleItemTypes.get(0), this.selectedQuantity);
        } else {
            selectItem(this.selectedItemType, this.selectedQuantity);
        }
    }

    /**
     * Replaces the pinned table's contents with a new scroll list of all the user's essences and
     * marks the list as fresh.
     */
    private void showEssenceList() {
        this.essenceRefreshTime = -1;
        this.essenceList = new RecyclerScrollPane(new TimedButtonGroup(this, this.skin, SupportUtils.game.getUser().getAllEssences(), 5));
        this.pinnedTable.clearChildren();
        this.pinnedTable.add(this.essenceList).grow().padLeft(UiIconPaths.scaleDp(10.0f)).padRight(UiIconPaths.scaleDp(10.0f)).padTop(UiIconPaths.scaleDp(10.0f));
    }

    /**
     * Makes itemType the selection and rebuilds the footer: the name, description, price and the
     * buttons that fit the kind's rules. A null kind leaves the footer empty. The quantity slider
     * and the plus and minus buttons are built on every call but added to the footer only for
     * special kinds that can be split.
     */
    void selectItem(LootItemKind itemType, int quantity) {
        boolean isSameItem = selectedItemType == itemType;
        // With kind A selected, selectItem(A, 3) sets the quantity to 3, while selectItem(B, 3)
        // sets it to 1.
        this.selectedQuantity = isSameItem ? quantity : 1;
        this.actionButton.setText(UiResources.useCountText.format(UiIconPaths.formatCompact(this.selectedQuantity)));
        // The slider runs from 1 to the largest allowed quantity and never below 1, so a kind with
        // no allowance still gets a one-step slider.
        Slider itemSelector = WidgetFactory.sliderWidget(1, Math.max(1, getMaxQuantity(itemType)), 1, this.skin);
        itemSelector.setValue(this.selectedQuantity);
        itemSelector.addListener(new QuantitySliderListener(this, itemSelector));
        Button increaseButton = WidgetFactory.iconButton(this.skin, UiIconPaths.iconScale, "common/common/icon_buy_plus", CircularButtonStyle.GREEN);
        increaseButton.addListener(new IncrementClickListener(this, increaseButton, itemSelector));
        Button decreaseButton = WidgetFactory.iconButton(this.skin, UiIconPaths.iconScale, "common/common/icon_minus", CircularButtonStyle.RED);
        decreaseButton.addListener(new DecrementClickListener(this, decreaseButton, itemSelector));
        this.itemInfoView.setVisible(true);
        this.stackInfoView.setVisible(false);
        // The old highlight is looked up with the previous kind before selectedItemType is
        // overwritten; after the assignment it could no longer be found.
        ItemSlot2 previousSelection = this.itemGrid.getWidget(this.selectedItemType);
        if (previousSelection != null) {
            previousSelection.updateHighlight(false);
        }
        this.selectedItemType = itemType;
        this.buttonTable.clearChildren();
        int vendValue = itemType != null ? (int) ItemStats.getStat(itemType, ItemStat.VEND_VALUE) : 0;
        // Everything is hidden first, so a null kind returns with an empty footer and no buttons.
        this.itemInfoView.setVisible(false);
        this.nameLabel.setVisible(false);
        this.shortNameLabel.setVisible(false);
        this.descriptionLabel.setVisible(false);
        this.priceTable.setVisible(false);
        this.overlayTable.invalidateHierarchy();
        this.detailTable.invalidateHierarchy();
        if (itemType == null) {
            return;
        }
        boolean isSpecial = ItemStats.isSpecial(itemType);
        this.itemInfoView.setVisible(true);
        this.itemInfoView.setItem(itemType);
        PlayerData playerData = SupportUtils.game.getUser();
        this.itemInfoView.setCount(playerData.getItemCount(itemType));
        this.nameLabel.setText(DisplayStringUtil.itemNamePlain(itemType));
        this.nameLabel.setVisible(true);
        // The short label is used when the full name would be wider than the screen width less
        // 95dp, which leaves room for the icon and padding.
        if (this.nameLabel.getPrefWidth() > UiIconPaths.widthPercent(100.0f) - UiIconPaths.scaleDp(95.0f)) {
            this.nameLabel.setVisible(false);
            this.shortNameLabel.setText(DisplayStringUtil.itemNamePlain(itemType));
            this.shortNameLabel.setVisible(true);
        }
        this.descriptionLabel.setVisible(true);
        this.descriptionLabel.setText(DisplayStringUtil.itemDescription(itemType));
        // Price is shown only for non-special kinds that have a positive vend value; the row is
        // still filled in either way.
        this.priceTable.setVisible(!isSpecial && vendValue > 0);
        this.priceTable.clearChildren();
        this.priceTable.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GOLD)))).size(UiIconPaths.scaleDp(28.0f));
        this.priceTable.add(WidgetFactory.headingLabel(DisplayStringUtil.formatInt(vendValue))).expandX().left();
        ItemSlot2 currentSelection = this.itemGrid.getWidget(this.selectedItemType);
        if (currentSelection != null) {
            currentSelection.updateHighlight(true);
        }
        // Special items are locked, except the level-capped item once the player reaches level 5
        // and guild trophies while the player is in no guild.
        boolean isStoneLocked = itemType == LootItemKind.LEVEL_CAPPED_ITEM && playerData.getLevel() >= 5 ? false : isSpecial;
        if (ItemStats.isGuildTrophy(itemType) && playerData.getGuildId() == 0) {
            isStoneLocked = false;
        }
        // Locked, meaning special, kinds get the use button. Splittable rewards also get minus,
        // slider and plus controls to pick the quantity.
        if (isStoneLocked) {
            if (ItemsScreen.isSplittable(itemType)) {
                this.buttonTable.add(decreaseButton).size(UiIconPaths.iconScale, UiIconPaths.getScaledHeight(increaseButton.getStyle().up, UiIconPaths.iconScale));
                this.buttonTable.add(itemSelector).width(UiIconPaths.scaleDp(120.0f));
                this.buttonTable.add(increaseButton).size(UiIconPaths.iconScale, UiIconPaths.getScaledHeight(increaseButton.getStyle().up, UiIconPaths.iconScale)).padRight(UiIconPaths.scaleDp(10.0f));
                this.buttonTable.add(this.actionButton).minWidth(UiIconPaths.widthPercent(30.0f)).expandX();
                return;
            }
            this.buttonTable.add(this.actionButton).minWidth(UiIconPaths.widthPercent(30.0f)).expandX();
            return;
        }
        // Unlocked kinds get an action button only when they can be sold. Stones show it, and the
        // price, only once the matching hero exists with at least 5 stars; if there is no hero
        // data, both are hidden.
        if (ItemStats.isSellable(itemType)) {
            Button sellButton = createActionButton(itemType);
            this.buttonTable.add(sellButton).minWidth(UiIconPaths.widthPercent(30.0f));
            if (ItemStats.getCategory(itemType).equals(com.prirevik.voxelgo.game.data.item.ItemCategory.STONE)) {
                UnitType heroType = ItemUsage.getStoneType(itemType);
                UnitData heroData = player.getUnitData(heroType);
                if (heroData != null) {
                    sellButton.setVisible(heroData.getStars() >= 5);
                    boolean fullyStarred = heroData.getStars() >= 5;
                    this.priceTable.setVisible(fullyStarred);
                    return;
                }
                sellButton.setVisible(false);
                this.priceTable.setVisible(false);
            }
        }
    }

    /**
     * Caps a kind's quantity at the global multi-open limit and at the owned count. Slot chests
     * follow the extra rule below, and without a selected slot they are limited to one.
     */
    int getMaxQuantity(LootItemKind itemType) {
        int globalLimit = UserValueStats.getInt(UserValueKey.MAX_MULTI_CHEST_OPEN);
        if (itemType == LootItemKind.SLOT_CHEST) {
            int maxQuantity = 1;
            if (this.playerSession.getSelectedSlot() != null) {
                // With a limited slot, open no more than the slot still has room for (at least one)
                int chestStackLimit = this.playerSession.getSelectedSlot().getMaxCount();
                // For example, with 8 chests, a slot limit of 5 and 3 of the slot's item already
                // owned: max(1, 5 - 3) = 2, and min(8, 2) = 2. With 6 of the item owned it would
                // be max(1, -1) = 1. A limit of zero or less means only the owned chest count
                // applies.
                maxQuantity = chestStackLimit > 0 ? Math.min(player.getItemCount(itemType), Math.max(1, chestStackLimit - player.getOwnedCount(this.playerSession.getSelectedSlot().getStack().getItem()))) : player.getItemCount(itemType);
            }
            return Math.min(globalLimit, maxQuantity);
        }
        return Math.min(globalLimit, player.getItemCount(itemType));
    }

    /**
     * The button shows the action icon, and its listener is given the kind, so the kind it acts on
     * is fixed when the footer is built.
     */
    private Button createActionButton(LootItemKind itemType) {
        Button sellButton = WidgetFactory.pillButton(this.skin, UiResources.actionIcon);
        sellButton.addListener(new JobAcceptClickListener(this, itemType));
        return sellButton;
    }

    /**
     * Only reward kinds other than the four chest keys get quantity controls.
     */
    private static boolean isSplittable(LootItemKind itemType) {
        return ItemStats.isReward(itemType) && !nonSellableTypes.contains(itemType);
    }

    /**
     * Reloads the owned kinds from the user and reapplies the current filter, which also refreshes
     * the selection and footer; the action listeners call it after each change to the inventory.
     */
    @Override
    public final void refresh() {
        this.allItemTypes.clear();
        this.allItemTypes.addAll(getOwnedItemTypes());
        applyFilter(this.currentFilter);
        this.overlayTable.invalidate();
        this.pinnedTable.invalidateHierarchy();
    }

    @Override
    protected final TextProvider getDetailData() {
        return new ItemCategorySelector(this);
    }

    /**
     * Text for an empty grid: the three scrap categories share one title, and any category not
     * listed falls back to the general empty text.
     */
    static String getFilterTitle(ItemCategory category) {
        switch (category) {
            case GEAR:
                return UiResources.noGearText.toString();
            case ESSENCES:
                return UiResources.noEssencesText.toString();
            case ITEM_SCRAPS:
            case ALL_SCRAPS:
            case EPIC_SCRAPS:
                return UiResources.scrapsTitle.toString();
            case SCROLLS:
                return UiResources.scrollsTitle.toString();
            case STONES:
                return UiResources.stonesTitle.toString();
            default:
                return UiResources.noItemsText.toString();
        }
    }

    @Override
    public final boolean areWindowsReady() {
        return false;
    }

    @Override
    protected final EnumSet<ResourceType> deactivate() {
        return EnumSet.of(ResourceType.DIAMONDS, ResourceType.GOLD, ResourceType.STAMINA);
    }

    /**
     * Switches the footer to a slot entry and leaves selectedItemType as it is. A null entry still
     * hides the item slot and clears the buttons, but leaves the labels unchanged.
     */
    void showSlotEntry(SlotEntry entry) {
        this.itemInfoView.setVisible(false);
        this.stackInfoView.setVisible(true);
        this.selectedStack = entry;
        this.buttonTable.clearChildren();
        this.overlayTable.invalidateHierarchy();
        this.detailTable.invalidateHierarchy();
        if (entry != null) {
            this.stackInfoView.setVisible(true);
            this.stackInfoView.setValue(entry);
            this.nameLabel.setText(DisplayStringUtil.statLabel(entry));
            this.nameLabel.setVisible(true);
            this.shortNameLabel.setVisible(false);
            this.descriptionLabel.setVisible(true);
            this.descriptionLabel.setText(DisplayStringUtil.statLabelWithTier(entry));
            this.extraLabel.setVisible(true);
            this.priceTable.setVisible(true);
            this.priceTable.clearChildren();
            // The entry's only button sits in the price row and opens a panel through
            // OpenPanelClickListener.
            Button entryButton = WidgetFactory.pillButton(this.skin, UiResources.slotEntryActionText);
            entryButton.addListener(new OpenPanelClickListener(this));
            this.priceTable.add(entryButton).minWidth(UiIconPaths.scaleDp(100.0f));
        }
    }

    /**
     * Display name for each filter category; a category not listed here gets an empty string.
     */
    static CharSequence getFilterName(ItemCategory category) {
        switch (category) {
            case ALL:
                return UiResources.allFilterName;
            case GEAR:
                return UiResources.gearFilterName;
            case ITEM_SCRAPS:
                return UiResources.itemScrapsFilterName;
            case SCROLLS:
                return UiResources.scrollsFilterName;
            case STONES:
                return UiResources.stonesFilterName;
            case MISC:
                return UiResources.miscFilterName;
            case ESSENCES:
                return UiResources.essencesFilterName;
            case ALL_SCRAPS:
                return UiResources.allScrapsFilterName;
            case EPIC_SCRAPS:
                return UiResources.epicScrapsFilterName;
            case ASCENSION_SHARDS:
                return UiResources.ascensionShardsFilterName;
            default:
                return "";
        }
    }
}
