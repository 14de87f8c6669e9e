/*
 * Shows the guild shop as a scrollable screen whose body is rebuilt from the game's current guild
 * shop data. The constructor registers event listeners and asks the server for shop info. buildUi
 * creates the tables and the mode tabs, and refresh clears and refills them for the current mode
 * and selectedCategory. Server messages, game events and the small listener classes in this
 * package all lead to refresh. Those listeners share state with the screen through the
 * package-visible fields mode, selectedCategory, battlePanel and progressBar. buildUi must run
 * before refresh, because refresh uses the tables and hall view that buildUi creates.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.effects.KindState;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.CategoryPager;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.go_ui.widgets.GuildHallView;
import com.prirevik.voxelgo.go_ui.widgets.GuildShopDonatePanel;
import com.prirevik.voxelgo.go_ui.widgets.GuildShopPanel;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBar;
import com.prirevik.voxelgo.go_ui.widgets.ShopTypeList;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.GuildShopBoothUpdate;
import com.prirevik.voxelgo.network.messages.GuildShopInfo;
import com.prirevik.voxelgo.network.messages.GuildShopXPDiff;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import app.SupportUtils;

public final class GuildShopScreen extends HeaderScrollScreen {

	/**
	 * Current tab, one of the ShopMode constants; refresh builds a different body for each, and
	 * hasMultipleCategories treats TYPE_LIST and DONATE as single-category.
	 */
	int mode = ShopMode.SHOP;

	private WidgetGroup medalTable;
	private Table bottomTable;
	private Table sectionTable;
	private Table menuTable;
	private Table screenTable;
	private Table feastStatsTable;
	private ScrollPane scrollPane;
	private Table awardsTable;
	private Label levelLabel;
	GuildHallView battlePanel;
	private GuildShopDonatePanel contributionTable;
	DualBarWidget progressBar;
	/**
	 * Null until a refresh with shop data picks a default; the category listeners and the dropdown
	 * selector overwrite it before calling refresh.
	 */
	ShopCategory selectedCategory;
	/**
	 * Full-size overlay added to the main stack in buildUi; refresh fills it with the SHOP pager's
	 * or PANEL view's category navigation when more than one booth exists.
	 */
	private Table placementOverride = new Table();

	public GuildShopScreen() {
		super("MerchantScreen", "");
		// KindState events refresh unconditionally, while SlotState events pass through a listener
		// that refreshes only for certain counts.
		this.addManagedListener(KindState.class, new ShopRefreshListener(this));
		this.addManagedListener(SlotState.class, new GuildShopEventListener(this));
		requireSounds("sign_in_reward");
		requireSounds("purchase_diamonds");
		requireSounds("guild_shop_contribute");
		requireSounds("guild_shop_stock");
		SupportUtils.game.getSoundManager().playMusic(FrameSequences.getPath("guild_shop_ambience"));
		levelLabel = WidgetFactory.defaultLabel("");
		mode = ShopMode.SHOP;
		// A GuildShopInfo message reaching handleInput triggers the refresh that fills the screen.
		ServerRequests.getGuildShopInfo();

	}

	@Override
	public final void refresh() {
		if (SupportUtils.game.getGuildShop() == null) {
			return;
		}

		// don't rebuild while an item is selected in the donate panel
		if (contributionTable != null
				&& contributionTable.getSelectedItem() != null
				&& mode == ShopMode.DONATE) {
			return;
		}
		// Every container is emptied before refilling, so each refresh builds the layout from
		// scratch and repeated calls do not stack duplicate widgets.
		sectionTable.clearChildren();
		overlayTable.clearChildren();
		pinnedTable.clearChildren();
		placementOverride.clearChildren();
		menuTable.clearChildren();
		feastStatsTable.clearChildren();

		levelLabel.setText(
				UiResources.SHOP_LEVEL.format(
						DisplayStringUtil.formatInt(
								SupportUtils.game.getGuildShop() != null
										? GuildShopHelper.getShopLevel(SupportUtils.game.getGuildShop())
										: 0)));

		this.scrollPane = new ScrollPane(feastStatsTable);
		this.scrollPane.setScrollingDisabled(true, false);
		// Negative padding lifts the content into the hall view by 16% of its height: a preferred
		// height of 500 gives a top pad of -80, which is reused for the menu table below.
		float topPad = -this.battlePanel.getPrefHeight() * 0.16F;
		feastStatsTable.add(this.battlePanel).padTop(topPad);
		feastStatsTable.row();
		this.battlePanel.rebuild();
		menuTable.add(this.bottomTable).expandX().fillX().top();
		menuTable.row();
		// The first refresh picks a default category, then the category dropdown is built once a
		// category is selected.
		if (this.selectedCategory == null) {
			this.selectedCategory = this.pickDefaultCategory();
		}
		if (this.selectedCategory != null) {
			TextProvider selector = this.createSelector();
			this.medalTable = new WidgetGroup();
			this.awardsTable.clearChildren();
			// The selector supplies the dropdown's labels and receives the chosen one; the awards
			// table is cleared first so it holds only one dropdown, and the dropdown is shown only
			// when at least two booths exist.
			this.medalTable = WidgetFactory.groupWidget(super.skin, selector, true);
			this.awardsTable.add(this.medalTable).expandX().fillX();
			if (this.hasMultipleCategories()) {
				this.menuTable.add(this.awardsTable).fillX().top().padTop(UiIconPaths.scaleDp(4.0F));
				this.menuTable.row();
			}
		}

		this.battlePanel.updateCategory(this.selectedCategory);

		if (SupportUtils.game.getGuildShop() == null) {
			this.pinnedTable.add(WidgetFactory.contentLabelSized(UiResources.NO_GUILD_SHOP, 18)).expand().center();
		} else {
			this.titleLabel.setText(UiResources.GUILD_SHOP_TITLE);
			if (this.mode == ShopMode.DONATE) {
				// A new donate panel replaces the earlier one on each DONATE refresh, which is why
				// refresh returns early while an item is selected in it.
				this.contributionTable = new GuildShopDonatePanel(super.skin,
						this.screenTable.getPrefHeight() + this.awardsTable.getPrefHeight(),
						new InfluenceChangeListener(this));
				this.menuTable.add(this.contributionTable).expand().fillX().top().padTop(UiIconPaths.scaleDp(5.0F));
			} else if (this.mode == ShopMode.SHOP) {
				ShopPanelChangeListener panelListener = new ShopPanelChangeListener(this);
				CategoryPager shopPager = new CategoryPager(super.skin,
						SupportUtils.game.getGuildShop(),
						this.selectedCategory,
						panelListener);
				this.awardsTable.setVisible(this.hasMultipleCategories());
				this.menuTable.add(shopPager)
						.expand()
						.fillX()
						.padTop(UiIconPaths.scaleDp(5.0F))
						.padLeft(UiIconPaths.scaleDp(5.0F))
						.padRight(UiIconPaths.scaleDp(5.0F))
						.top();
				if (this.hasMultipleCategories()) {
					CategorySelectListener selectListener = new CategorySelectListener(this);
					// The pager's navigation goes into the full-screen overlay rather than into
					// the scroll pane's content.
					this.placementOverride.add(shopPager.build(selectListener)).expand().fillX();
				}

				if (this.contributionTable != null) {
					// Clearing the old donate panel's selection matters: if it stayed selected,
					// switching back to DONATE would hit the early return in refresh and never
					// rebuild that tab.
					this.contributionTable.clearSelection();
				}
			} else if (this.mode == ShopMode.PANEL) {
				GuildShopPanel shopPanel = new GuildShopPanel(super.skin, this.selectedCategory);
				this.menuTable.add(shopPanel)
						.expand()
						.fillX()
						.padTop(UiIconPaths.scaleDp(5.0F))
						.padLeft(UiIconPaths.scaleDp(5.0F))
						.padRight(UiIconPaths.scaleDp(5.0F))
						.top();
				this.awardsTable.setVisible(this.hasMultipleCategories());
				if (this.hasMultipleCategories()) {
					this.placementOverride.add(shopPanel.buildNavButtons(new AltCategorySelectListener(this)))
							.expand().fillX();
				}

				if (this.contributionTable != null) {
					this.contributionTable.clearSelection();
				}
			} else if (this.mode == ShopMode.TYPE_LIST) {
				ShopTypeList typeList = new ShopTypeList(super.skin,
						this.selectedCategory,
						SupportUtils.game.getGuildShop(),
						new TypeListChangeListener(this));
				this.menuTable.add(typeList)
						.expand()
						.fillX()
						.padTop(UiIconPaths.scaleDp(5.0F))
						.padLeft(UiIconPaths.scaleDp(5.0F))
						.padRight(UiIconPaths.scaleDp(5.0F))
						.top();
				if (this.contributionTable != null) {
					this.contributionTable.clearSelection();
				}
			}

			// The menu goes under the hall view with the same negative pad, and an empty expanding
			// row below it pushes the content to the top of the scroll pane.
			this.feastStatsTable.add(this.menuTable).fill().top().padTop(topPad);
			this.awardsTable.toFront();
			this.feastStatsTable.row();
			this.feastStatsTable.add().expandY();
			this.pinnedTable.add(this.scrollPane).expand().fill().top();
		}

	}

	// prefers the first category whose booth has items, else the first one with a booth
	private ShopCategory pickDefaultCategory() {
		ShopCategory withItems = null;
		// Side effect: the field is cleared as well, so it stays null unless the caller assigns
		// the returned value.
		this.selectedCategory = null;
		ShopCategory[] categories = ShopCategory.getValues();
		ShopCategory firstAvailable = null;

		// DEFAULT and categories without a booth are skipped. For example, if the first booth met
		// is empty and a later one holds entries, the later one wins; if every booth is empty, the
		// first booth is returned; with no booths the result is null.
		for (ShopCategory category : categories) {
			if (category != ShopCategory.DEFAULT
					&& SupportUtils.game.getGuildShop().getRecordView(category) != null) {
				if (!SupportUtils.game.getGuildShop().getRecordView(category).getEntries().isEmpty()
						&& withItems == null) {
					withItems = category;
				}

				if (firstAvailable == null) {
					firstAvailable = category;
				}
			}
		}

		return withItems != null ? withItems : firstAvailable;
	}

	@Override
	protected final Table activate() {
		// Builds the header row. The two resource types, sorted by statComparator, become bars on
		// the left and right, with the shop-level label stacked over a progress table between
		// them. statRows is cleared first so repeated calls do not accumulate bars.
		Table table = new Table();
		this.statRows.clear();
		// deactivate returns exactly two types here, which keeps get(0) and get(1) below in range.
		if (!this.deactivate().isEmpty()) {
			List resourceTypes = new ArrayList<>();
			resourceTypes.addAll(this.deactivate());
			Collections.sort(resourceTypes, this.statComparator);
			ResourceBar firstBar = new ResourceBar(super.skin, (ResourceType) resourceTypes.get(0), false);
			this.statRows.add(firstBar);
			Table labelTable = new Table();
			labelTable.add(this.levelLabel).expandX().center();
			Stack stack = new Stack();
			stack.add(new GuildShopProgressTable(this));
			stack.add(labelTable);
			table.add(firstBar).width(UiIconPaths.scaleDp(120.0F)).padLeft(UiIconPaths.scaleDp(5.0F));
			// The level text is set here as well as in refresh, so the header shows a level before
			// the first refresh, falling back to 0 without shop data.
			this.levelLabel.setText(
					UiResources.SHOP_LEVEL.format(
							DisplayStringUtil.formatInt(
									SupportUtils.game.getGuildShop() != null ? GuildShopHelper
											.getShopLevel(SupportUtils.game.getGuildShop()) : 0)));
			table.add(stack).expandX().center();
			ResourceBar secondBar = new ResourceBar(super.skin, (ResourceType) resourceTypes.get(1), false);
			this.statRows.add(secondBar);
			table.add(secondBar).width(UiIconPaths.scaleDp(120.0F)).padRight(UiIconPaths.scaleDp(15.0F));
		}

		return table;
	}

	@Override
	protected final EnumSet<ResourceType> deactivate() {
		// Guild influence and guild scrip are the two resources shown in the header bars.
		return EnumSet.of(ResourceType.GUILD_INFLUENCE, ResourceType.GUILD_SCRIP);
	}

	/**
	 * Counts every ShopCategory value, DEFAULT included, whose booth exists. For example, booths
	 * for GEAR and HEROES give 2 and true, while a single booth gives false. TYPE_LIST and DONATE
	 * always answer false, so no dropdown or navigation is added in those modes.
	 */
	private boolean hasMultipleCategories() {
		if (this.mode == ShopMode.TYPE_LIST) {
			return false;
		} else if (this.mode == ShopMode.DONATE) {
			return false;
		} else {
			ShopCategory[] categories = ShopCategory.values();
			int count = 0;

			for (ShopCategory category : categories) {
				if (SupportUtils.game.getGuildShop() != null
						&& SupportUtils.game.getGuildShop().getRecordView(category) != null) {
					++count;
				}
			}

			return count > 1;
		}
	}

	@Override
	public final boolean handleInput(Message message) {
		// All three shop messages lead to the same full rebuild and return true; any other message
		// returns false.
		if (message instanceof GuildShopInfo) {
			this.refresh();
			return true;
		} else if (message instanceof GuildShopBoothUpdate) {
			this.refresh();
			return true;
		} else if (message instanceof GuildShopXPDiff) {
			this.refresh();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void buildUi() {
		super.buildUi();
		this.feastStatsTable = new Table();
		this.bottomTable = new Table();
		this.menuTable = new Table();
		this.sectionTable = new Table();
		this.awardsTable = new Table();
		this.placementOverride.setFillParent(true);
		super.mainStack.add(this.placementOverride);
		Table tabRow = new Table();
		this.screenTable = new Table();
		// Rulers and champions get four tabs at 22% of the width each; every other role gets three
		// tabs at 28% through addMemberTabButtons, without the type-list tab. The shared
		// ButtonGroup keeps one tab checked at a time.
		if (SupportUtils.game.getUser().getUserGuildRole() == GuildRole.RULER
				|| SupportUtils.game.getUser().getUserGuildRole() == GuildRole.CHAMPION) {
			ButtonGroup tabGroup = new ButtonGroup();
			Button shopTab = WidgetFactory.tabButton(super.skin, UiResources.SHOP_TAB, 14, tabGroup);
			shopTab.addListener(new ModeAClickListener(this));
			Button donateTab = WidgetFactory.tabButton(super.skin, UiResources.DONATE_TAB, 14, tabGroup);
			donateTab.addListener(new ModeBClickListener(this));
			this.screenTable.add(shopTab).width(UiIconPaths.widthPercent(22.0F)).padRight(UiIconPaths.scaleDp(5.0F));
			this.screenTable.add(donateTab).width(UiIconPaths.widthPercent(22.0F)).padRight(UiIconPaths.scaleDp(5.0F));
			Button panelTab = WidgetFactory.tabButton(super.skin, UiResources.PANEL_TAB, 14, tabGroup);
			panelTab.addListener(new ModeCClickListener(this));
			Button typeListTab = WidgetFactory.tabButton(super.skin, UiResources.TYPE_LIST_TAB, 14, tabGroup);
			typeListTab.addListener(new ModeDClickListener(this));
			this.screenTable.add(panelTab).width(UiIconPaths.widthPercent(22.0F)).padRight(UiIconPaths.scaleDp(5.0F));
			this.screenTable.add(typeListTab).width(UiIconPaths.widthPercent(22.0F));
		} else {
			this.addMemberTabButtons();
		}

		// The negative bottom pad pulls the tabs 5 dp down onto the content; this row replaces the
		// bottomTable created above, and refresh places it at the top of the menu.
		tabRow.add(this.screenTable).expand().bottom().padBottom(UiIconPaths.scaleDp(-5.0F));
		tabRow.row();
		this.bottomTable = tabRow;
		// Created last; refresh reads its preferred height and rebuilds it, so it has to exist
		// before the first refresh.
		this.battlePanel = new GuildHallView(super.skin);
	}

	private void addMemberTabButtons() {
		ButtonGroup tabGroup = new ButtonGroup();
		Button shopTab = WidgetFactory.tabButton(super.skin, UiResources.SHOP_TAB, 14, tabGroup);
		shopTab.addListener(new ModeAAltClickListener(this));
		Button donateTab = WidgetFactory.tabButton(super.skin, UiResources.DONATE_TAB, 14, tabGroup);
		donateTab.addListener(new ModeBAltClickListener(this));
		Button panelTab = WidgetFactory.tabButton(super.skin, UiResources.PANEL_TAB, 14, tabGroup);
		panelTab.addListener(new ModeCAltClickListener(this));
		this.screenTable.add(shopTab).width(UiIconPaths.widthPercent(28.0F)).padRight(UiIconPaths.scaleDp(5.0F));
		this.screenTable.add(donateTab).width(UiIconPaths.widthPercent(28.0F)).padRight(UiIconPaths.scaleDp(5.0F));
		this.screenTable.add(panelTab).width(UiIconPaths.widthPercent(28.0F));
	}

	@Override
	public final void hide() {
		super.hide();
		// Leaving the screen replaces the shop ambience started in the constructor with the main
		// screen music.
		SupportUtils.game.getSoundManager().playMusic(FrameSequences.getPath("main_screen_music"));
	}

	private TextProvider createSelector() {
		return new ShopCategorySelector(this);
	}

	@Override
	public final boolean areWindowsReady() {
		return false;
	}

	@Override
	protected final FeatureType getInfoData() {
		return FeatureType.GUILD_SHOP;
	}

	/**
	 * Maps the three shop categories to tabs for the selector's subtitle; any other category, such
	 * as DEFAULT, maps to null, which describeCategory turns into an empty string.
	 */
	ScreenTab toScreenTab(ShopCategory category) {
		switch (category) {
		case GEAR:
			return ScreenTab.GEAR;
		case HEROES:
			return ScreenTab.HEROES;
		case RESOURCES:
			return ScreenTab.RESOURCES;
		default:
			return null;
		}
	}

	/**
	 * Inverse of toScreenTab, used by the selector to look up each tab's booth; an unmatched tab
	 * gives null.
	 */
	ShopCategory toShopCategory(ScreenTab tab) {
		switch (tab) {
		case GEAR:
			return ShopCategory.GEAR;
		case HEROES:
			return ShopCategory.HEROES;
		case RESOURCES:
			return ShopCategory.RESOURCES;
		default:
			return null;
		}
	}
}
