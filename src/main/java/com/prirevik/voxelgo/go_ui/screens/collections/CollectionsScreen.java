/*
 * Shows the player's cosmetic collection as five tabs: portrait colors, hero skins, portrait
 * borders, chat stamps and quest sets. Each tab sits above a filter header and a vertical scroll
 * pane. buildUi makes the tab buttons and containers, and refreshContent lays them into the pinned
 * table and rebuilds the current tab. Every tab change goes through setTab, which resets the
 * filter when the tab differs, rebuilds the header and swaps a freshly built page into the content
 * container. Each page builder filters loot kinds or set quest ids, sorts them with a comparator
 * and lays cards into a fixed-column grid. The first show picks the starting tab and can jump to a
 * requested set, found by the actor name each set row carries.
 */
package com.prirevik.voxelgo.go_ui.screens.collections;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.combat.NotificationBadges;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.data.chest.ChestStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.cosmetics.CosmeticsStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.ChatStampStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.data.quests.QuestType;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.ScreenEdgeButton;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The collections screen allows the user to look at their collection of content
 * such as borders, heroes and color combos.
 */
public class CollectionsScreen extends HeaderScrollScreen {

    /**
     * The five tab buttons share one ButtonGroup and one TabChangeListener; they are
     * package-visible because the listener and ResetTabRunnable read and set their checked state
     * directly.
     */
    Button colorTabButton;
    Button borderTabButton;
    Button stampTabButton;
    Button setTabButton;
    Button heroSkinTabButton;
    /**
     * Red dot laid over the colors tab; it is hidden at build time and then toggled about once a
     * second by render from the collection quest progress check.
     */
    private Table redDotOverlay;

    /** When a set ID is passed in, the screen will scroll to that set and show the quests for it. */
    int selectedSetId = 0;
    /**
     * Lets show pick the starting tab and scroll only on the first show; later shows keep whatever
     * tab is current.
     */
    private boolean firstLoad = true;
    /**
     * contentContainer holds the current tab's page and is the scroll pane's actor, while
     * headerContainer holds the filter widget; both fill, so their single child is stretched to
     * their size.
     */
    private Container<Actor> contentContainer;
    private Container<Actor> headerContainer;
    /**
     * Created empty in buildUi and given contentContainer in refreshContent, so scrollToSet can
     * only find rows after refreshContent has run.
     */
    private ScrollPane scrollPane5;
    /**
     * Seconds accumulated since the red dot was last recomputed.
     */
    private float refreshTimer = 0f;

    public CollectionsScreen() {
        this(0);
    }

    public CollectionsScreen(int questID) {
        super("CollectionsScreen", UiResources.COLLECTIONS_TITLE);

        // If they came in with a valid set id, then go to that set's panel
        // If it's not a set id, then get the sets this quest id contributes to.
        // If none, keep the given id.
        // If some, pick the first one.
        if (QuestStats.getQuestType(questID) != QuestType.SET) {
            // Only the first set in the iteration order of getSetQuestIds that lists questID is
            // used; for example, quest 7 listed by set 100 gives selectedSetId 100, while show
            // treats 0 as no requested set.
            java.util.Collection<Integer> setIds = QuestManager.getSetQuestIds();
            for (int setId : setIds) {
                if (QuestManager.parseCollectionIds(setId).contains(questID)) {
                    questID = setId;
                    break;
                }
            }
        }

        selectedSetId = questID;
    }

    @Override
    protected final FeatureType getInfoData() {
        return FeatureType.COSMETICS;
    }

