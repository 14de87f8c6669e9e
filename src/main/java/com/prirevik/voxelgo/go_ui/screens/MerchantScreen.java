/*
 * Shows the stock of one merchant type and lets the player page between the merchant types that
 * are currently available, refresh the stock and open purchases. buildUi creates the refresh
 * buttons, arrows, hero button and item table once, then calls setShopType. setShopType sets the
 * paid refresh badge's disabled state, calls refreshContent and, when a refresh is due, empties
 * the stored stock and asks the server for new stock. refreshContent rebuilds the header rows
 * around those widgets and ends in refreshItems, which turns the sorted stock into offer cards,
 * while render rewrites the status labels each frame. refreshContent, setShopType and render
 * dereference widgets created in buildUi, so buildUi has to run first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.ShaderPresets;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.MerchantStats;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.effects.KindState;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.CurrencyStack;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TextButtonStyleEx;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.dialogs.SellDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBadge2;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.LocaleFlags;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;

public final class MerchantScreen extends com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen {

	/**
	 * The merchant page on display; setShopType replaces it, and every refresh, cost and
	 * availability lookup in this screen keys on it.
	 */
	MerchantType shopType;

	/**
	 * Paid refresh badge; it shares one Stack cell with freeButton, and only one of the two is
	 * visible at a time.
	 */
	ResourceBadge2 buyButton;
	/**
	 * Placed inside promoTable under the VIP timer, so it is on screen only while a free-refresh
	 * promo is running.
	 */
	private WrappedTextButton diamondsButton;
	/**
	 * Refresh button that spends the refresh item; it is shown instead of buyButton when the
	 * player holds at least one.
	 */
	WrappedTextButton freeButton;
	/**
	 * Both status labels are recreated on every refreshContent, and render writes to whichever
	 * pair is current.
	 */
	private Label statusLabel;
	private Label countdownLabel;
	private Table headerTable;
	private WidgetGroup nextArrow;
	private WidgetGroup prevArrow;
	/**
	 * Holds one offer card per stocked item; refreshItems and setShopType both clear it.
	 */
	private Table itemList;
	private Table promoTable;
	private Button heroButton;
	private Table heroBadge;

	private boolean firstShow = true;

	/**
	 * Reassigned from EventSchedules.getPrimaryConfig on each refreshContent and used to scale the
	 * refresh cost shown on buyButton.
	 */
	EventBonusManager costCalculator;
	
	/**
	 * Inits state and listeners.
	 */
	public MerchantScreen(MerchantType shopType) {
		super("MerchantScreen", "");
		this.shopType = shopType;

		// These listeners are managed by the screen. They stay when setShopType calls
		// removeManagedListeners, which is HeaderScrollScreen's and only rebuilds the resource strip.
		addManagedListener(KindState.class, new ShopUpdateListener(this));
		addManagedListener(SlotState.class, new ItemEventListener(this));

		requireSounds("purchase_diamonds");
	}

	/**
	 * Updates the list of items.
	 */
	final void refreshItems() {
		// Old cards are removed first so repeated calls do not append a second copy of the stock.
		itemList.clearChildren();

		// The stock is copied into a new list and only the copy is sorted, so the collection
		// returned by getMerchantItems keeps its order.
		List<CurrencyStack> items = new ArrayList<>();
		for (CurrencyStack stack : SupportUtils.game.getUser().getMerchantItems(shopType)) {
			items.add(stack);
		}
		Collections.sort(items, new ItemSortComparator(this));

		// Time to populate
		for (final CurrencyStack stack : items) {
			// Stays empty unless AdNetwork.isItem accepts the item; then it holds the heroes
			// HeroProgression.findEquipTargets returns for the item type. The same list goes to
			// the card and to its purchase listener.
			final List heroesNeedingHomes = new ArrayList<>();
			if (AdNetwork.isItem(stack.getItem())) {
				PlayerData player = SupportUtils.game.getUser();
				GameClient.getInstance();
				heroesNeedingHomes.addAll(HeroProgression.findEquipTargets(player, stack.getItem().itemType));
			}
			MerchantOfferCard merchantOffer = new MerchantOfferCard(this, skin, stack, heroesNeedingHomes);

			// Set up click listener
			if (!stack.isLocked() && !hasOwnedItem(player, stack)) {
				// Locked offers and offers whose item the player already holds (see hasOwnedItem)
				// get no purchase listener, so clicking them opens nothing.
				merchantOffer.setTouchable(Touchable.enabled);
				merchantOffer.addListener(new PurchaseDialogClickListener(this, merchantOffer, heroesNeedingHomes));
			}

			// One card per row; the defaults set in buildUi give every card the same width.
			itemList.add(merchantOffer).width(UiIconPaths.widthPercent(81));
			itemList.row();
		}

	}

	/** Updates the server with the latest time we viewed this page. */
	final void sendLastViewTime() {
		// Save the last access time.
		EnumMap<ClientEventParam, String> unlockParams = new EnumMap<>(ClientEventParam.class);
		// The time sent is this shop page's stored refresh time, not the current time, tagged with
		// the LAST_MERCHANT_VIEW_TIME key name.
		unlockParams.put(ClientEventParam.TYPE, TimestampKey.LAST_MERCHANT_VIEW_TIME.name());
		unlockParams.put(ClientEventParam.TIME, Long.toString(SupportUtils.game.getUser().getMerchantRefresh(shopType)));
		CommandDispatcher.processPlayerCommand(Command.UPDATE_TIME, null, null,
				SupportUtils.game.getUser(), null, unlockParams, null);
	}

	/**
	 * Builds all the widgets.
	 */
	@Override
	public final void buildUi() {
		super.buildUi();

		headerTable = new Table();

		// Set up the top of the screen
		buyButton = new ResourceBadge2(skin, MerchantStats.getRefreshResourceType(shopType), MerchantStats.getRefreshCost(shopType, 0) , StandardButtonStyle.GREEN);
		// A gray drawable is set for the disabled state so the badge visibly changes when
		// setShopType disables it for lack of funds.
		buyButton.getButton().getStyle().disabled = skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
		buyButton.setCaption(UiResources.REFRESH);
		buyButton.addListener(new PaidRefreshListener(this));

		diamondsButton = WidgetFactory.pillButtonStyled(skin, UiResources.VIP_REFRESH, StandardButtonStyle.BLUE);
		diamondsButton.getStyle().disabled = skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
		diamondsButton.addListener(new VipFreeRefreshClickListener(this));

		// Add a label under the diamond button that shows when the next VIP free refresh is
		CountdownLabel promoLabel = WidgetFactory.counterLabel(player.getTimestamp(MerchantManager.getFreeRefreshKey(shopType)),
				LabelStyleType.Button, 10, "white");
		// 2 is the libGDX Align.top value.
		promoLabel.setAlignment(2);
		promoLabel.setPrefix(UiResources.VIP_REFRESH_TIMER + "\n");
		
		// Built once here, but refreshContent only puts it on screen while a free-refresh promo is
		// active.
		promoTable = new Table();
		promoTable.add(promoLabel);
		promoTable.row();
		promoTable.add(diamondsButton).expandX().fillX()
			.padLeft(UiIconPaths.scaleDp(5))
			.padRight(UiIconPaths.scaleDp(5));

		freeButton = WidgetFactory.pillButtonStyled(skin, UiResources.REFRESH, StandardButtonStyle.BLUE);
		// A left pad of 0.7 × button height matches the icon size set below, so the caption starts
		// to the right of the refresh-item icon.
		freeButton.setLabelLeftPad(freeButton.getPrefHeight() * 0.7f);
		freeButton.getStyle().disabled = skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
		freeButton.addListener(new ItemRefreshListener(this));

		// Refresh item icon
		ItemSlot2 shards = new ItemSlot2(skin, LootItemKind.REFRESH_ITEM);
		Table icon1Table = new Table();
		// The table fills the whole button so the icon can be pinned to its left edge.
		icon1Table.setFillParent(true);
		icon1Table.add(shards).size(freeButton.getPrefHeight() * 0.7f)
			.expand()
			.left()
			.padLeft(UiIconPaths.scaleDp(5))
			.padBottom(freeButton.getPrefHeight() * 0.03f);

		freeButton.addActor(icon1Table);

		// Set up the middle items
		itemList = new Table();
		// uniformX gives every offer card the same width, and space puts 10 dp between cards.
		itemList.defaults().uniformX().expandX().fillX().space(UiIconPaths.scaleDp(10));

		nextArrow = WidgetFactory.arrowButton(skin, false);
		nextArrow.addListener(new QuantityUpClickListener(this));
		prevArrow = WidgetFactory.arrowButton(skin, true);
		prevArrow.addListener(new QuantityDownClickListener(this));

		Table arrowTable = new Table();
		// Negative side pads push each arrow 8 dp past the table edge, and the 65 dp top pad
		// lowers both arrows below the header.
		arrowTable.add(prevArrow).size(UiIconPaths.scaleDp(45), UiIconPaths.scaleDp(50)).expandX().fillX().left()
				.padLeft(UiIconPaths.scaleDp(-8)).padTop(UiIconPaths.scaleDp(65));
		arrowTable.add(nextArrow).size(UiIconPaths.scaleDp(45), UiIconPaths.scaleDp(50)).expandX().fillX().right()
				.padRight(UiIconPaths.scaleDp(-8)).padTop(UiIconPaths.scaleDp(65));
		// Added to mainStack so the arrows sit over the scrolling content rather than taking a row
		// in it.
		mainStack.add(arrowTable);
		
		heroButton = WidgetFactory.imagePillButton(skin, "common/common/hero", StandardButtonStyle.BLUE);
		heroButton.addListener(new HeroButtonListener(this));
		heroBadge = WidgetFactory.redDotOverlay(skin, heroButton);

		Table heroTable = new Table();
		heroTable.add(heroButton).padTop(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(5)).size(UiIconPaths.scaleDp(35));
		Table h2 = new Table();
		h2.add(heroTable).expandX().right().padRight(UiIconPaths.scaleDp(5));
		headerStack.add(h2);
		
		// Must come last, because setShopType and the refreshContent it calls use every widget
		// created above.
		setShopType(shopType);
	}

	/**
	 * Updates the screen, typically called when there's a shop update.
	 */
	@Override
	public final void refreshContent() {
		// Pages are counted with isShopAvailable only. The arrows show when two or more pages
		// qualify, for example NORMAL and EPIC_GEAR, and hide when there is a single page.
		ArrayList<MerchantType> types = new ArrayList<>();
		for (MerchantType type : MerchantType.getValues()) {
			if (!isShopAvailable(type)) {
				continue;
			}
			types.add(type);
		}
		boolean hasMultiplePages = types.size() > 1;
		
		heroBadge.setVisible(MerchantManager.hasUnlockedSlot(player));
		// The hero button appears only on merchant types listed by
		// MerchantManager.getMerchantTypes.
		heroButton.setVisible(MerchantManager.getMerchantTypes().contains(shopType));
		prevArrow.setVisible(hasMultiplePages);
		nextArrow.setVisible(hasMultiplePages);

		titleLabel.setText(DisplayStringUtil.traderName(shopType));
		// The header and overlay are emptied and rebuilt on each call, so repeated refreshes
		// replace rows rather than stacking them.
		headerTable.clearChildren();
		overlayTable.clearChildren();
		overlayTable.add(headerTable).expandX().width(UiIconPaths.widthPercent(100));

		// Get how many refreshes we have had
		//
		int useCount = player.getStringCounter(MerchantManager.getRefreshKey(shopType));

		// Set to normal cost of the item for that refresh quantity
		//
		costCalculator = EventSchedules.getPrimaryConfig();

		// Cost follows the refreshes already used on this page. With a counter of 2,
		// getRefreshCost(shopType, 2) is looked up, and the badge shows that value after
		// applyScale with the event config.
		buyButton.setItemIcon(MerchantStats.getRefreshResourceType(shopType));
		int cost = MerchantStats.getRefreshCost(shopType, useCount);
		int discountCost = costCalculator.applyScale(cost, shopType);
		buyButton.setNumber(discountCost);
		
		// Gold refreshes use the diamonds button
		ResourceType refreshButtonType = MerchantManager.getRefreshCurrency(shopType) == ResourceType.GOLD ?
				ResourceType.DIAMONDS : MerchantManager.getRefreshCurrency(shopType); 

		float iconSize = UiIconPaths.scaleDp(40);
		
		String refreshButtonIconPath = UiIconPaths.getCurrencyIcon(refreshButtonType);
		{
			float labelPad = UiIconPaths.scaleDp(5);
			String text = UiResources.GET_MORE_CURRENCY.toString();
			StandardButtonStyle style = StandardButtonStyle.BLUE;
			LabelStyleType labelStyleType = LocaleFlags.applyLanguage(text, LabelStyleType.Button);
			
			DistanceFieldLabel refreshButtonLabel = WidgetFactory.defaultLabel(text);
			WrappedTextButton refreshButton = new WrappedTextButton("", new TextButtonStyleEx(
				skin.getDrawable(style.upTexturePath),
				skin.getDrawable(style.downTexturePath),
				labelStyleType.getStyleName(), 14, ShaderPresets.DEFAULT));
			refreshButton.setLabelLeftPad(refreshButton.getPrefHeight() * 0.5f);
	
			Image refreshButtonIcon = new Image(skin.getDrawable(refreshButtonIconPath), Scaling.fit);
	
			Table contentTable = new Table();
			contentTable.setFillParent(true);
	
			contentTable.add(refreshButtonLabel)
				.expand()
				.space(UiIconPaths.scaleDp(3))
				.right()
				.expand();
			// The currency icon is sized to 70% of the button height and sits just after the
			// caption.
			contentTable.add(refreshButtonIcon)
				.size(refreshButton.getPrefHeight() * 0.7f)
				.left()
				.expand();
			contentTable.padBottom(refreshButton.getPrefHeight() * 0.1f);
							
			refreshButton.addActor(contentTable);
		
			// Opens the screen tied to the shown currency. Gold was mapped to diamonds above, so a
			// gold shop leads to the purchasing screen.
			refreshButton.addListener(new CurrencyButtonListener(this, refreshButtonType));

			statusLabel = WidgetFactory.headingLabelSized("", 14);
			countdownLabel = WidgetFactory.contentLabelSized(" ", 12);

			Table statusTable = new Table();
			statusTable.add(statusLabel);
			statusTable.row();
			statusTable.add(countdownLabel);

			Stack refreshButtonStack = new Stack();
			refreshButtonStack.add(freeButton);
			refreshButtonStack.add(buyButton);
			// Exactly one of the two is visible in the cell: the free button when the player holds
			// one or more refresh items, otherwise the paid badge.
			freeButton.setVisible(SupportUtils.game.getUser().getItemCount(LootItemKind.REFRESH_ITEM) > 0);
			buyButton.setVisible(!freeButton.isVisible());

			// If we have a promo, overwrite the button with the promo display
			if (MerchantManager.getFreeRefreshKey(shopType) != TimestampKey.DEFAULT
					&& player.getTimestamp(MerchantManager.getFreeRefreshKey(shopType)) > TimeUtil.serverNow()) {
				// When the shop has a free-refresh key other than DEFAULT and its timestamp lies
				// in the future, the promo table replaces both refresh buttons in the cell.
				refreshButtonStack.clearChildren();
				refreshButtonStack.add(promoTable);
			}

			Table table = new Table();
			table.padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));
			// Left to right, the row holds the currency button, the status labels taking the spare
			// width, and the refresh cell; each side button is 26 percent wide.
			table.add(refreshButton).width(UiIconPaths.widthPercent(26)).padLeft(UiIconPaths.scaleDp(3));
			table.add(statusTable).expandX().top();
			table.add(refreshButtonStack).width(UiIconPaths.widthPercent(26)).padRight(UiIconPaths.scaleDp(3));
			overlayTable.row();
			overlayTable.add(table).fillX().expandX().padTop(UiIconPaths.scaleDp(10));
		}
		
		
		overlayTable.row();
		overlayTable.add(itemList).expandX().fillX().padTop(UiIconPaths.scaleDp(10)).padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));
		overlayTable.row();
		// An empty cell that takes the remaining height pushes the rows above it to the top.
		overlayTable.add().expandY();

		// Cards are rebuilt last, after costCalculator and the header are current.
		refreshItems();
	}

	/**
	 * Checks to see if a shop should be visible.
	 */
	private boolean isShopAvailable(MerchantType shopType) {

		// The checks run in order and the first one that fails hides the page; DEFAULT is never
		// offered as a page.
		if (shopType==MerchantType.DEFAULT) {
			return false;
		}
		
		if (shopType == MerchantType.WAR_SHOP) {
			// The war shop also needs war enabled both in WarStats and in content stats, plus a
			// guild id of zero or more, so a player with guild id -1 never gets it.
			if (!WarStats.isWarEnabled() || !ContentHelper.getContentStats().isWarEnabled() || player.getGuildId() < 0L) {
				return false;
			}
		}

		if (shopType == MerchantType.EPIC_GEAR && !ContentHelper.getContentStats().isEpicGearShopEnabled()) {
			return false;
		}

		if (shopType == MerchantType.DIAMOND_SHOP && !ContentHelper.getContentStats().isDiamondShopEnabled()) {
			return false;	
		}

		// Every type that gets this far must also pass its unlock feature and the trader
		// availability check.
		UnlockFeature unlockType = UnlockableStats.fromShopType(shopType);
		if (!UnlockableStats.isUnlocked(unlockType, SupportUtils.game.getUser())) {
			return false;
		}

		if (!MerchantManager.isTraderAvailable(SupportUtils.game.getUser(), shopType)) {
			return false;
		}

		return true;
	}

	
	/**
	 * Updates the status and countdown labels.
	 */
	@Override
	public final void render(float delta) {
		super.render(delta);

		long now = TimeUtil.serverNow();
		long lastAccess = player.getMerchantRefresh(shopType);

		// A paid merchant with time left shows an expiry countdown, where remaining is the
		// expiration minus now, and returns before the refresh status is drawn.
		boolean showPaidAccessTimer = MerchantManager.isPaidMerchant(shopType) && player.getMerchantExpiration(shopType) > TimeUtil.serverNow();
		if (showPaidAccessTimer) {
			statusLabel.setText(UiResources.MERCHANT_EXPIRES_IN);

			long paidAccessEndTime = player.getMerchantExpiration(shopType);
			long remaining = paidAccessEndTime - TimeUtil.serverNow();
			countdownLabel.setText(DisplayStringUtil.durationText(remaining));
			return;
		}
		
		// Otherwise the label says whether the shop's last refresh falls on the same day as now
		// for this player, and the second line shows that refresh time.
		boolean dayHasChanged = !TimeUtil.sameDayForPlayer(player, now, lastAccess);
		statusLabel.setText( ! dayHasChanged ? UiResources.REFRESHED_TODAY : UiResources.REFRESHED_EARLIER);
		countdownLabel.setText(TimeUtil.getClientTimeString(player, lastAccess));
	}

	/**
	 * Advances the refresh buttons' actions when the screen is hidden.
	 */
	@Override
	public final void hide() {
		super.hide();

		// act(3) runs the buttons' pending actions forward by three seconds of delta time in one
		// step.
		buyButton.act(3);
		freeButton.act(3);
	}

	/**
	 * Offers to sell trash items and reports the view time.
	 */
	@Override
	public final void show() {
		// Both refresh buttons start each show enabled.
		buyButton.getButton().setDisabled(false);
		freeButton.setDisabled(false);

		// If this is the normal trader (not diamond shop, arena, etc...) check for trash and sell it off
		if (shopType == MerchantType.NORMAL) {
			// This local shadows the screen's player field inside the block.
			Player player = SupportUtils.game.getUser();
			List<RewardDrop> trashDrops = null;
			// One RewardDrop is made per trash kind the player holds. For example, 4 of one kind
			// and 0 of another give a single drop with quantity 4.
			for (LootItemKind kind : ItemStats.getTrashItems()) {
				int qty = player.getItemCount(kind);
				if (qty > 0) {
					if (trashDrops == null) {
						trashDrops = new ArrayList<>();
					}
					RewardDrop drop = new RewardDrop();
					drop.itemType = kind;
					drop.quantity = qty;
					trashDrops.add(drop);
				}
			}

			// The list is only created on the first positive count, so null means nothing to sell,
			// and then no dialog is shown.
			if (trashDrops == null) {
				trashDrops = Collections.emptyList();
			}
			if (!trashDrops.isEmpty()) {
				SellDialog diag = new SellDialog(trashDrops);
				diag.show();
			}
		}

		// The view time is reported on every show, before the superclass show runs.
		sendLastViewTime();

		super.show();
		firstShow = false;
	}

	/**
	 * Returns the currencies shown for this shop.
	 */
	@Override
	protected final EnumSet<ResourceType> deactivate() {
		// A gold-using shop shows diamonds plus its refresh currency; if that currency is itself
		// diamonds, the set holds one element.
		if (MerchantManager.usesGold(shopType)) {
			return EnumSet.of(ResourceType.DIAMONDS, MerchantManager.getRefreshCurrency(shopType));
		}
		return EnumSet.of(MerchantManager.getRefreshCurrency(shopType));
	}

	/**
	 * Sets what shop page we are viewing.
	 */
	private void setShopType(MerchantType shopType) {
		this.shopType = shopType;

		// This rebuilds the resource strip; the listeners registered in the constructor stay.
		removeManagedListeners();

		// Uses the base cost for the current refresh count, without the event scaling that
		// refreshContent applies.
		int useCount = player.getStringCounter(MerchantManager.getRefreshKey(this.shopType));
		int normalCost = MerchantStats.getRefreshCost(this.shopType, useCount);
		
		// Diamond refreshes are never disabled here. For any other currency the badge is disabled
		// when the balance is below the cost, for example 30 held against a cost of 50.
		if (MerchantStats.getRefreshResourceType(this.shopType) != ResourceType.DIAMONDS && player.getResource(MerchantStats.getRefreshResourceType(this.shopType)) < normalCost) {
			buyButton.getButton().setDisabled(true);
		} else {
			buyButton.getButton().setDisabled(false);
		}

		refreshContent();

		// When the trader is available and a refresh is due, the stored stock is emptied, new
		// stock is requested and the cards drawn by refreshContent are cleared. They come back
		// when refreshContent runs again, for example through ShopUpdateListener.
		if (MerchantManager.isTraderAvailable(player, this.shopType) &&
			MerchantManager.isRefreshDue(this.shopType, player)) {
			// Clear the stored items and request new ones from the server
			SupportUtils.game.getUser().setMerchantStock(shopType, new ArrayList<CurrencyStack>());
			ServerRequests.refreshTrader(this.shopType);
			itemList.clearChildren();
		}
		heroButton.setVisible(MerchantManager.getMerchantTypes().contains(shopType));
	}

	/**
	 * Moves to another available shop page, wrapping around at either end.
	 */
	final void switchShop(int offset) {
		// Does nothing unless a MerchantScreen is on top and skin is set.
		if (SupportUtils.game.getScreenManager().getTopScreen() instanceof MerchantScreen && skin != null) {
			List<MerchantType> types = new ArrayList<>();
			for (MerchantType type : MerchantType.getValues()) {
				// The war shop is checked a second time here, now also against the guild war
				// unlock level, so the arrows can step over it even though refreshContent counts it.
				if (isShopAvailable(type)
						&& (type != MerchantType.WAR_SHOP || player.getGuildId() >= 0L
								&& player.getTeamLevelRaw() >= UnlockableStats.getRequirement(UnlockFeature.GUILD_WAR))
						&& (type != MerchantType.DIAMOND_SHOP || ContentHelper.getContentStats().isDiamondShopEnabled())) {
					types.add(type);
				}
			}
			// When no page qualifies, the screen closes instead of paging.
			if (types.isEmpty()) {
				goBack();
				return;
			}
			// Wraps at both ends: with pages [A, B, C], +1 from C gives A and -1 from A gives C.
			// Any index below zero lands on the last page and any past the end on the first, and a
			// current page missing from the list falls back to the first.
			int index = types.indexOf(shopType);
			MerchantType nextType;
			if (index != -1) {
				int nextIndex = index + offset;
				if (nextIndex < 0) {
					nextType = types.get(types.size() - 1);
				} else if (nextIndex < types.size()) {
					nextType = types.get(nextIndex);
				} else {
					nextType = types.get(0);
				}
			} else {
				nextType = types.get(0);
			}
			setShopType(nextType);
		}
	}

	/**
	 * Checks if a player owns an item via a currency stack.
	 */
	static boolean hasOwnedItem(Player player, CurrencyStack stack) {
		// Only chest, equipment, shard and hero items count as owned, and only when the player
		// holds at least one. Any other category returns false, so refreshItems keeps those offers
		// clickable unless they are locked.
		ItemCategory category = ItemStats.getCategory(stack.getItem().itemType);
		switch (category) {
			case CHEST:
			case EQUIP:
			case SHARD:
			case HERO: {
				return player.getItemCount(stack.getItem().itemType) > 0;
			}
			default: {
				return false;
			}
		}
	}
}
