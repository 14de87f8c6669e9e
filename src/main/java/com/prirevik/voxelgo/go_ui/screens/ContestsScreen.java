/*
 * Main contest screen for one special event. It shows the title, summary and a start or end
 * countdown, a progress bar with the reset text, the player's rank, and a rewards panel, with a
 * ContestIconBar at the bottom that leads to subscreens. The constructor clears the contest
 * red-dot flag and marks the contest as seen. buildUi then asks the server for rankings, guild or
 * solo according to the rule. handleInput stores the reply as contestInfo and calls
 * refreshContent, which shows a loading label until that reply arrives. With a null event the
 * screen stays empty, and the nested ProgressScreen lists the progress tiers against the player's
 * points.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rule.ContestRule;
import com.prirevik.common.specialevent.rule.EventCardDisplay;
import com.prirevik.common.specialevent.rewards.RewardTier;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.specialevent.EventObjectiveType;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.ObjectState;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.ListAdapter;
import com.prirevik.voxelgo.go_ui.ListModel;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitListAdapter;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ContestRankings;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.GuildContestRankings;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

import java.util.List;

public final class ContestsScreen extends HeaderScrollScreen {

	/**
	 * Rankings model built from the latest server reply, and null until handleInput receives one.
	 * It is package-visible so the icon bar's listeners can pass it on to other screens.
	 */
	ListModel contestInfo;
	/**
	 * Skin used for every widget built here and by the ContestIconBar.
	 */
	AtlasSkin screenContext;
	SpecialEvent<EventType> specialEvent;
	/**
	 * ContestRule component of the event; it stays null when the event is null.
	 */
	ContestRule<EventObjectiveType, RewardDrop, LootItemKind, ResourceType, UnitType> contestEvent;
	/**
	 * Replaced on every refresh, since the choice between counting to the start and counting to
	 * the end can change once the start time has passed.
	 */
	private CountdownLabel countdown;
	private ContestBar progressBar;
	/**
	 * Holder for the icon bar, added to mainStack in buildUi; it is null until buildUi runs.
	 */
	private Table progressTable;

	public ContestsScreen(AtlasSkin skin, SpecialEvent<EventType> event) {
		super("ContestsScreen", UiResources.contestsTitle);
		// The overlay table is created in the constructor, so it exists even when the event is
		// null.
		this.overlayTable = new Table();
		this.screenContext = skin;
		this.specialEvent = event;
		// With no event nothing more is set up, and buildUi and refreshContent check the same
		// field and do nothing.
		if (this.specialEvent == null) {
			return;
		}
		this.contestEvent = event.getComponent(ContestRule.class);
		// Opening the screen clears the local red-dot flag and tells the server that the new
		// contest has been seen.
		SupportUtils.game.getUser().setAccountFlag(AccountFlag.CONTESTS_SHOW_RED_DOT, false);
		ServerRequests.setFlag(AccountFlag.HAS_SEEN_NEW_CONTEST, true);
		long startTime = EventSchedules.getPlayerStartTime(event);
		// Before the player's start time the countdown runs to the start in red; after it, the
		// countdown runs to the player's end time in green.
		if (startTime > TimeUtil.serverNow()) {
			this.countdown = WidgetFactory.counterLabel(startTime, LabelStyleType.Content, 14, "red");
		} else {
			this.countdown = WidgetFactory.counterLabel(EventSchedules.getPlayerEndTime(event), LabelStyleType.Content, 14, "green");
		}
	}

	@Override
	public final void buildUi() {
		super.buildUi();
		if (this.specialEvent != null) {
			this.progressTable = new Table();
			this.mainStack.add(this.progressTable);
			// The reply arrives later through handleInput, and until then refreshContent shows the
			// loading text.
			if (this.contestEvent.isGuild()) {
				ServerRequests.getGuildContestRankings(this.specialEvent.getId(), false);
			} else {
				ServerRequests.getContestRankings(this.specialEvent.getId(), false);
			}
		}
	}

	@Override
	public final void refreshContent() {
		if (this.specialEvent == null) {
			return;
		}
		// Cleared every time, because refreshContent runs again on each rankings reply.
		this.overlayTable.clearChildren();
		if (this.contestInfo == null) {
			this.overlayTable.add(WidgetFactory.contentLabel(UiResources.loadingText)).expand();
		} else {
			// The event's EventCardDisplay supplies the title and summary text.
			EventCardDisplay cardDisplay = this.specialEvent.getComponent(EventCardDisplay.class);
			Stack panel = WidgetFactory.sunkenPanel(this.screenContext);
			Table topTable = new Table();
			Table headerTable = new Table();
			DistanceFieldLabel titleLabel = WidgetFactory.headingLabelWrapped(UiResources.titlePrefix + " " + cardDisplay.getTitle(), 1);
			DistanceFieldLabel summaryLabel = WidgetFactory.contentLabelAligned(cardDisplay.getSummary(), 14, 8);
			Table timerTable = new Table();
			DistanceFieldLabel timerLabel = WidgetFactory.contentLabel(UiResources.endsInLabel);
			long startTime = EventSchedules.getPlayerStartTime(this.specialEvent);
			// This repeats the constructor's start-or-end choice, and also switches the label to
			// the starts-in text.
			if (TimeUtil.serverNow() < startTime) {
				this.countdown = WidgetFactory.counterLabel(startTime, LabelStyleType.Content, 14, "red");
				timerLabel = WidgetFactory.contentLabel(UiResources.startsInLabel);
			} else {
				this.countdown = WidgetFactory.counterLabel(EventSchedules.getPlayerEndTime(this.specialEvent), LabelStyleType.Content, 14, "green");
			}

			// A countdown with no time left means the event is over, so the no-event text replaces
			// the timer.
			if (this.countdown.getRemainingTime() > 0L) {
				timerTable.add(timerLabel).padRight(UiIconPaths.scaleDp(5.0F));
				timerTable.add(this.countdown);
			} else {
				timerTable.add(WidgetFactory.contentLabelColored(UiResources.noEventText, 16, "bold_red"));
			}

			headerTable.add(titleLabel).width(UiIconPaths.widthPercent(75.0F)).center().expandX();
			headerTable.row();
			headerTable.add(summaryLabel).width(UiIconPaths.widthPercent(75.0F)).padTop(UiIconPaths.scaleDp(8.0F));
			headerTable.row();
			headerTable.add(timerTable).center().padTop(UiIconPaths.scaleDp(10.0F));
			// The reset text shows the state's tick in full format.
			DistanceFieldLabel resetLabel = WidgetFactory.contentLabelAligned(UiResources.resetFormat.format(UiIconPaths.formatFull(SupportUtils.game.getUser().getOrCreateObjectState(this.specialEvent.getId())
					.getTick())), 16, 1);
			this.progressBar = new ContestBar(this, this.screenContext);
			this.progressBar.setDisplayedProgress(0.0F);
			Table barTable = new Table();
			barTable.add(this.progressBar).expandX().left().pad(UiIconPaths.scaleDp(-20.0F));
			barTable.row();
			barTable.add(resetLabel).expandX().fillX().padTop(-UiIconPaths.scaleDp(15.0F));
			int rankValue = this.contestInfo.getHeaderCount();
			topTable.add(headerTable).top().expandX().padTop(UiIconPaths.scaleDp(15.0F)).padBottom(UiIconPaths.scaleDp(25.0F));
			topTable.row();
			topTable.add(barTable).top();
			topTable.row();
			// With no points (tick 0) the player is shown as unranked; otherwise the header count
			// is shown as the rank.
			String endStr = SupportUtils.game.getUser().getOrCreateObjectState(this.specialEvent.getId()).getTick() == 0L && this.contestInfo != null
					? UiResources.unrankedText.toString() : DisplayStringUtil.formatInt(rankValue);
			topTable.add(WidgetFactory.contentLabelSized(UiResources.endsLabel + " " + endStr, 15)).left().padLeft(UiIconPaths.widthPercent(15.0F))
					.padTop(UiIconPaths.scaleDp(15.0F)).padBottom(UiIconPaths.scaleDp(20.0F));
			panel.add(topTable);
			this.overlayTable.add(panel).width(UiIconPaths.widthPercent(90.0F)).expand().top().pad(UiIconPaths.scaleDp(15.0F));
			this.overlayTable.row();
			// With no points the bar is set straight to its computed value. Otherwise the target
			// is set, and the displayed value read just before (0, set above on the new bar) is
			// put back, so the bar starts from there rather than at the target.
			if (SupportUtils.game.getUser().getOrCreateObjectState(this.specialEvent.getId()).getTick() <= 0L) {
				this.progressBar.setDisplayedProgress(ContestBar.computeProgress(this.progressBar));
			} else {
				ContestBar targetBar = this.progressBar;
				float old = targetBar.displayedProgress;
				targetBar.setTargetProgress(ContestBar.computeProgress(this.progressBar));
				ContestBar displayBar = this.progressBar;
				displayBar.setDisplayedProgress(old);
			}

			// The icon bar is rebuilt on every refresh, and its height is 45 dp plus the bottom
			// safe inset.
			if (this.progressTable != null) {
				this.progressTable.clearChildren();
				ContestIconBar iconBar = new ContestIconBar(this, this.screenContext);
				this.progressTable.add(iconBar).fillX().bottom().height(UiIconPaths.scaleDp(45.0F) + UiIconPaths.getBottomSafeInset()).expandY();
			}

			// The bottom padding equals the icon bar's preferred height plus 15 dp, which keeps
			// the rewards panel clear of the bar stacked over it.
			this.overlayTable.add(this.buildRewardsPanel()).width(UiIconPaths.widthPercent(90.0F)).padBottom(this.progressTable.getPrefHeight() + UiIconPaths.scaleDp(15.0F));
		}
	}

	/**
	 * Builds the rank reward icons from the tier whose index is 0 and the progress icons from the
	 * last progress tier, placing five icons per row.
	 */
	private Stack buildRewardsPanel() {
		Stack panel = WidgetFactory.sunkenPanel(this.screenContext);
		Table content = new Table();
		Table progressItems = new Table();
		Table rankItems = new Table();
		int tierIndex;
		int index;
		if (this.contestEvent.getRankRewards().size() > 0) {
			tierIndex = 0;

			// the tier with index 0 holds the rewards shown for the rankings
			for (index = 0; index < this.contestEvent.getRankRewards().size(); ++index) {
				// If several tiers have index 0 the last one wins; if none does, the tier at
				// position 0 is used.
				if (this.contestEvent.getRankRewards().get(index).getIndex() == 0) {
					tierIndex = index;
				}
			}

			// The icon count starts at 1, so a row break follows every fifth icon, for example
			// after icons 5 and 10.
			index = 1;

			for (RewardDrop drop : this.contestEvent.getRankRewards().get(tierIndex).getRewardItems()) {
				ItemIcon2 icon = new ItemIcon2(this.screenContext, drop);
				icon.enableTooltip(true);
				icon.setAmount(drop.quantity);
				rankItems.add(icon).pad(UiIconPaths.scaleDp(5.0F)).size(UiIconPaths.widthPercent(12.0F));
				if (index % 5 == 0) {
					rankItems.row();
				}

				++index;
			}
		}

		if (this.contestEvent.getProgressRewards().size() > 0) {
			// Only the last progress tier's items are shown.
			tierIndex = this.contestEvent.getProgressRewards().size() - 1;
			index = 1;

			for (RewardDrop drop : this.contestEvent.getProgressRewards().get(tierIndex).getRewardItems()) {
				ItemIcon2 icon = new ItemIcon2(this.screenContext, drop);
				icon.enableTooltip(true);
				icon.setAmount(drop.quantity);
				progressItems.add(icon).pad(UiIconPaths.scaleDp(10.0F)).size(UiIconPaths.widthPercent(12.0F));
				if (index % 5 == 0) {
					progressItems.row();
				}

				++index;
			}
		}

		content.add(WidgetFactory.headingLabel(UiResources.rewardsPanelTitle)).expandX().center().padLeft(UiIconPaths.scaleDp(10.0F)).padTop(UiIconPaths.scaleDp(15.0F));
		content.row();
		content.add(WidgetFactory.contentLabel(UiResources.progressTitle)).padTop(UiIconPaths.scaleDp(15.0F)).expandX().left().padLeft(UiIconPaths.scaleDp(10.0F));
		content.row();
		content.add(progressItems).padTop(UiIconPaths.scaleDp(5.0F));
		content.row();
		content.add(WidgetFactory.contentLabel(UiResources.rankingsTitle)).padTop(UiIconPaths.scaleDp(15.0F)).expandX().left().padLeft(UiIconPaths.scaleDp(10.0F));
		content.row();
		content.add(rankItems).padTop(UiIconPaths.scaleDp(5.0F));
		panel.add(content);
		return panel;
	}

	@Override
	public final boolean handleInput(Message message) {
		if (message instanceof ContestRankings) {
			ContestRankings rankings = (ContestRankings) message;
			// Solo rankings are wrapped in UnitListAdapter and guild rankings in ListAdapter, and
			// both then serve as the screen's ListModel.
			this.contestInfo = new UnitListAdapter(rankings);
			this.refreshContent();
			return true;
		} else if (message instanceof GuildContestRankings) {
			GuildContestRankings guildRankings = (GuildContestRankings) message;
			this.contestInfo = new ListAdapter(guildRankings);
			if (this.specialEvent != null) {
				// A guild reply also carries guildContestData, which resets the event's object
				// state before the refresh reads its tick.
				ObjectState objectState = SupportUtils.game.getUser().getOrCreateObjectState(this.specialEvent.getId());
				if (objectState != null) {
					objectState.reset(this.specialEvent.getId(), guildRankings.guildContestData);
				}
			}

			this.refreshContent();
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected final FeatureType getInfoData() {
		return FeatureType.CONTESTS;
	}

	/**
	 * Screen listing the progress reward tiers of a contest with the points each one needs; the
	 * tiers the player's contest points (the event state's tick) have reached are highlighted.
	 */
	static final class ProgressScreen extends HeaderScrollScreen {
		private final SpecialEvent<EventType> specialEvent;
		private final List<RewardTier<RewardDrop, LootItemKind, ResourceType, UnitType>> tiers;

		ProgressScreen(SpecialEvent<EventType> specialEvent, ContestRule<EventObjectiveType, RewardDrop, LootItemKind, ResourceType, UnitType> contestRule) {
			super("ProgressScreen", UiResources.progressTitle);
			this.specialEvent = specialEvent;
			// Taken from the rule once, as ContestRewardsScreen takes the rank tiers.
			this.tiers = contestRule.getProgressRewards();
		}

		@Override
		protected final FeatureType getInfoData() {
			return FeatureType.CONTESTS;
		}

		@Override
		public final void refreshContent() {
			// Cleared first so repeated refreshes do not stack panels.
			this.overlayTable.clear();
			// The points are the event state's tick, read once per refresh and used both for the
			// caption and for every row's highlight.
			long points = this.player.getOrCreateObjectState(this.specialEvent.getId()).getTick();
			Stack panel = WidgetFactory.sunkenPanel(this.skin);
			Table rowsTable = new Table();
			Table pointsTable = new Table();
			pointsTable.add(WidgetFactory.contentLabelColored(UiResources.POINTS_CAPTION, 12, "green"));
			pointsTable.add(WidgetFactory.contentLabelColored(UiIconPaths.formatCompact(points), 12, "green")).padLeft(UiIconPaths.scaleDp(5.0F));
			rowsTable.add(pointsTable).padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(7.0F));
			rowsTable.row();

			for (RewardTier<RewardDrop, LootItemKind, ResourceType, UnitType> tier : this.tiers) {
				Table rowTable = new Table();
				rowTable.add(WidgetFactory.headingLabel(UiIconPaths.formatCompact(tier.getPointsRequired()))).left().padLeft(UiIconPaths.scaleDp(5.0F)).expandX();
				rowTable.row();
				Table itemsTable = new Table();
				for (RewardDrop drop : tier.getRewardItems()) {
					ItemIcon2 icon = new ItemIcon2(this.skin, drop);
					icon.enableTooltip(true);
					icon.setAmount(drop.quantity);
					itemsTable.add(icon).pad(UiIconPaths.scaleDp(5.0F)).size(UiIconPaths.widthPercent(13.0F));
				}
				rowTable.add(itemsTable).padBottom(UiIconPaths.scaleDp(3.0F)).fillX();
				Table highlight = WidgetFactory.highlightBorder(this.skin);
				// A tier is lit once the points reach its requirement; for example, 1200 points
				// lights the tiers needing 500 and 1000 but not the one needing 1500.
				highlight.setVisible(points >= tier.getPointsRequired());
				Stack rowStack = new Stack();
				rowStack.add(highlight);
				rowStack.add(rowTable);
				rowsTable.add(rowStack);
				rowsTable.row();
			}

			panel.add(rowsTable);
			this.overlayTable.add(panel).padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
		}
	}
}