    @Override
    public final void buildUi() {
        super.buildUi();
        headerContainer = new Container<Actor>();
        headerContainer.fill();
        contentContainer = new Container<Actor>();
        contentContainer.fill();

        // A max check count of 1 keeps a single tab checked, and the shared listener decides the
        // tab by which button is checked rather than by which actor fired.
        ButtonGroup<Button> tabChooserGroup = new ButtonGroup<Button>();
        tabChooserGroup.setMaxCheckCount(1);
        TabChangeListener tabChangeListener = new TabChangeListener(this);
        // Each button is 20% of the width, so the five tabs together span the full row.
        colorTabButton = makeTabButton(skin, UiResources.COLORS_TAB, tabChooserGroup, tabChangeListener, UiIconPaths.widthPercent(20));
        redDotOverlay = WidgetFactory.redDotOverlay(skin, colorTabButton);
        redDotOverlay.setVisible(false);
        heroSkinTabButton = makeTabButton(skin, UiResources.HERO_SKINS_TAB, tabChooserGroup, tabChangeListener, UiIconPaths.widthPercent(20));
        borderTabButton = makeTabButton(skin, UiResources.BORDERS_TAB, tabChooserGroup, tabChangeListener, UiIconPaths.widthPercent(20));
        setTabButton = makeTabButton(skin, UiResources.SETS_TAB, tabChooserGroup, tabChangeListener, UiIconPaths.widthPercent(20));
        stampTabButton = makeTabButton(skin, UiResources.STAMPS_TAB, tabChooserGroup, tabChangeListener, UiIconPaths.widthPercent(20));
        // No actor yet; refreshContent assigns contentContainer before any page is shown.
        scrollPane5 = new ScrollPane(null);
    }

    private static Button makeTabButton(AtlasSkin skin, CharSequence text, ButtonGroup<Button> tabChooserGroup, ChangeListener tabChangeListener, float width) {
        Button button = WidgetFactory.tabButtonFitted(skin, text, 14, tabChooserGroup, width);
        // With programmatic change events on, setChecked called from code, as ResetTabRunnable
        // does, also fires the tab listener, not only clicks.
        button.setProgrammaticChangeEvents(true);
        button.addListener(tabChangeListener);
        return button;
    }

    @Override
    public void show() {
        super.show();
        if (firstLoad) {
            firstLoad = false;
            // Start on the colors tab; while the cosmetics act runs, or when a set was asked for,
            // on the sets page (the act's steps point at it).
            setTab(TutorialManager.isActActive(TutorialType.COSMETICS) && selectedSetId == 0 ? CollectionTab.COLOR : CollectionTab.SET);
            if (selectedSetId != 0) {
                // Jumps straight to the set without animating; the starting tab built here is
                // sets, where the row is.
                scrollToSet(selectedSetId, false);
            }
        }
    }

