/*
 * A right-side sliding panel that lists special events as a grid of cards, with a detail view of
 * the selected event above the grid. Each constructor stores its arguments and then calls
 * attachNamedActors. That method builds the two fixed entries, registers the refresh listeners,
 * lays out the widgets, optionally preselects an event by id, and then calls refresh. Every
 * refresh gets the event list from registerListeners, clamps selectedIndex into it, fills a new
 * EventPanel with the selected event, and rebuilds the card grid through populateCards.
 * CardSelectListener, RewardListener and UpdateCounterListener all change the view only by calling
 * refresh, and the card actions go through claim, buy and markClaimed.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.Sort;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rule.EventCardDisplay;
import com.prirevik.common.specialevent.rule.LadderDealOffer;
import com.prirevik.common.specialevent.rule.PurchaseRule;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.effects.NoopStateA;
import com.prirevik.voxelgo.game.effects.TimeMarkState;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.events.EventPanel;
import com.prirevik.voxelgo.go_ui.events.SpecialEventView;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.purchase.Purchaser;
import com.prirevik.voxelgo.go_ui.dialogs.CollisionUtil;
import com.prirevik.voxelgo.util.TimeUtil;

import app.SupportUtils;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public final class EventsPanel extends SlidingPanel implements SpecialEventView {

	/**
	 * Built in attachNamedActors and put at the head of every list that registerListeners builds
	 * itself, before sorting; teamLevelEvent is added only for accounts with TEAM_LEVEL_TIER.
	 */
	private SpecialEvent<EventType> genericEvent;
	private SpecialEvent<EventType> teamLevelEvent;
	/**
	 * Created with no actor; populateCards puts a new grid table into this same pane on every
	 * refresh.
	 */
	private ScrollPane scrollPane = new ScrollPane(null);
	private Table cardsTable;
	/**
	 * Filled by populateCards and re-added to cardsTable on each refresh, below the detail panel
	 * and divider.
	 */
	private Stack scrollStack;
	/**
	 * Package-private so CardSelectListener can write it; refresh clamps it to the current list
	 * before using it.
	 */
	int selectedIndex;
	/**
	 * Counted up by UpdateCounterListener, which calls refresh and resets it to 0 once it passes
	 * 30.
	 */
	int updateCount = 0;
	/**
	 * Starts at -1, which the clamped selectedIndex can never equal for a non-empty list, so the
	 * first refresh always records a card view.
	 */
	private int lastSelectedIndex = -1;
	/**
	 * When set, registerListeners returns this list as it is, with no eligibility filter, fixed
	 * entries or sorting.
	 */
	private Array<SpecialEvent<EventType>> eventList;
	/**
	 * Id of the event to preselect; only the three-argument constructor sets it, and a value of 0
	 * or less means no preselection.
	 */
	private long eventId;
	private ExtendedGuildInfo guildInfo;

	public EventsPanel() {
		super(CollisionUtil.Side.RIGHT);

		this.attachNamedActors();
	}
	
	public EventsPanel(ExtendedGuildInfo guildInfo) {
		super(CollisionUtil.Side.RIGHT);
		this.guildInfo = guildInfo;

		this.attachNamedActors();
	}
	
	/**
	 * blank is the id of the event to select first; list, if non-null, replaces the cache-built
	 * event list.
	 */
	public EventsPanel(long blank, Array<SpecialEvent<EventType>> list, ExtendedGuildInfo guildInfo) {
		super(CollisionUtil.Side.RIGHT);
		this.eventList = list;
		this.eventId = blank;
		this.guildInfo = guildInfo;

		this.attachNamedActors();
	}

	/**
	 * The constructors assign their fields before calling this, so the eventId check and
	 * registerListeners below see the caller's values. genericEvent must also exist before the
	 * first refresh, because it is what keeps a self-built list from being empty.
	 */
	private void attachNamedActors() {
		this.genericEvent = SpecialEvent.createSimple(EventType.GENERIC, UiResources.genericIconPath, UnitType.DEFAULT);
		this.teamLevelEvent = SpecialEvent.createWithLabel(EventType.GENERIC, UiResources.spriteSlot067, "common/common/icon_team_level", UnitType.DEFAULT);

		this.addEventListener(NoopStateA.class, new RewardListener(this));
		this.addEventListener(TimeMarkState.class, new UpdateCounterListener(this));

		Image whiteBg = WidgetFactory.whiteSquareRgba(this.skin, 0, 0, 0, 0.8f);
		this.cardsTable = new Table();
		Stack cardsStack = new Stack();
		cardsStack.add(whiteBg);
		cardsStack.add(this.cardsTable);
		
		this.scrollStack = new Stack();
		cardsStack.add(new Table());
		
		Table tabContainer = new Table();

		// The close tab sits at the bottom right of its column, padded up by dp50 plus the
		// device's bottom safe inset.
		float sideInset = UiIconPaths.dp50 + UiIconPaths.getBottomSafeInset();
		Button closeButton = WidgetFactory.eventTabButton(this.skin);
		closeButton.addListener(new EventsPanelCloseListener(this));
		tabContainer.add(closeButton).expand().bottom().right().padBottom(sideInset).width(UiIconPaths.dp40).height(UiIconPaths.dp37);

		Table contentTable = new Table();
		// Because COLUMN_WIDTH is the full width minus dp40, this column works out to exactly dp40
		// wide: 100% - (100% - dp40).
		contentTable.add(tabContainer).width(UiIconPaths.widthPercent(100f) - COLUMN_WIDTH).expandY().fillY();
		contentTable.add(cardsStack).height(UiIconPaths.heightPercent(100f) - UiIconPaths.scaleDp(20f)).top().width(COLUMN_WIDTH);
		this.content.getContent().add(contentTable).expand().fill();

		// The loop has no break, so if ids repeat, the last match wins; if no id matches,
		// selectedIndex stays 0.
		if (this.eventId > 0) {
			Array<SpecialEvent<EventType>> list = this.registerListeners();
			for (int i = 0; i < list.size; i++) {
				if (list.get(i).getId() == this.eventId) {
					this.selectedIndex = i;
				}
			}
		}
		// The view is drawn from current data first; the server refresh is requested afterwards.
		this.refresh();
		ServerRequests.refreshSpecialEvents();
	}
	
	@Override
	public void refresh() {
		this.cardsTable.clearChildren();
		this.cardsTable.setTouchable(Touchable.enabled);
		this.cardsTable.pad(UiIconPaths.scaleDp(0f));
		Array<SpecialEvent<EventType>> events = this.registerListeners();
		// Keeps the index valid when the list shrinks; for example, with selectedIndex 7 and 5
		// events, it becomes 4.
		this.selectedIndex = MathUtils.clamp(this.selectedIndex, 0, events.size - 1);
		EventPanel detailPanel = new EventPanel(this.skin, this);
		detailPanel.populate(events.get(this.selectedIndex));
		this.cardsTable.add(detailPanel).expand().fill();
		this.cardsTable.row();
		this.cardsTable.add(WidgetFactory.horizontalDivider(this.skin)).expandX().fillX().padTop(UiIconPaths.scaleDp(3f)).padBottom(UiIconPaths.scaleDp(0f));
		this.cardsTable.row();
		this.cardsTable.add(this.scrollStack).expandX().fillX();
		// A view is sent only when the selection changes, so refreshes from the listeners or
		// timers do not record the same card again.
		if (this.lastSelectedIndex != this.selectedIndex) {
			this.lastSelectedIndex = this.selectedIndex;
			ServerRequests.recordEventCardView(events.get(this.lastSelectedIndex));
		}

		this.populateCards(events);
	}

	/**
	 * Picks the icon in a fixed order: the timer icon for id -1, the team-level icon for id -2,
	 * the merchant icon for a ladder-reward rule or a purchase rule with a ladder offer, the item
	 * icon of the featured unit's reward, a mode icon for INCREASED_CHANCES events, and otherwise
	 * the card image with a fallback.
	 */
	private Actor createCardIcon(SpecialEvent<EventType> event) {
		PurchaseRule rule = event.getComponent(PurchaseRule.class);
		LadderDealOffer ladderOffer = event.getComponent(LadderDealOffer.class);
		if (event.getId() == -1L) {
			com.badlogic.gdx.scenes.scene2d.ui.Table table = new Table();
			table.add(new Image(this.skin.getDrawable("common/common/icon_timer"), Scaling.fit)).expand().fill();
			return table;
		} else if (event.getId() == -2L) {
			com.badlogic.gdx.scenes.scene2d.ui.Table table = new Table();
			table.add(new Image(this.skin.getDrawable("common/common/icon_team_level"), Scaling.fit)).expand().fill();
			return table;
		} else if (rule != null && rule.isLadderRewards()) {
			com.badlogic.gdx.scenes.scene2d.ui.Table table = new Table();
			table.add(new Image(this.skin.getDrawable("common/common/icon_merchant"), Scaling.fit)).expand().fill();
			return table;
		} else if (rule != null && ladderOffer != null) {
			com.badlogic.gdx.scenes.scene2d.ui.Table table = new Table();
			table.add(new Image(this.skin.getDrawable("common/common/icon_merchant"), Scaling.fit)).expand().fill();
			return table;
		} else {
			// The unit is resolved for the current user at their raw team level. If a unit is
			// found but none of its rewards' items map to it, the loop ends without returning and
			// control falls through to the card-image code below.
			UnitType unitReward = (UnitType) event.getComponent(EventCardDisplay.class).getUnitType(SupportUtils.game.getUser(), SupportUtils.game.getUser().getTeamLevelRaw());
			if (unitReward != null && unitReward != UnitType.DEFAULT) {
				// Show the reward whose item belongs to the featured unit
				for (RewardDrop reward : EventSchedules.getEventRewards(event, SupportUtils.game.getUser())) {
					if (ItemStats.getUnitForItem(reward.itemType) == unitReward) {
						return new ItemIcon2(this.skin, reward);
					}
				}
			} else if (event.getKind() == EventType.INCREASED_CHANCES) {
				com.badlogic.gdx.scenes.scene2d.ui.Table table = new Table();

				String eventIcon = null;

				// Only the first of the primary config's active keys, cast to BattleMode, decides
				// the icon.
				switch ((BattleMode) EventSchedules.getPrimaryConfig().getActiveKeys().toArray()[0]) {
					case CHALLENGES_MAGIC_DAMAGE:
					case CHALLENGES_PHYSICAL_DAMAGE:
					case CHALLENGES_FURY:
					case CHALLENGES_FINESSE:
					case CHALLENGES_FOCUS:
						eventIcon = "base/mainscreen/challenges";
						break;

					case EXPEDITION:
						eventIcon = "base/mainscreen/expedition";
						break;

					case MOUNTAIN_SUMMIT:
					case MOUNTAIN_CAVES:
						eventIcon = "base/mainscreen/mountain";
						break;
					
					case ROYAL_TOURNAMENT:
						eventIcon = "base/mainscreen/RoyalTournament";
						break;
						
					case BATTLE_ARENA:
						eventIcon = "base/mainscreen/arena";
						break;

					default:
						eventIcon = "common/common/chest_silver_open";
						break;

				}

				table.add(new Image(this.skin.getDrawable(eventIcon))).size(UiIconPaths.scaleDp(40f));
				Stack retVal = new Stack();
				retVal.add(table);
				return retVal;
			}

			Drawable drawable = null;
			EventCardDisplay cardInfo = event.getComponent(EventCardDisplay.class);
			String imageName;
			// Image resolution works as follows. An empty name uses the default art. A name
			// containing "external" is used only if the external atlas loads and the skin has the
			// region; otherwise the default art is used. Any other name is used if the skin has it
			// as a TextureRegion, and otherwise becomes null, which the next check turns into the
			// default.
			if ((imageName = cardInfo.getImage()).isEmpty()) {
				imageName = "base/events/event_double_drops";
			} else if (imageName.contains("external")) {
				if (UiIconPaths.ensureUiLoadedQuiet("ui/external_events.atlas") && this.skin.hasResourceOfType(imageName, TextureRegion.class)) {
					imageName = cardInfo.getImage();
				} else {
					imageName = "base/events/event_double_drops";
				}
			} else if (this.skin.has(imageName, TextureRegion.class)) {
				imageName = cardInfo.getImage();
			} else {
				imageName = null;
			}
			if (imageName == null) {
				imageName = "base/events/event_double_drops";
			}
			drawable = this.skin.getDrawable(imageName);
			return new Image(drawable, Scaling.fit);
		}
	}

	/**
	 * Builds a new grid table each call, with one card per event in list order, and wraps it in
	 * the reused scroll pane.
	 */
	private void populateCards(Iterable<SpecialEvent<EventType>> events) {
		this.scrollStack.clearChildren();
		Table cardTable = new Table();
		cardTable.padTop(UiIconPaths.scaleDp(5f));
		cardTable.defaults().space(UiIconPaths.scaleDp(5f));
		int i = 0;
		for (SpecialEvent<EventType> event : events) {
			BounceStack eventCard = new BounceStack();
			eventCard.add(WidgetFactory.whiteSquareRgba(this.skin, 0.3f, 0.3f, 0.3f, 0.85f));
			eventCard.add(this.createCardIcon(event));
			EventCardDisplay displayInfo = event.getComponent(EventCardDisplay.class);
			// This is the same as selectedIndex == i. The selected highlight takes precedence, so
			// a selected card that is ending soon still shows only the normal border.
			if (this.selectedIndex + 1 == (1 + i)) {
				Table selectBorder = new Table();
				// The negative padding lets the border image extend 4dp beyond the card on every
				// side.
				selectBorder.add(new Image(this.skin.getDrawable("base/gear_state/border_highlight"))).pad(UiIconPaths.scaleDp(-4f)).expand().fill();
				eventCard.add(selectBorder);
			} else if (EventSchedules.isEndingSoon(event)) {
				Table selectBorder = new Table();
				selectBorder.add(new Image(this.skin.getDrawable("base/gear_state/border_highlight_red"))).pad(UiIconPaths.scaleDp(-4f)).expand().fill();
				eventCard.add(selectBorder);
			}

			// The post-increment passes the current position and then advances it, so card i
			// stores index i, matching its slot in the list that refresh clamps against.
			eventCard.addListener(new CardSelectListener(this, i++));
			cardTable.add(eventCard).size(UiIconPaths.scaleDp(40f));
			// Five cards per row
			if (cardTable.getChildren().size % 5 == 0) {
				cardTable.row();
			}
		}
		// A 10dp empty cell on its own row leaves space below the last row of cards.
		cardTable.row();
		cardTable.add().height(UiIconPaths.scaleDp(10f));
		this.scrollPane.setActor(cardTable);
		this.scrollPane.setScrollingDisabled(true, false);

		Table scrollHeight = new Table();
		// The pane is as tall as the grid, capped at 110dp. For example, a grid whose preferred
		// height is 60dp gets 60dp, while a taller grid is held at 110dp and scrolls vertically.
		scrollHeight.add(this.scrollPane).expandX().fillX().height(Math.min(cardTable.getPrefHeight(), UiIconPaths.scaleDp(110f)));
		this.scrollStack.add(scrollHeight);
	}

	@Override
	public BaseModalWindow show() {
		Map<ClientEventParam, String> params = new EnumMap<ClientEventParam, String>(ClientEventParam.class);
		params.put(ClientEventParam.TYPE, TimestampKey.LAST_EVENT_VIEW_TIME.name());
		params.put(ClientEventParam.TIME, Long.toString(TimeUtil.serverNow()));
		CommandDispatcher.processPlayerCommand(Command.UPDATE_TIME, null, null, SupportUtils.game.getUser(), null, params, null);
		return super.show();
	}

	@Override
	public void hide() {
		super.hide();
	}

	@Override
	protected void setOpen(boolean open) {
		BaseScreen stackScreen = SupportUtils.game.getScreenManager().getTopScreen();
		if (stackScreen instanceof MainMenuScreen) {
			MainMenuScreen mainMenu = (MainMenuScreen)stackScreen;
			mainMenu.getSidebar().updateVisibility();
			mainMenu.getStatusBar().refreshVisibility();
		}
	}

	/**
	 * Returns the supplied eventList if there is one. Otherwise it builds a new list: the generic
	 * entry, the team-level entry if the account has the flag, and each cached event eligible at
	 * the current server time, all sorted by byEventRank. Because of the sort, the fixed entries
	 * are not necessarily first.
	 */
	private Array<SpecialEvent<EventType>> registerListeners() {
		if (this.eventList != null) {
			return this.eventList;
		}

		com.helpshift.SpecialEventSet<EventType> eventCache = EventSchedules.getEventCache();
		PlayerData player = SupportUtils.game.getUser();
		long currentTime = TimeUtil.serverNow();
		Array<SpecialEvent<EventType>> events = new Array<SpecialEvent<EventType>>();
		events.add(this.genericEvent);
		if (player.hasAccountFlag(AccountFlag.TEAM_LEVEL_TIER)) {
			events.add(this.teamLevelEvent);
		}
		for (SpecialEvent<EventType> cacheEvent : eventCache.getEvents()) {
			if (!EventSchedules.isEligible(player, cacheEvent, currentTime)) continue;
			events.add(cacheEvent);
		}
		Sort.instance().sort(events, UnitSortOrders.byEventRank);

		return events;
	}

	@Override
	protected void playOpenSound() {
		SupportUtils.game.getSoundManager().playRandomVariant("ui_reward_menu_open");
	}

	@Override
	protected void playCloseSound() {
		SupportUtils.game.getSoundManager().playRandomVariant("ui_reward_menu_close");
	}

	@Override
	public void claim(SpecialEvent<EventType> event) {
		if (UnlockableStats.isUnlocked(UnlockFeature.GIFTING, SupportUtils.game.getUser())) {
			new GiftRecipientPanel(event).show();
		} else {
			SupportUtils.game.getScreenManager().getTopScreen().showError(new ClientErrorException(ActionError.TEAM_LEVEL_LOCK, UnlockableStats.getRequirement(UnlockFeature.GIFTING)));
		}
	}

	@Override
	public void buy(SpecialEvent<EventType> event) {
		EventCardDisplay displayInfo = event.getComponent(EventCardDisplay.class);
		if (!displayInfo.getAction().isEmpty()) {
			ServerRequests.recordEventCardAction(event);
			UiNavHelper.navigateToUrl(displayInfo.getAction(), "eventCard");
		}
	}

	@Override
	public void markClaimed(SpecialEvent<EventType> event) {
		EventCardDisplay displayInfo = event.getComponent(EventCardDisplay.class);

		// prirevik-vgo: links confirm first when the event has a PurchaseRule or points at direct
		// purchase. Other links and empty actions only show the details.
		if (!displayInfo.getAction().isEmpty()) {
			String action = displayInfo.getAction() + "";
			if (action.startsWith("prirevik-vgo:")) {
				String[] parts = action.substring("prirevik-vgo:".length()).split("/");
				// For example, an action like "prirevik-vgo:somescreen/x" on an event without a
				// PurchaseRule has parts[0] "somescreen", so only the details dialog is shown.
				// With a PurchaseRule, or when parts[0] is the direct-purchase key, a two-button
				// dialog opens instead.
				if (event.getComponent(PurchaseRule.class) == null && (parts.length == 0 || !parts[0].equals(ScreenId.DIRECT_PURCHASE.getKey()))) {
					EventsPanel.showEventDialog(event);
					return;
				}
				// The second button is labelled with the purchase text, and
				// EventCardConfirmCallback acts only on that button.
				new ChoiceDialog(UiResources.dialogTitle, true, false).setFirstText(UiResources.confirmText).setSecondText(EventPanel.getPurchaseLabel(event)).setMessage(displayInfo.getDetails()).setCallback(new EventCardConfirmCallback(this, displayInfo, event)).confirm();
			} else {
				EventsPanel.showEventDialog(event);
			}
		} else {
			EventsPanel.showEventDialog(event);
		}
	}

	/**
	 * For a direct-purchase action such as "prirevik-vgo:<key>/<product>", if a purchaser exists
	 * the label is the button text formatted with the price of the segment after the first slash.
	 * In every other case it is the button text shortened to at most 20 characters by
	 * StringUtils.abbreviate.
	 */
	public static String getButtonLabel(SpecialEvent<EventType> event) {
		EventCardDisplay displayInfo = event.getComponent(EventCardDisplay.class);

		String directFormat = "prirevik-vgo:" + ScreenId.DIRECT_PURCHASE.getKey();
		if (displayInfo.getAction().startsWith(directFormat)) {
			Purchaser purchaser = SupportUtils.game.getPurchaser();
			if (purchaser != null) {
				String[] parts = displayInfo.getAction().split("/");
				if (parts.length > 1) {
					String cost = purchaser.getProductCost(parts[1]);
					return UiResources.purchaseFormat.format(displayInfo.getButton().toString(), cost);
				}
			}
		}

		return StringUtils.abbreviate(displayInfo.getButton().toString(), 20);
	}

	/**
	 * A single-button popup that shows only the card's details text.
	 */
	private static void showEventDialog(SpecialEvent<EventType> event) {
		new ChoicePopup(UiResources.dialogTitle, true).setText(event.getComponent(EventCardDisplay.class).getDetails()).setButtonText(UiResources.confirmText).finishBuild();
	}

	@Override
	protected boolean isPastThreshold(float normalizedDistance) {
		return normalizedDistance < UiIconPaths.dp40;
	}

	@Override
	protected boolean tracksEvents() {
		return true;
	}

	/**
	 * The card column's width: the full screen width minus dp40, which is the part left over after
	 * the close-tab column.
	 */
	public static final float COLUMN_WIDTH = UiIconPaths.widthPercent(100f) - UiIconPaths.dp40;
}
