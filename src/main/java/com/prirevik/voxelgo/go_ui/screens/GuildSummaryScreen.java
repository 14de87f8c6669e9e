/*
 * Shows one guild's summary: name, emblem, motto, ruler, stats, action buttons, an optional guild
 * shop strip and a sorted member list. The constructor sends a RequestExtendedGuildInfo for
 * guildId. handleInput stores the matching ExtendedGuildInfo reply and calls refreshContent, which
 * rebuilds content and overlayTable from scratch on every call. Until a reply is stored, guildInfo
 * stays null and only the overlay placeholder text is shown. Whether the user's guild id equals
 * guildId decides the settings button, join versus member buttons, the influence bar and the shop
 * strip. Listener classes and the static helpers receive the screen as an argument and act on its
 * fields.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.MercenaryHelper;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBar;
import com.prirevik.voxelgo.go_ui.widgets.TooltipLabelTable;
import com.prirevik.voxelgo.go_ui.windows.ConfirmWindow;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.network.messages.EditGuildMessage;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.GuildShopInfo;
import com.prirevik.voxelgo.network.messages.GuildWarRankingResponse;
import com.prirevik.voxelgo.network.messages.JoinGuild;
import com.prirevik.voxelgo.network.messages.LeaveGuild;
import com.prirevik.voxelgo.network.messages.RequestExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.RequestGuildWarRankings;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.network.messages.TimeType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumSet;
import java.util.Set;
import app.SupportUtils;

public class GuildSummaryScreen extends HeaderScrollScreen {
	
	/**
	 * Last accepted reply for guildId; stays null until handleInput receives a matching
	 * ExtendedGuildInfo, and applyGuildUpdate edits it in place instead of requesting it again.
	 */
	ExtendedGuildInfo guildInfo = null;
	/**
	 * Stat the member list is ordered by; it starts at TEAM_POWER, picks the comparator in
	 * refreshContent and is passed to every row's bindMember.
	 */
	GuildStat sortType;
	/**
	 * Stats offered for sorting, built once in the constructor; the contest stat is included only
	 * if a contest was running at construction time.
	 */
	Set<GuildStat> sortTypes;
	/**
	 * Guild being shown; replies for any other guild id are ignored, and comparing it with the
	 * user's guild id gates the member-only controls.
	 */
	long guildId;
	/**
	 * Created in buildHeader; refreshContent sets its visibility again, so buildHeader must have
	 * run before any refresh.
	 */
	private Button settingsButton;
	/**
	 * Built once in the constructor instead of inside refreshContent, so the same "--" label
	 * instance is re-added to the war rank row on every rebuild.
	 */
	Label placeholderLabel;

	public GuildSummaryScreen(long guildId) {
		super("GuildSummaryScreen", "");
		placeholderLabel = WidgetFactory.buttonLabelColored("--", 14, "soft_blue");
		sortType = GuildStat.TEAM_POWER;
		this.guildId = guildId;
		this.requireSounds("guild_shop_button");
		// EnumSet.of returns a mutable set, which the contest check below depends on when it adds
		// one more stat.
		sortTypes = EnumSet.of(GuildStat.TEAM_POWER, GuildStat.RANK, GuildStat.LAST_ACTIVE, GuildStat.INFLUENCE_THIS_WEEK, GuildStat.INFLUENCE_LAST_WEEK, GuildStat.INFLUENCE_LIFETIME, GuildStat.DAILY_CHECK_IN, GuildStat.TOTAL_POWER, GuildStat.TOTAL_SHOP_XP);
		
		/* contest points can only be sorted by while a contest is running */
		if(EventSchedules.getActiveContest() != null && EventRewards.isContestRunning(EventSchedules.getActiveContest())) {
			sortTypes.add(GuildStat.GUILD_CONTEST_POINTS);
		}

		this.addManagedListener(SlotState.class, new EventSwitchListener(this)); 
		
		// The reply arrives later through handleInput; until then buildUi's placeholder text is
		// all the overlay shows.
		requestGuildInfo();
		
		// Same condition as the shop strip in refreshContent; a GuildShopInfo reply makes
		// handleInput rebuild the screen so the purchase count and restock time can fill in.
		if (guildId == SupportUtils.game.getUser().getGuildId() && GuildShopHelper.isGuildShopUnlocked(SupportUtils.game.getGuild())) {
			ServerRequests.getGuildShopInfo();
		}

	}
	
	@Override
	protected final Table buildHeader() {
		Table t = super.buildHeader();
		settingsButton = WidgetFactory.iconButton(skin, 
				UiIconPaths.scaleDp(35), "common/common/icon_settings", CircularButtonStyle.BLUE);
		// Only members of the shown guild see settings; refreshContent applies this check again
		// after each rebuild.
		settingsButton.setVisible(guildId == SupportUtils.game.getUser().getGuildId());
		settingsButton.addListener(new OpenDialogChangeListener(this));
		// Height is scaled from the button drawable's aspect ratio at a 35dp width, and the -40dp
		// left padding lets the button overlap the cell before it instead of widening the header.
		t.add(settingsButton).size(UiIconPaths.scaleDp(35), 
				UiIconPaths.getScaledHeight(settingsButton.getStyle().up, UiIconPaths.scaleDp(35))).right().expandY()
			.padRight(UiIconPaths.scaleDp(5))
			.padLeft(-UiIconPaths.scaleDp(40));
		return t;
	}
	
	@Override
	public void show() {
		super.show();
	}

	/** Request Data for Guild Info */
	final void requestGuildInfo() {
		RequestExtendedGuildInfo m = new RequestExtendedGuildInfo();
		m.guildId = guildId;
		SupportUtils.game.getNetwork().send(m);
	}

	@Override
	public final void buildUi() {
		super.buildUi();
		
		// Placeholder text shown before any guild data arrives; refreshContent clears overlayTable
		// and puts the member list in its place.
		overlayTable.add(WidgetFactory.headingLabelSized(UiResources.overlayPlaceholderText, 16));
	}
	
	public final void refreshContent() {	
		
		// Also covers a GuildShopInfo reply that arrives before the guild info, since handleInput
		// calls this method for both.
		if(guildInfo == null) {
			return;
		}
		setTitleText((CharSequence) guildInfo.guildInfo.summary.name);
		settingsButton.setVisible(guildId == SupportUtils.game.getUser().getGuildId());
		
		// Both containers are cleared first so that repeated refreshes rebuild the layout instead
		// of stacking duplicate widgets.
		overlayTable.clearChildren();
		content.clearChildren();	
		
		/* refresh the rankings */
		if(SupportUtils.game.getUser().getGuildId() != 0L) {
			RequestGuildWarRankings rankQuery = new RequestGuildWarRankings();
			rankQuery.addHandler(GuildWarRankingResponse.class, new LabelUpdateListener(this, rankQuery));
			SupportUtils.game.getNetwork().send(rankQuery);
		}
		
		// The emblem icon is drawn at the guild's war season tier.
		ItemIcon guildIcon = new ItemIcon(skin, guildInfo.guildInfo.summary.emblem.getItemType(), guildInfo.guildInfo.summary.warSeasonTier);
		setTitleText((CharSequence) guildInfo.guildInfo.summary.name);
		Label motto = WidgetFactory.headingLabelColoredAligned(guildInfo.guildInfo.motto, 14, "orange", 8);
		// A motto too long for its cell is cut off with an ellipsis instead of widening the
		// layout.
		motto.setEllipsis(true);
		TooltipLabelTable tooltipTable = new TooltipLabelTable(skin, motto);
		
		Stack st = new Stack();

		Table mottoStuff = new Table();
		// The emblem sits in the first cell of the tooltip table, and the motto block is added to
		// its right below.
		tooltipTable.add(guildIcon).size(UiIconPaths.scaleDp(50)).top().pad(UiIconPaths.scaleDp(3), UiIconPaths.scaleDp(5), UiIconPaths.scaleDp(8), UiIconPaths.scaleDp(5));
		mottoStuff.add(motto).expandX().fillX().left();
		mottoStuff.row();
		mottoStuff.add(WidgetFactory.headingLabelColored(UiResources.guildMottoCaption,
				14, "orange")).expand().right().bottom().padRight(UiIconPaths.scaleDp(5));
		tooltipTable.add(mottoStuff).expandX().fillX().left().padLeft(UiIconPaths.scaleDp(5));
		st.add(tooltipTable);

		// Stays empty if no member has the RULER role; if several do, the loop keeps the last one
		// it finds.
		String ruler = "";
		
		for (PlayerGuildRow rulerData : guildInfo.members) {
			if (rulerData.player.info.guildRole == GuildRole.RULER) {
				ruler = rulerData.player.info.name;
			}
		}
		
		Table rulerT = new Table();
		rulerT.add(WidgetFactory.buttonLabelColored(UiResources.rulerFormat.format(ruler),
				14, "white")).expandX().left();
		rulerT.add(WidgetFactory.buttonLabelColored(UiResources.guildTimeFormat.format(TimeUtil.getGuildTime(guildInfo.guildInfo.timeZone)),
				14, "white")).expandX().right();
		

		Table statsT = new Table();
		statsT.add(WidgetFactory.buttonLabelColored(UiResources.membersLabel, 14, "white")).expandX().left();
		// Fills countFormat with the current and maximum member counts plus a color name, for
		// example 18 members of a 30 cap rendered in soft_blue.
		statsT.add(WidgetFactory.buttonLabelColored(UiResources.countFormat.format(UiIconPaths.formatCompact(guildInfo.members.size()), UiIconPaths.formatCompact(GuildPermissions.getMaxGuildSize(guildInfo.guildInfo)), "soft_blue"),
				14, "white")).align(Align.right);
		statsT.row();
		statsT.add(WidgetFactory.buttonLabelColored(UiResources.newMemberPolicyLabel + ":", 14, "white")).expandX().left();
		// The -60dp left padding lets the right-aligned policy text run into the label column when
		// it is long.
		statsT.add(WidgetFactory.buttonLabelColoredAligned(UiIconPaths.getAccessLabel(guildInfo.guildInfo.newMemberPolicy), 14, "soft_blue", Align.right)).right().expandX().fillX().padLeft(UiIconPaths.scaleDp(-60));
		statsT.row();
		statsT.add(WidgetFactory.buttonLabelColored(UiResources.minLevelLabel, 14, "white")).expandX().left().padRight(UiIconPaths.scaleDp(-10));
		statsT.add(WidgetFactory.buttonLabelColored(UiIconPaths.formatCompact(guildInfo.guildInfo.minLevel),
				14, "soft_blue")).right();
		statsT.row();
		statsT.add(WidgetFactory.buttonLabelColored(UiResources.joinModeLabel, 14, "white")).expandX().left();
		statsT.add(WidgetFactory.buttonLabelColored(DisplayStringUtil.guildJoinModeText(guildInfo.guildInfo.newMemberPolicy),14,"soft_blue")).align(Align.right);;
		statsT.row();
		statsT.add(WidgetFactory.buttonLabelColored(UiResources.dailyXpLabel, 14, "white")).expandX().left();
		statsT.add(WidgetFactory.buttonLabelColored(DisplayStringUtil.formatFloat((float)guildInfo.guildInfo.dailyXp), 14, "soft_blue")).align(Align.right);
		statsT.row();
		statsT.add(WidgetFactory.buttonLabelColoredAligned(UiResources.averagePowerLabel, 14, "white", Align.left)).expandX().fillX();
		statsT.add(WidgetFactory.buttonLabelColored(DisplayStringUtil.formatFloat((float)guildInfo.guildInfo.averagePower), 14, "soft_blue")).align(Align.right);
		statsT.row();
		statsT.add(WidgetFactory.buttonLabelColored(UiResources.weeklyScoreLabel, 14, "white")).expandX().left();
		statsT.add(WidgetFactory.buttonLabelColored(DisplayStringUtil.formatFloat((float)guildInfo.guildInfo.weeklyScore), 14, "soft_blue")).align(Align.right);;

		Table statsLeft = new Table();
		statsLeft.add(WidgetFactory.buttonLabelColored(UiResources.warRankLabel, 14, "white")).expandX().left();
		statsLeft.add(placeholderLabel).align(Align.right);
		statsLeft.row();
		statsLeft.add(WidgetFactory.buttonLabelColored(UiResources.warWinsLabel,
				14, "white")).expandX().left();
		// A guild with zero war wins shows "--" instead of "0".
		statsLeft.add(WidgetFactory.buttonLabelColored(guildInfo.guildInfo.warWins == 0
						? "--" : DisplayStringUtil.formatInt(guildInfo.guildInfo.warWins),
				14, "soft_blue")).align(Align.right);
		statsLeft.row();
		statsLeft.add(WidgetFactory.buttonLabelColoredAligned(UiResources.guildCoinsLabel, 14, "white", Align.left)).fillX().left().padRight(UiIconPaths.scaleDp(-10));
		statsLeft.add(WidgetFactory.buttonLabelColored(DisplayStringUtil.formatInt(guildInfo.guildInfo.guildCoins), 14, "soft_blue")).align(Align.bottomRight);
		
		Table bottomTable = new Table();
		bottomTable.add(WidgetFactory.buttonLabelColoredAligned(UiResources.influenceCapLabel,
				14, "white", Align.left)).fillX().left();
		bottomTable.add(WidgetFactory.buttonLabelColored(DisplayStringUtil.formatInt(guildInfo.guildInfo.influenceCap),
				14, "soft_blue")).align(Align.bottomRight);
		bottomTable.row();
		bottomTable.add(WidgetFactory.buttonLabelColored(UiResources.starRankLabel, 14, "white")).expandX().left();
		// totalStarsRank is mapped to a ModeDifficulty, and that difficulty's display name is
		// shown.
		bottomTable.add(WidgetFactory.buttonLabelColored(DisplayStringUtil.difficultyName(ModeDifficulty.fromLevel(guildInfo.guildInfo.totalStarsRank)),
							14, "soft_blue")).align(Align.right);

		// True when the user views another guild or has no guild (id 0 against a non-zero guild
		// id). It hides the influence bar and shows the join button in place of the member
		// buttons.
		boolean showJoinButton = SupportUtils.game.getUser().getGuildId() != guildInfo.guildInfo.summary.guildID;
		Table right = new Table();

		ResourceBar rb = new ResourceBar(skin,ResourceType.GUILD_INFLUENCE, false);
		Table rbt= new Table();
		// For non-members rbt stays empty but is still added, so the stat tables below keep the
		// same position.
		if (!showJoinButton) {
			rbt.add(rb).padRight(UiIconPaths.scaleDp(5)).right().width(UiIconPaths.scaleDp(120));
		}
		right.add(rbt).right().top().padTop(UiIconPaths.scaleDp(3));
		right.row();
		right.add(statsLeft).expandX().fillX().left().padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(7));
		right.row();
		right.add(bottomTable).expandX().fillX().left().padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(5));

		Table top = new Table();
		top.add(st).expandX().fillX().colspan(2);
		top.row();
		top.add(WidgetFactory.horizontalDivider(skin)).expandX().fillX().colspan(2).padTop(UiIconPaths.scaleDp(-5));;
		top.row();
		top.add(rulerT).colspan(2).expandX().fillX().pad(UiIconPaths.scaleDp(2), UiIconPaths.scaleDp(10), 0, UiIconPaths.scaleDp(10));
		top.row();
		top.add(statsT).fillX().expandX().left().pad(UiIconPaths.scaleDp(3), UiIconPaths.scaleDp(10),UiIconPaths.scaleDp(0), 0);
		top.add(right).expandX().fillX().top().right();
		top.row();
		// The top block is capped at the full screen width.
		content.add(top).expandX().fillX().padTop(UiIconPaths.scaleDp(-5)).maxWidth(UiIconPaths.widthPercent(100.0F));		
		content.row();

		Table buttons = new Table();
		// Each button cell is 30% of the screen width, with 3% spacing between cells.
		buttons.defaults().space(UiIconPaths.widthPercent(3.0F)).width(UiIconPaths.widthPercent(30.0F));
		if (showJoinButton) {
			WrappedTextButton joinButton = WidgetFactory.pillButtonSized(skin, UiResources.joinButtonText, 12, StandardButtonStyle.BLUE);
			// Gives the join button a gray look whenever it is disabled.
			joinButton.getStyle().disabled = skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
			joinButton.addListener(new JoinButtonClickListener(this, joinButton));
			buttons.add(joinButton);
		} else {
			Table guildShopTable = new Table();
			Image buttonIcon = new Image(skin.getDrawable("common/common/icon_mercinary"));
			guildShopTable.add(buttonIcon).size(UiIconPaths.scaleDp(30));
			guildShopTable.add(WidgetFactory.defaultLabel(UiResources.mercenaryButtonText));
			// The pill button is created with empty text, then its children are replaced by an
			// icon and label table; the check-in and request buttons below are built the same way.
			Button guildShopButton = WidgetFactory.pillButton(skin, (CharSequence) "");
			guildShopButton.clearChildren();
			guildShopButton.add(guildShopTable).expandX().fillX();
			// The red dot appears only when a mercenary is available to the user.
			WidgetFactory.redDotOverlay(skin, guildShopButton).setVisible(MercenaryHelper.isMercenaryAvailable(SupportUtils.game.getUser()));
			guildShopButton.addListener(new OpenScreenListener(this));

			WrappedTextButton requestButton = WidgetFactory.pillButton(skin, UiResources.requestButtonText);
			requestButton.addListener(new OpenConfirmClickListener(this));

			Table checkInTable = new Table();
			Image checkinIcon = new Image(skin.getDrawable("common/common/icon_checkmark"));
			checkInTable.add(checkinIcon).size(UiIconPaths.scaleDp(22)).padRight(UiIconPaths.scaleDp(3));
			checkInTable.add(WidgetFactory.defaultLabel(UiResources.checkmarkText));
			Button checkInButton = WidgetFactory.pillButton(skin, (CharSequence) "");
			checkInButton.clearChildren();
			checkInButton.add(checkInTable).expandX().fillX();
			// The red dot appears only when the check-in can be claimed at the current server
			// time.
			WidgetFactory.redDotOverlay(skin, checkInButton).setVisible(SupportUtils.canClaimGuildCheckin(player, TimeUtil.serverNow()));
			checkInButton.addListener(new OpenMembersListener(this));


			Table requestTable = new Table();
			Image requestIcon = new Image(skin.getDrawable("base/War/Resource_Influence"));
			requestTable.add(requestIcon).size(UiIconPaths.scaleDp(30));
			requestTable.add(WidgetFactory.defaultLabel(UiResources.requestButtonText));
			requestButton.clearChildren();
			requestButton.add(requestTable).expandX().fillX();
			buttons.add(requestButton);
			buttons.add(guildShopButton);
			// If the request and shop buttons plus check-in would exceed 95% of the screen width,
			// check-in moves to a second row spanning both cells. For example, 600 + 250 against
			// 95% of 800 (760) wraps.
			if (buttons.getPrefWidth() + checkInButton.getPrefWidth() > UiIconPaths.widthPercent(95.0F)) {
				buttons.row();
				buttons.add(checkInButton).colspan(2);
			} else {
				buttons.add(checkInButton);
			}
		}

		content.add(buttons).expandX().fillX().padTop(UiIconPaths.scaleDp(5)).colspan(2);
		content.row();


		// Shown only to members of the shown guild once the guild shop is unlocked, matching the
		// constructor's shop info request.
		if (guildId == SupportUtils.game.getUser().getGuildId() && GuildShopHelper.isGuildShopUnlocked(SupportUtils.game.getGuild())) {
			Button openShop =  WidgetFactory.pillButtonStyled(skin, UiResources.openShopButtonText, StandardButtonStyle.GREEN);
			openShop.addListener(new GuildShopClickListener(this));
			Table guildMarketTable = new Table();
			Table guildShopLeft = new Table();
			Table guildShopRight = new Table();
			Label titleText = WidgetFactory.buttonLabelColored(UiResources.shopTitleText, 14, "white");
			guildShopLeft.add(titleText).expandX().center();
			guildShopLeft.row();
			// Categories with a purchase record, out of a fixed 3, for example "2/3" in
			// bright_blue.
			CharSequence itemsPurchased = UiResources.countFormat.format(DisplayStringUtil.formatInt(countPurchasedItems()), DisplayStringUtil.formatInt(3), "bright_blue");
			Label itemsPurchasedLabel = WidgetFactory.buttonLabelColored(itemsPurchased, 14, "white");
			guildShopLeft.add(itemsPurchasedLabel).expandX().center();
			guildShopRight.add(WidgetFactory.buttonLabelColored(UiResources.restockTitleText, 14, "white")).expandX().center();
			guildShopRight.row();
			// Shows "--" until guild shop info has been received.
			CharSequence restockTime = SupportUtils.game.getGuildShop() != null ? UiResources.restockTimeFormat.format(new Date(GuildShopHelper.getLatestRestockTime(SupportUtils.game.getGuildShop()))) : "--";
			guildShopRight.add(WidgetFactory.buttonLabelColored(restockTime, 14, "bright_blue"));
			// Uniform cells give the two info blocks and the shop button equal sizes.
			guildMarketTable.defaults().uniform();
			guildMarketTable.add(guildShopLeft).expandX().center();
			guildMarketTable.add(guildShopRight).expandX().center();
			// The open-shop button is widened to 125% of its preferred width.
			guildMarketTable.add(openShop).width(openShop.getPrefWidth() * 1.25f).expandX().center();
			content.add(guildMarketTable).expandX().fillX().padTop(UiIconPaths.scaleDp(4)).padRight(UiIconPaths.scaleDp(12)).padLeft(UiIconPaths.scaleDp(12));
		}
		Table memberTable = new Table();
		memberTable.top();
		MemberRowClickListener cl = new MemberRowClickListener(this);
	
		// member ordering for the selected column
		Comparator comparator;
		// TOTAL_POWER has no case of its own and, like any unlisted stat, falls to the total power
		// comparator in default.
		switch (sortType) {
			case TEAM_POWER:
				comparator = new MemberTeamPowerComparator(this);
				break;
			case RANK:
				comparator = new MemberRoleComparator(this);
				break;
			case LAST_ACTIVE:
				comparator = new MemberLastActiveComparator(this);
				break;
			case INFLUENCE_THIS_WEEK:
				comparator = new MemberThisWeekInfluenceComparator(this);
				break;
			case INFLUENCE_LAST_WEEK:
				comparator = new MemberLastWeekInfluenceComparator(this);
				break;
			case INFLUENCE_LIFETIME:
				comparator = new MemberLifetimeInfluenceComparator(this);
				break;
			case DAILY_CHECK_IN:
				comparator = new MemberCheckInComparator(this);
				break;
			case TOTAL_SHOP_XP:
				comparator = new MemberShopXpComparator(this);
				break;
			case GUILD_CONTEST_POINTS:
				comparator = new MemberContestPointsComparator(this);
				break;
			default:
				comparator = new MemberTotalPowerComparator(this);
				break;
		}
		// Sorts guildInfo.members in place, so the stored list keeps this order and the position
		// numbers below follow it.
		Collections.sort(guildInfo.members, comparator);

		for (int i = 0; i < guildInfo.members.size(); i++) {
			PlayerGuildRow info = guildInfo.members.get(i);
			// Rows are numbered from 1 in sorted order.
			GuildMemberRow row = new GuildMemberRow(this, skin, i + 1);
			row.bindMember(info, sortType);
			row.setTouchable(Touchable.enabled);
			// A single listener instance serves every row.
			row.addListener(cl);
			memberTable.add(row).expandX().fillX();
			memberTable.row();
		}

		// An empty 10dp cell leaves space below the last member row.
		memberTable.add().height(UiIconPaths.scaleDp(10));
		overlayTable.add(memberTable).expand().fill().padTop(UiIconPaths.scaleDp(1));
		
	}

	/**
	 * Counts the shop categories that have a non-null record view, for example 2 of them gives 2;
	 * returns 0 when no guild shop info has been received yet.
	 */
	private static int countPurchasedItems() {
		if (SupportUtils.game.getGuildShop() == null) {
			return 0;
		}


		int purchased = 0;
		for (ShopCategory cat : ShopCategory.getValues()) {
			if (SupportUtils.game.getGuildShop().getRecordView(cat) != null) {
				purchased++;
			}
		}

		return purchased;
	}

	

	/**
	 * Set by createSubHeader; refreshContent clears and refills it, so it must be created before
	 * the first refresh.
	 */
	private Table content;

	@Override
	protected final Table createSubHeader() {
		this.content = new Table();
		return this.content;
	}

	@Override
	public final boolean handleInput(Message msg) {
		// Returns true only for a reply for this screen's guild, which is stored and rendered. A
		// guild id of 0 sets the no-guild title and shows an error on the top screen, and replies
		// for other guilds are ignored; both return false.
		if (msg instanceof ExtendedGuildInfo) {

			ExtendedGuildInfo g = (ExtendedGuildInfo)msg;
			if (g.guildInfo.summary.guildID == 0) {
				// no guild to show
				setTitleText(UiResources.noGuildTitle);
				SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.noGuildMessage);
			} else {
				if (g.guildInfo.summary.guildID == guildId) {
					this.guildInfo = g;
					refreshContent();
					return true;
				}

			}
		} else if (msg instanceof GuildShopInfo) {
			// A shop info update rebuilds the screen but returns false, so the message is not
			// marked as consumed.
			refreshContent();
		}
		return false;
	}
	
	@Override
	public void hide() {
		super.hide();
		// Clears the game's guild-screen flag whenever this screen is hidden.
		SupportUtils.game.setGuildScreenActive(false);
	}

	@Override
	public final void refresh() {
		refreshContent();	
	}

	@Override
	protected final FeatureType getInfoData() {
		return FeatureType.GUILDS;
	}

	@Override
	protected final TextProvider getDetailData() {
		return new TabOptionProvider(this);
	}

	/**
	 * Casts the top screen to this class and expects guildInfo to be loaded. It copies the four
	 * editable settings into the cached info and rebuilds without a new server request.
	 */
	public static void applyGuildUpdate(EditGuildMessage sourceMsg) {
		GuildSummaryScreen screen = (GuildSummaryScreen)SupportUtils.game.getScreenManager().getTopScreen();
		ExtendedGuildInfo gInfo = screen.guildInfo;
		gInfo.guildInfo.minLevel = sourceMsg.minLevel;
		gInfo.guildInfo.newMemberPolicy = sourceMsg.newMemberPolicy;
		gInfo.guildInfo.motto = sourceMsg.motto;
		gInfo.guildInfo.timeZone = sourceMsg.timeZone;
		screen.refreshContent();
	}

	@Override
	public final boolean consumeBackKey() {
		// A user who is in a guild triggers a fresh request for their own guild's info before
		// normal back handling runs.
		if (player.getGuildId() > 0) {
			RequestExtendedGuildInfo request = new RequestExtendedGuildInfo();
			request.guildId = SupportUtils.game.getUser().getGuildId();
			SupportUtils.game.getNetwork().send(request);

		}
		return super.consumeBackKey();

	}

	/**
	 * Builds the leave confirmation; LeaveGuildDecisionListener receives both the screen and the
	 * window to act on the choice.
	 */
	static void showLeaveConfirm(GuildSummaryScreen screen) {
		ConfirmWindow window = new ConfirmWindow(UiResources.leaveGuildTitle.toString(), false);
		window.setTitle(UiResources.leaveGuildTitle).setMessage(UiResources.leaveGuildMessage)
				.setDecisionListener(new LeaveGuildDecisionListener(screen, window)).show();
	}

	/**
	 * Sends the leave request and records the leave time locally at server time without waiting
	 * for a reply.
	 */
	static void leaveGuild(GuildSummaryScreen screen) {
		SupportUtils.game.getNetwork().send(new LeaveGuild());
		screen.player.setTimestamp(com.prirevik.voxelgo.network.messages.TimestampKey.GUILD_LEAVE_TIME, TimeUtil.serverNow());
	}

	/**
	 * Joins the guild shown in guildInfo, so guildInfo must already be loaded. With
	 * refreshAfterJoin it also requests fresh info for this guild, and the reply goes to
	 * MessageReceiveListener.
	 */
	static void joinGuild(GuildSummaryScreen screen, boolean refreshAfterJoin) {
		JoinGuild join = new JoinGuild();
		join.guildID = screen.guildInfo.guildInfo.summary.guildID;
		SupportUtils.game.getNetwork().send(join);
		if (refreshAfterJoin) {
			RequestExtendedGuildInfo request = new RequestExtendedGuildInfo();
			request.guildId = screen.guildId;
			request.addHandler(ExtendedGuildInfo.class, new MessageReceiveListener(screen, request));
			SupportUtils.game.getNetwork().send(request);
		}
	}

	@Override
	protected final boolean showsFrame() {
		return false;
	}
}