    /**
     * Looks up the row by the "Set" + id name that buildSetPage gives each set row; when the row
     * is absent from the current page, the scroll position is left unchanged.
     */
    void scrollToSet(int setId, boolean animate) {
        // Validating first lays out the newly set page; without it, a just-built row would report
        // a stale position.
        contentContainer.validate();
        scrollPane5.validate();
        Actor widget = scrollPane5.findActor("Set" + setId);
        
        // The set's row may not be on the current page.
        if (widget != null) {
            // The row's y is measured in contentContainer's space, which is the pane's scrolled
            // actor, so it counts from the bottom of the whole page.
            float yPos = widget.localToAscendantCoordinates(contentContainer, new Vector2()).y;
            // yPos plus the row height is the row's top, and subtracting the pane height gives the
            // bottom of a pane-sized view topped by the row; for example, a row at y 800 that is
            // 100 high in a 600-high pane gives 300.
            scrollPane5.scrollTo(0, yPos - scrollPane5.getHeight() + widget.getHeight(), 0, 0);
            if (!animate) {
                // Snaps the drawn scroll position to the target at once instead of letting the
                // pane ease toward it.
                scrollPane5.updateVisualScroll();
            }
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // Rechecks the badge at most about once a second rather than every frame; resetting to
        // zero drops any time beyond one second.
        refreshTimer += delta;
        if (refreshTimer > 1f) {
            java.util.Collection<Integer> setQuestIds = QuestStats.getAllQuestIds();
            boolean hasProgressToShow = NotificationBadges.hasCollectionQuestProgress(player, setQuestIds);
            redDotOverlay.setVisible(hasProgressToShow);
            
            refreshTimer = 0f;
        }
    }

    @Override
    public final void refreshContent() {
        // Rebuilds the pinned layout from top to bottom: the tab bar with its shadow, the filter
        // header, then the scroll pane taking the remaining space.
        pinnedTable.clearChildren();

        Table tabButtons = new Table();
        tabButtons.defaults().width(UiIconPaths.widthPercent(20));
        tabButtons.add(colorTabButton);
        tabButtons.add(borderTabButton);
        tabButtons.add(heroSkinTabButton);
        tabButtons.add(stampTabButton);
        tabButtons.add(setTabButton);
        // Moves the colors tab to the end of the row's children so it draws over its neighbours.
        colorTabButton.toFront();

        Stack tabBarStack = new Stack();
        Image shadowImage = new Image(skin.getDrawable("base/panels/panel_shadow"));
        Table shadowTable = new Table();
        // A negative bottom pad equal to the shadow's height pushes the shadow below the stack's
        // bottom, so it hangs over whatever lies under the tab bar.
        shadowTable.add(shadowImage).expand().bottom().fillX().padBottom(-shadowImage.getPrefHeight());

        // The pane now scrolls contentContainer, whose actor setTab replaces on each tab or filter
        // change.
        scrollPane5.setActor(contentContainer);
        scrollPane5.setScrollingDisabled(true, false);

        tabBarStack.add(tabButtons);
        tabBarStack.add(shadowTable);

        pinnedTable.add(tabBarStack).padTop(UiIconPaths.scaleDp(8f));
        pinnedTable.row();
        
        pinnedTable.add(headerContainer).expandX().fillX();
        
        pinnedTable.row();
        pinnedTable.add(scrollPane5).expand().fill();

        // Moving the tab bar and then the header to the end of the pinned table's children draws
        // them after the scroll pane, so the overhanging shadow is not covered by the content.
        tabBarStack.toFront();
        headerContainer.toFront();

        // The tab is unchanged here, so setTab keeps the current filter while rebuilding the page.
        setTab(currentTab);
        refreshHud();
    }

    /**
     * Show all the images and stuff for whatever tab is passed.
     */
    void setTab(int tab) {
        // Only a real tab change resets the filter to ALL; showing the same tab again keeps the
        // chosen filter.
        if (currentTab != tab) {
            filter = com.prirevik.voxelgo.go_ui.screens.collections.FilterMode.ALL;
        }
        currentTab = tab;
        buildTabHeader(tab);
        showTabContent(tab, filter);
    }

    /**
     * Build the filter option model and the filter widget for the current tab.
     */
    private void buildTabHeader(int tab) {
        // A new filter model is built for each tab, so the offered filter options follow the tab
        // passed in.
        FilterOptionModel filterModel = new FilterOptionModel(this, tab);
        Table container = new Table();
        Actor selector = WidgetFactory.groupWidget(skin, filterModel, false);
        container.add(selector).expandX().fillX();
        // The header is always emptied, but the filter widget is set into it only while the
        // cosmetics act is active; otherwise it stays empty.
        headerContainer.clearChildren();
        if (TutorialManager.isActActive(TutorialType.COSMETICS)) {
            headerContainer.setActor(container);
        }
    }

    /**
     * The tab and filter survive page rebuilds, since refreshContent shows currentTab again and
     * setTab resets filter only when the tab changes.
     */
    int currentTab = CollectionTab.COLOR;
    FilterMode filter = com.prirevik.voxelgo.go_ui.screens.collections.FilterMode.ALL;

    void showTabContent(int tab, FilterMode filterMode) {
        // A tab value outside the five cases leaves the current page in place, though the HUD is
        // still refreshed.
        switch (tab) {
            case CollectionTab.BORDER:
                contentContainer.setActor(buildPortraitBorderPage(filterMode));
                break;
            case CollectionTab.COLOR:
                contentContainer.setActor(buildPortraitColorPage(filterMode));
                break;
            case CollectionTab.HERO_SKIN:
                contentContainer.setActor(buildHeroSkinPage(filterMode));
                break;
            case CollectionTab.STAMP:
                contentContainer.setActor(buildStampPage(filterMode));
                break;
            case CollectionTab.SET:
                contentContainer.setActor(buildSetPage(filterMode));
                break;
        }

        refreshHud();
    }

    /**
     * Works in two passes: it collects the available portrait colors that pass the filter and
     * sorts them by OwnershipComparator. It then lays them four to a row, calling showSelection on
     * unowned cards and highlighting the color the user's avatar uses.
     */
    private Table buildPortraitColorPage(FilterMode filterMode) {
        Table table = new Table();
        table.padTop(UiIconPaths.scaleDp(5));

        List<LootItemKind> items = new ArrayList<LootItemKind>();
        for (LootItemKind item : LootItemKind.cachedValues()) {
            if (ItemStats.getCategory(item) != ItemCategory.PORTRAIT_COLOR) {
                continue;
            }

            // If it's hidden, who cares.
            if (!ItemStats.isAvailable(item, false)) {
                continue;
            }

            // OWNED, NOT_OWNED and IN_STYLE_CHEST each drop items; every other filter mode, ALL
            // included, keeps every available color.
            if (filterMode == FilterMode.OWNED && player.getItemCount(item) == 0) {
                continue;
            }
            if (filterMode == FilterMode.NOT_OWNED && player.getItemCount(item) > 0) {
                continue;
            }
            // IN_STYLE_CHEST keeps only items that ChestStats reports as cosmetic drops for the
            // player and their guild.
            if (filterMode == FilterMode.IN_STYLE_CHEST && !ChestStats.hasCosmeticDrop(player, SupportUtils.game.getGuild(), item)) {
                continue;
            }
            items.add(item);
        }

        // Sort items.
        Collections.sort(items, new OwnershipComparator(this, filterMode));

        // Add!
        for (LootItemKind item : items) {
            int numOwned = player.getItemCount(item);

            BounceStack stack = new BounceStack();

            ChestRewardCard card = new ChestRewardCard(skin, item);
            if (numOwned <= 0) {
                card.showSelection();
            }

            // Were we using that one?
            if (SupportUtils.game.getUser().getAvatar().borderColor == item) {
                // The highlight goes into the stack before the card, so it draws behind it; its 5
                // dp top pad and -5 dp bottom pad shift it down relative to the card.
                Table highlight = new Table();
                highlight.add(WidgetFactory.highlightBorder(skin)).expand().fill().padTop(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(-5));
                stack.add(highlight);
            }

            stack.add(card);
            table.add(stack).size(UiIconPaths.widthPercent(20)).expandX().top();
            // Only the stacks are children of this table, so the child count equals the card
            // count, and every fourth card ends the row.
            if (table.getChildren().size % 4 == 0) {
                table.row();
            }
        }

        // Pad out as necessary.
        if (table.getChildren().size % 4 > 0) {
            int padAmount = 4 - table.getChildren().size % 4;
            for (int i = padAmount; i > 0; i--) {
                table.add().size(UiIconPaths.widthPercent(20)).expandX();
            }
        }

        // A final expanding cell fills any leftover height and keeps at least 20 dp below the
        // grid.
        table.row();
        table.add().expand().minHeight(UiIconPaths.scaleDp(20));
        return table;
    }

    /**
     * Uses the same filter and four-column grid as the color page, but also drops skins whose hero
     * ContentHelper reports unavailable, and orders them with RarityComparator.
     */
    private Table buildHeroSkinPage(FilterMode filterMode) {
        Table table = new Table();
        table.padTop(UiIconPaths.scaleDp(5));

        // First pass to get all the items we care about and in a list.
        List<LootItemKind> items = new ArrayList<LootItemKind>();
        for (LootItemKind item : LootItemKind.cachedValues()) {
            if (ItemStats.getCategory(item) != ItemCategory.HERO_SKIN) {
                continue;
            }

            // If it's hidden, who cares.
            if (!ItemStats.isAvailable(item, false)) {
                continue;
            }

            if (!ContentHelper.getContentStats().isHeroAvailable(ItemStats.getUnitForItem(item))) {
                continue;
            }

            if (filterMode == FilterMode.OWNED && player.getItemCount(item) == 0) {
                continue;
            }
            if (filterMode == FilterMode.NOT_OWNED && player.getItemCount(item) > 0) {
                continue;
            }
            if (filterMode == FilterMode.IN_STYLE_CHEST && !ChestStats.hasCosmeticDrop(player, SupportUtils.game.getGuild(), item)) {
                continue;
            }
            items.add(item);
        }

        // Sort items.
        Collections.sort(items, new RarityComparator(this, filterMode));

        // Add!
        for (LootItemKind item : items) {
            if (ItemStats.getCategory(item) != ItemCategory.HERO_SKIN) {
                continue;
            }
            int numOwned = player.getItemCount(item);

            BounceStack stack = new BounceStack();

            ScreenEdgeButton card = new ScreenEdgeButton(skin, item);
            if (numOwned <= 0) {
                // Unowned skins are grayed out, and every card has details enabled.
                card.grayOut();
            }
            card.setDetailsEnabled(true);
            // Add the highlight if you're using this on the right unit.
            UnitData playerUnit = player.getUnitData(ItemStats.getUnitForItem(item));
            if (playerUnit != null && playerUnit.getEquipment() == item) {
                Table highlight = new Table();
                highlight.add(WidgetFactory.highlightBorder(skin)).expand().fill().padTop(UiIconPaths.scaleDp(0)).padBottom(UiIconPaths.scaleDp(-3));
                stack.add(highlight);
            }

            stack.add(card);
            table.add(stack).size(UiIconPaths.widthPercent(20)).expandX();
            if (table.getChildren().size % 4 == 0) {
                table.row();
            }
        }
        // The last row is padded as on the color page, with each missing cell getting an empty
        // 20%-wide cell.
        if (table.getChildren().size % 4 > 0) {
            int padAmount = 4 - table.getChildren().size % 4;
            for (int i = padAmount; i > 0; i--) {
                table.add().size(UiIconPaths.widthPercent(20)).expandX();
            }
        }

        table.row();
        table.add().expand().minHeight(UiIconPaths.scaleDp(20));
        return table;
    }

    /**
     * Matches by substring of the item key, so any key containing FISHBOWL or XMAS_EVE counts as
     * seasonal.
     */
    static boolean isSeasonalPortrait(LootItemKind item) {
        if (item.getItemKey().contains("FISHBOWL")) {
            return true;
        }
        if (item.getItemKey().contains("XMAS_EVE")) {
            return true;
        }
        return false;
    }

    /**
     * Lays out three 25%-wide cells per row, each holding a card above its name label, and uses a
     * key pattern to split borders into groups and singles.
     */
    private Table buildPortraitBorderPage(FilterMode filterMode) {
        Table table = new Table();
        table.padTop(UiIconPaths.scaleDp(15));

        // First pass to get all the items we care about and in a list.
        List<LootItemKind> items = new ArrayList<LootItemKind>();
        for (LootItemKind item : LootItemKind.cachedValues()) {
            if (ItemStats.getCategory(item) != ItemCategory.PORTRAIT_BORDER) {
                continue;
            }

            // If it's hidden, who cares.
            if (!ItemStats.isAvailable(item, false)) {
                continue;
            }

            int numOwned = player.getItemCount(item);
            if (filterMode == FilterMode.OWNED && numOwned <= 0) {
                continue;
            }
            if (filterMode == FilterMode.NOT_OWNED && numOwned > 0) {
                continue;
            }
            // String.matches tests the whole key, which must end in an underscore plus A, B or C
            // with at least one word character before it; a key ending _B matches, while one
            // ending _D does not. PORTRAIT_GROUPS keeps matching non-seasonal keys, and
            // PORTRAIT_SINGLES keeps exactly the rest, so each border lands in one of the two.
            if (filterMode == FilterMode.PORTRAIT_GROUPS && (!item.getItemKey().matches("[a-zA-Z0-9_]+_[ABC]") || isSeasonalPortrait(item))) {
                continue;
            }
            if (filterMode == FilterMode.PORTRAIT_SINGLES && (item.getItemKey().matches("[a-zA-Z0-9_]+_[ABC]") && !isSeasonalPortrait(item))) {
                continue;
            }
            if (filterMode == FilterMode.IN_STYLE_CHEST && !ChestStats.hasCosmeticDrop(player, SupportUtils.game.getGuild(), item)) {
                continue;
            }
            items.add(item);
        }

        // Sort items.
        Collections.sort(items, new PortraitNameComparator(this, filterMode));

        // Add!
        for (LootItemKind item : items) {
            if (ItemStats.getCategory(item) != ItemCategory.PORTRAIT_BORDER) {
                continue;
            }

            CosmeticChestCard card = new CosmeticChestCard(skin, item);
            // Unowned borders are dimmed and their names shown in gray, while owned names are
            // white.
            if (player.getItemCount(item) <= 0)
                card.dim();

            Label itemNameLabel = WidgetFactory.headingLabelAligned(DisplayStringUtil.itemNamePlain(item), 12, Align.center);
            itemNameLabel.setColor(SupportUtils.game.getUser().getItemCount(item) > 0 ? Color.WHITE : Color.GRAY);

            Table card_and_label = new Table();
            card_and_label.add(card).expand().fill();
            card_and_label.row();
            card_and_label.add(itemNameLabel).expandX().fillX();

            BounceStack stack = new BounceStack();
            // Were we using that one?
            if (player.getAvatar().borderType == item) {
                Table highlight = new Table();
                highlight.add(WidgetFactory.highlightBorder(skin)).expand().fill().padTop(UiIconPaths.scaleDp(-5)).padBottom(UiIconPaths.scaleDp(-15)).padLeft(UiIconPaths.scaleDp(-5))
                    .padRight(UiIconPaths.scaleDp(-5));
                stack.add(highlight);
            }

            stack.add(card_and_label);
            table.add(stack).size(UiIconPaths.widthPercent(25)).spaceBottom(UiIconPaths.scaleDp(15)).expandX();
            // Every third card ends the row, and the padding below completes the last row with
            // plain expanding cells.
            if (table.getChildren().size % 3 == 0) {
                table.row();
            }
        }

        if (table.getChildren().size % 3 > 0) {
            int padAmount = 3 - table.getChildren().size % 3;
            for (int i = padAmount; i > 0; i--) {
                table.add().expandX();
            }
        }

        table.row();
        table.add().expand().minHeight(UiIconPaths.scaleDp(20));
        return table;
    }

    /**
     * An unavailable stamp is never usable; one tied to a hero other than DEFAULT is usable only
     * while that hero is available, and one tied to DEFAULT always is.
     */
    private static boolean isStampUsable(LootItemKind loot) {
        if (!ItemStats.isAvailable(loot, false)) {
            return false;
        }
        UnitType unit = ItemStats.getUnitForItem(loot);
        if (unit != UnitType.DEFAULT) {
            return ContentHelper.getContentStats().isHeroAvailable(unit);
        }
        return true;
    }

    /**
     * The stamp page uses four columns sorted by OwnershipSortComparator, dims unowned stamps and
     * adds no highlight.
     */
    private Table buildStampPage(FilterMode filterMode) {
        Table table = new Table();
        table.padTop(UiIconPaths.scaleDp(15));

        List<LootItemKind> items = new ArrayList<LootItemKind>();
        for (LootItemKind item : LootItemKind.cachedValues()) {
            if (ItemStats.getCategory(item) != ItemCategory.STAMP) {
                continue;
            }

            if (!isStampUsable(item)) {
                continue;
            }

            // Skip stamps without a code.
            if (ChatStampStats.getStampCode(item).isEmpty()) {
                continue;
            }

            if (filterMode == FilterMode.OWNED && player.getItemCount(item) == 0) {
                continue;
            }
            if (filterMode == FilterMode.NOT_OWNED && player.getItemCount(item) > 0) {
                continue;
            }
            if (filterMode == FilterMode.IN_STYLE_CHEST && !ChestStats.hasCosmeticDrop(player, SupportUtils.game.getGuild(), item)) {
                continue;
            }

            // STAMP_42 is left out.
            if (item == EnumParser.lookup(LootItemKind.class, "STAMP_42")) {
                continue;
            }

            items.add(item);
        }

        // Sort items.
        Collections.sort(items, new OwnershipSortComparator(this, filterMode));

        // Add!
        for (LootItemKind item : items) {
            int numOwned = player.getItemCount(item);

            ChestPreviewTable card = new ChestPreviewTable(skin, item);
            if (numOwned <= 0) {
                card.dim();
            }

            BounceStack stack = new BounceStack();
            stack.add(card);

            // spaceBottom adds 10 dp between rows, and the stack count drives row breaks as on the
            // other pages.
            table.add(stack).size(UiIconPaths.widthPercent(20)).expandX().spaceBottom(UiIconPaths.scaleDp(10));
            if (table.getChildren().size % 4 == 0) {
                table.row();
            }
        }

        if (table.getChildren().size % 4 > 0) {
            int padAmount = 4 - table.getChildren().size % 4;
            for (int i = padAmount; i > 0; i--) {
                table.add().size(UiIconPaths.widthPercent(20)).expandX();
            }
        }

        table.row();
        table.add().expand().minHeight(UiIconPaths.scaleDp(20));
        return table;
    }

    /**
     * One shared comparator orders the set ids on every rebuild of the set page.
     */
    private static final Comparator<Integer> setIdOrder = new CosmeticIdComparator();

    /**
     * Adds one row per set that passes the filter, with the selected set's quest panels directly
     * below its row; the table carries the tutorial target name for the cosmetics toggle step.
     */
    private Table buildSetPage(FilterMode filterMode) {
        Table table = new Table();
        table.setTutorialName(TutorialTarget.COSMETIC_TOGGLE_DETAIL_BUTTON.name());
        // Copied so sorting here leaves the list that QuestManager returns unchanged.
        List<Integer> setQuestIds = new ArrayList<Integer>(QuestManager.getSetQuestIds());
        boolean firstTime = true;
        Collections.sort(setQuestIds, setIdOrder);

        for (int setQuestId : setQuestIds) {
            // SET_COMPLETED keeps a set only when its completed sub-quest count reaches its number
            // of collection ids; for example, 3 of 5 hides it and 5 of 5 shows it.
            if (filterMode == FilterMode.SET_COMPLETED) {
                // Skip sets that are not fully completed.
                if (QuestManager.parseCollectionIds(setQuestId).size() > QuestManager.countCompletedSubQuests(player, setQuestId)) {
                    continue;
                }
            } else if (filterMode == FilterMode.SET_STARTED || filterMode == FilterMode.SET_EMPTY) {
                // The started and empty filters judge only quests of type SET; any other id passes
                // both.
                if (QuestStats.getQuestType(setQuestId) == QuestType.SET) {
                    boolean hasProgress = false;
                    // hasProgress becomes true when some child has collection progress above zero
                    // and QuestManager.hasProgress is false for that child.
                    for (int childId : QuestManager.parseCollectionIds(setQuestId)) {
                        // has a player progressed in the set at all?
                        if (QuestManager.countCollectionProgress(player, childId) > 0) {
                            if (!QuestManager.hasProgress(player, childId)) {
                                hasProgress = true;
                            }
                        }
                    }

                    if (filterMode == FilterMode.SET_EMPTY) {
                        // If that wasn't true, count those piecemeal things.
                        hasProgress |= (QuestManager.countCompletedSubQuests(player, setQuestId) > 0);
                        // If it has any progress, don't show it on "Empty".
                        if (hasProgress) {
                            continue;
                        }
                    } else if (filterMode == FilterMode.SET_STARTED) {
                        // Without child progress, hide sets with nothing or everything completed.
                        if (!hasProgress && (QuestManager.countCompletedSubQuests(player, setQuestId) == 0 || QuestManager.countCompletedSubQuests(player, setQuestId) >= QuestManager.parseCollectionIds(setQuestId).size())) {
                            continue;
                        }
                    }
                }
            } else if (filterMode == FilterMode.SET_CHAPTER_BONUS) {
                // Inside these switches, continue moves to the next set while break lets the set
                // through; the chapter bonus filter keeps only the two campaign bonus types.
                switch (CosmeticsStats.getCollectionBonusType(setQuestId)) {
                    // These are acceptable.
                    case NORMAL_CAMPAIGN_RESOURCE_BONUS:
                    case ELITE_CAMPAIGN_RAID_CHANCES:
                        break;
                    // SKIN_BONUS is not listed, so skin-bonus sets fall to default and are skipped here
                    // too.
                    case BONUS_HERO_STONES_DROP:
                    default:
                        continue;
                }
            } else if (filterMode == FilterMode.SET_SHARD_BONUS) {
                // The shard bonus filter keeps only BONUS_HERO_STONES_DROP.
                switch (CosmeticsStats.getCollectionBonusType(setQuestId)) {
                    // These are acceptable.
                    case BONUS_HERO_STONES_DROP:
                        break;
                    case NORMAL_CAMPAIGN_RESOURCE_BONUS:
                    case ELITE_CAMPAIGN_RAID_CHANCES:
                    case SKIN_BONUS:
                    default:
                        continue;
                }
            } else if (filterMode == FilterMode.SET_SKIN_BONUS) {
                // The skin bonus filter keeps only SKIN_BONUS.
                switch (CosmeticsStats.getCollectionBonusType(setQuestId)) {
                    // These are acceptable.
                    case SKIN_BONUS:
                        break;
                    case NORMAL_CAMPAIGN_RESOURCE_BONUS:
                    case ELITE_CAMPAIGN_RAID_CHANCES:
                    case BONUS_HERO_STONES_DROP:
                    default:
                        continue;
                }
            } else if (filterMode == FilterMode.SET_OTHER_BONUS) {
                // The other bonus filter is the inverse of the three above: it keeps every bonus
                // type except the four named here.
                switch (CosmeticsStats.getCollectionBonusType(setQuestId)) {
                    // These are not acceptable.
                    case NORMAL_CAMPAIGN_RESOURCE_BONUS:
                    case ELITE_CAMPAIGN_RAID_CHANCES:
                    case BONUS_HERO_STONES_DROP:
                    case SKIN_BONUS:
                        continue;
                    default:
                        break;
                }
            }

            // Only the selected set gets its quest panels built; every row is named "Set" + id so
            // scrollToSet can find it.
            boolean isVisiblePanel = selectedSetId == setQuestId;
            CollectionStack stack = new CollectionStack(skin, setQuestId, !isVisiblePanel);
            stack.setName("Set" + setQuestId);
            stack.addListener(new FilterToggleListener(this, stack, table, setQuestId));
            // Made touchable so the FilterToggleListener on the row receives input.
            stack.setTouchable(Touchable.enabled);
            table.add(stack).expandX().fillX();
            // Collapsed or expanded, it's on its own row.
            table.row();

            if (isVisiblePanel) {
                for (int questID : QuestManager.parseCollectionIds(setQuestId)) {
                    // firstTime is true only for the first panel built on this page, since it is
                    // cleared after each panel.
                    CollectionPanel panel = new CollectionPanel(skin, questID, firstTime);
                    Table panelHolder = new Table();
                    panelHolder.add(panel).expandX().fillX();
                    // The -8 dp top pad pulls each panel up under the row above, and toBack on the
                    // holder makes it draw first, behind the rows it overlaps.
                    table.add(panelHolder).expandX().fillX().padTop(UiIconPaths.scaleDp(-8));
                    table.row();
                    panelHolder.toBack();
                    firstTime = false;
                }
            }

            // Unless the cosmetics act is active, the loop stops after the first set that passes
            // the filter, so the page holds at most one set row.
            if (!TutorialManager.isActActive(TutorialType.COSMETICS)) {
                break;
            }
        }

        table.row();
        table.add().expandY();
        // The no-sets label depends on the unfiltered id list, so it appears only when
        // QuestManager has no set ids at all, not when a filter hides every set.
        if (setQuestIds.isEmpty()) {
            table.add(WidgetFactory.contentLabel(UiResources.NO_SETS));
        } else {
            table.row();
            table.add().expandY().minHeight(UiIconPaths.scaleDp(10));
        }
        return table;
    }

    @Override
    protected final boolean showsFrame() {
        return false;
    }
}
