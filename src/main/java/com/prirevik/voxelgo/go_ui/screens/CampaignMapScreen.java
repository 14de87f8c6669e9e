package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.combat.RewardEntry;
import com.prirevik.voxelgo.game.combat.VipBenefits;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats$CampaignLevelStats;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.ObjectFilter;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.CampaignNode;
import com.prirevik.voxelgo.go_ui.widgets.CampaignStageTable;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.go_ui.widgets.UnitRowTable;
import com.prirevik.voxelgo.go_ui.dialogs.PurchaseDialog;
import com.prirevik.voxelgo.go_ui.windows.PromptWindow;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Detail screen for one campaign level: map with only that level's node, enemy units, rewards, and
 * raid, buff and fight controls along the bottom.
 */
public class CampaignMapScreen extends HeaderScrollScreen {

	private ScrollPane scrollPane;
	private Container<WidgetGroup> actionContainer;
	private Container<WidgetGroup> raidContainer;

	CampaignStageTable stageTable;
	EventBonusManager eventBonus = EventSchedules.getPrimaryConfig();

	BattleMode mode;
	int chapter;
	int level;

	private LootItemKind highlightItem;

	public CampaignMapScreen(BattleMode mode, int chapter, int level, LootItemKind highlightItem) {
		super("CampaignLevelInfoScreen", UiResources.CAMPAIGN_LEVEL_INFO_TITLE);
		this.mode = mode;
		this.chapter = chapter;
		this.level = level;
		this.highlightItem = highlightItem;
		RewardEntry levelEntry = CampaignManager.findNextLevel(SupportUtils.game.getUser(), mode);
		// Only when the opened level differs from the next unplayed one, or an item is being
		// highlighted, is every open CampaignScreen told to select this level.
		if (levelEntry.amount != chapter || levelEntry.level != level || highlightItem != null) {
			for (BaseScreen screen : SupportUtils.game.getScreenManager().getScreenStack()) {
				// Every CampaignScreen on the screen stack is updated, not just the first one
				// found.
				if (screen instanceof com.prirevik.voxelgo.go_ui.screens.CampaignScreen) ((com.prirevik.voxelgo.go_ui.screens.CampaignScreen)screen).setCampaign(this.mode, this.chapter, this.level, this.highlightItem);
			}
		}

	}

	@Override
	public final void buildUi() {
		super.buildUi();
		this.headerStack.toFront();
		// In auto-fight the stamina check runs half a second later instead of now; see
		// DelayedStaminaCheck.
		if (SupportUtils.game.autoCampaign) {
			UiIconPaths.runAfterDelay(new DelayedStaminaCheck(this), 0.5f);
		}
	}

	@Override
	public void show() {
		super.show();
		SupportUtils.game.getSoundManager().playMusic(FrameSequences.getPath("campaign_music"));
	}

	/**
	 * True while today's reset count for this level is below the player's daily limit; elite
	 * resets use the reset key, not the attempt key.
	 */
	final boolean hasEliteResetsLeft() {
		final Player player = this.player;
		final String ref = CampaignStats.getEliteResetKey(chapter, level);
		return player.getStringCounter(ref) < DailyLimits.getMaxDailyUses(player, ref);
	}

	/**
	 * Returns the first VIP level above the player's whose ELITE_RESET bonus beats the current
	 * one, or -1 when no level up to the last gives more. For example, at VIP 3 with bonuses
	 * 1,1,1,1,1,2 for levels 0..5, the result is 5.
	 */
	final int findNextVipLevelForElite() {
		int nextLevel = player.getVipLevel();
		final int currentResets = VIPStats.getValue(nextLevel, BonusType.ELITE_RESET);
		while (true) {
			nextLevel += 1;
			if (nextLevel > VIPStats.getMaxLevel()) {
				return -1;
			}
			if (VIPStats.getValue(nextLevel, BonusType.ELITE_RESET) > currentResets) {
				return nextLevel;
			}
		}
	}

	final int getStaminaCost() {
		return CampaignStats.getLevelStats(this.mode).getStaminaCost(this.chapter, this.level);
	}

	@Override
	public final void refreshContent() {
		// Get event config
		eventBonus = EventSchedules.getPrimaryConfig();
		this.pinnedTable.clearChildren();

		// The map keeps a fixed aspect ratio of about 1.5 : 1 and fills the full screen height.
		final float mapWidth = UiIconPaths.heightPercent(100) * 1.49962f;
		final float mapHeight = UiIconPaths.heightPercent(100);

		// Level map, only the current level's node is visible
		stageTable = new CampaignStageTable(this.skin, false, this.mode, this.chapter, highlightItem);
		for (CampaignNode node : stageTable.getStageButtons()) {
			// Nodes for every other level in the chapter stay built but hidden.
			node.setVisible(node.getNode() == level);
		}

		Table mapTable = new HighlightTable(this);
		mapTable.add(stageTable).width(mapWidth).height(mapHeight);

		this.scrollPane = new ScrollPane(mapTable);
		// Removing the listeners stops the user from dragging the map; it is only moved by code
		// below.
		this.scrollPane.clearListeners();

		// Level description
		final Stack titleStack = WidgetFactory.sunkenPanel(this.skin); // Background goes under other widgets

		// Level description label
		Table levelNameTable = new Table();
		levelNameTable.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.campaignDescription(this.mode, this.chapter, this.level), 14, 8)).pad(UiIconPaths.scaleDp(5)).expandX().fillX();
		titleStack.add(levelNameTable);

		// Units in battle
		Array<UnitData> unitsInBattle = new Array<>();

		// Units from the level's formation
		CampaignStats$CampaignLevelStats levelStats = CampaignStats.getLevelStats(this.mode);
		Formation mainFormation = new Formation();
		// The formation layout, unit entries and rarity are all read with the same argument, 2, so
		// the shown units match one wave.
		mainFormation.layout = levelStats.getEnemyFormation(chapter, level, 2);
		for (com.prirevik.voxelgo.game.data.campaign.RewardEntry entry : levelStats.getStageEnemies(chapter, level, 2)) {
			UnitData unitData = new UnitData();
			unitData.setUnitType(entry.reward);
			unitData.setBoosted(entry.visible);
			unitData.setLevel(levelStats.getEnemyLevel(chapter, level, 2));
			unitData.setRarity(levelStats.getEnemyRarity(chapter, level));
			unitData.setStars(levelStats.getEnemyStars(chapter, level));
			// Units are keyed by insertion order (0, 1, 2, ...) before arrange() moves them into
			// their slots.
			mainFormation.units.put(mainFormation.units.size, unitData);
		}
		FormationUtil.arrangeByLine(mainFormation);
		// Only the first line of the formation is read, and empty slots or DEFAULT units are
		// skipped.
		for (int i=0; i< FormationUtil.getLineSize(mainFormation.layout); i++) {
			UnitData unitData = mainFormation.units.get(i);
			if (unitData != null && unitData.getUnitType() != UnitType.DEFAULT) unitsInBattle.add(unitData);
		}

		// Units label
		DistanceFieldLabel waveUnitsMessage = WidgetFactory.titleLabel(UiResources.BATTLE_UNITS);
		Table labelContainer = new Table();
		labelContainer.add(waveUnitsMessage).expand().top().left().padLeft(UiIconPaths.scaleDp(10)).padTop(UiIconPaths.scaleDp(3));

		// Units panel
		Table unitsTable = new Table();
		unitsTable.add(labelContainer).expandX().left().colspan(5);
		unitsTable.row();

		// One sixth of the screen width is the spacing between unit portraits.
		float pad = UiIconPaths.widthPercent(100) / 6f;

		// Units in the battle
		UnitRowTable bossesTable = new UnitRowTable(this.skin, new PanelProvider(this));
		List<UnitData> unitList = new ArrayList<>();
		for (UnitData unit : unitsInBattle) unitList.add(unit);
		bossesTable.setUnits(unitList, BattleMode.DEFAULT, true, pad, UiIconPaths.scaleDp(-5));
		unitsTable.add(bossesTable).left();

		final Stack unitTableStack = WidgetFactory.sunkenPanel(this.skin);
		unitTableStack.add(unitsTable);

		// Rewards
		DistanceFieldLabel rewardsMessage = WidgetFactory.titleLabel(UiResources.REWARDS);
		Table rewardsLabelContainer = new Table();
		rewardsLabelContainer.add(rewardsMessage).expand().top().left().padLeft(UiIconPaths.scaleDp(10)).padTop(UiIconPaths.scaleDp(3));

		// Rewards icons
		Table rewardsTable = new Table();
		rewardsTable.padBottom(UiIconPaths.scaleDp(5));
		rewardsTable.add(rewardsLabelContainer).expandX().left().colspan(4);
		rewardsTable.row();

		// The header buff is the larger of the event drop multiplier and the item boost. The
		// values 2, 3 and 4 map to the x2, x3 and x4 labels; any other value shows no buff.
		final int maxBoost = Math.max(this.eventBonus.getRewardMultiplierForItem(this.mode, LootItemKind.NONE), ItemUsage.getDoubleDropsMultiplier(this.player, this.mode, this.eventBonus));
		final boolean hasExtremeBoost = maxBoost == 2;
		final boolean hasAdvancedBoost = maxBoost == 3;
		final boolean hasBasicBoost = maxBoost == 4;

		// The rewards grid has four slots. Each icon uses one slot and the rest become spacers, so
		// a level with one drop gets three spacers. Once more than four icons are added, the count
		// goes negative and no spacers are added.
		int rewardsRemaining = 4;
		int rewardsBoost = 1;
		for (ObjectFilter drop : CampaignStats.rollCampaignRewards(player, mode, chapter, level, eventBonus)) {
			ItemIcon2 icon = new ItemIcon2(this.skin, drop.toMessage());
			// Each icon uses its own drop kind for the event multiplier, so it can differ from the
			// header's maxBoost.
			icon.setDropCount(Math.max(this.eventBonus.getRewardMultiplierForItem(this.mode, drop.targetType), ItemUsage.getDoubleDropsMultiplier(this.player, this.mode, this.eventBonus)));
			icon.enableTooltip(true);

			rewardsTable.add(icon).size(UiIconPaths.scaleDp(50)).padRight(UiIconPaths.scaleDp(4)).padTop(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(5));
			// After every fourth regular drop a new row starts.
			if (rewardsBoost % 4 == 0) rewardsTable.row();

			rewardsRemaining--;
			rewardsBoost++;
		}

		Array<LootItemKind> firstDrops = new Array<>();
		CampaignStats.getLevelStats(this.mode).fillPrimaryLoot(chapter, level, firstDrops);
		for (LootItemKind first : firstDrops) {
			// First-clear drops show the replacement item when one is defined, and keep the
			// original kind when the replacement is DEFAULT.
			LootItemKind replacement = ItemStats.getShardForItem(first);
			if (replacement != LootItemKind.DEFAULT) {
				first = replacement;
			}
			ItemIcon2 icon = new ItemIcon2(this.skin, AdNetwork.createDrop(first, 1));
			icon.setDropCount(Math.max(this.eventBonus.getRewardMultiplierForItem(this.mode, first), ItemUsage.getDoubleDropsMultiplier(this.player, this.mode, this.eventBonus)));
			icon.enableTooltip(true);

			rewardsTable.add(icon).size(UiIconPaths.scaleDp(50)).expand().fill().uniform().padLeft(UiIconPaths.scaleDp(4)).padRight(UiIconPaths.scaleDp(4));
			rewardsRemaining--;
		}

		// Fill out rewards table with spacers
		for (int ii = 0; ii < rewardsRemaining; ii++) {
			rewardsTable.add().expand().fill().uniform().padLeft(UiIconPaths.scaleDp(4)).padRight(UiIconPaths.scaleDp(4));
		}
		rewardsTable.add().expandY();

		final Stack rewardsTableStack = WidgetFactory.sunkenPanel(this.skin);
		rewardsTableStack.add(rewardsTable);

		// Raid button
		raidContainer = new Container<>();
		raidContainer.fillX();
		Table raidTable = new Table();
		raidTable.add(raidContainer).expandX().fillX();
		raidTable.row();
		// A blank label gives the raid column a second row, matching the height of the action
		// column's info line.
		raidTable.add(WidgetFactory.contentLabelSized(" ", 14));

		// Action button
		actionContainer = new Container<>();
		actionContainer.fillX();

		// Active drop boost and the time it has left
		final Table buffTable = new Table();

		CampaignNode selectedNode = null;
		if (hasExtremeBoost) {
			// For the x2 boost the countdown uses the event end time when one exists, otherwise
			// the item boost's time left. The x3 and x4 boosts only show an event countdown.
			CountdownLabel countDown = this.eventBonus.getFirstEntry(this.mode) != null ?
				WidgetFactory.counterLabel(EventSchedules.getPlayerEndTime(this.eventBonus.getFirstEntry(this.mode)), LabelStyleType.Heading, 14, "green")
				: WidgetFactory.counterLabel(ItemUsage.getDoubleDropsRemaining(this.player, this.mode, this.eventBonus), LabelStyleType.Heading, 14, "green");
			buffTable.add(WidgetFactory.contentLabelColored(UiResources.BOOST_X2, 14, "green"));
			buffTable.row();
			buffTable.add(countDown);
		} else if (hasAdvancedBoost) {
			CountdownLabel countDown = this.eventBonus.getFirstEntry(this.mode) != null ?
				WidgetFactory.counterLabel(EventSchedules.getPlayerEndTime(this.eventBonus.getFirstEntry(this.mode)), LabelStyleType.Heading, 14, "green")
				: null;
			buffTable.add(WidgetFactory.contentLabelColored(UiResources.BOOST_X3, 14, "green"));
			buffTable.row();
			if (countDown != null) buffTable.add(countDown);
		} else if (hasBasicBoost) {
			CountdownLabel countDown = this.eventBonus.getFirstEntry(this.mode) != null ?
				WidgetFactory.counterLabel(EventSchedules.getPlayerEndTime(this.eventBonus.getFirstEntry(this.mode)), LabelStyleType.Heading, 14, "green")
				: null;
			buffTable.add(WidgetFactory.contentLabelColored(UiResources.BOOST_X4, 14, "green"));
			buffTable.row();
			if (countDown != null) buffTable.add(countDown);
		}

		// Bottom left, raid, bottom middle, buffs, bottom right, action
		Table bottomTable = new Table();
		bottomTable.add(raidTable).width(UiIconPaths.scaleDp(100));
		bottomTable.add(buffTable).expandX().fillX().top();
		bottomTable.add(actionContainer).width(UiIconPaths.scaleDp(100));

		// Level name background
		final Stack levelNameStack = new Stack();
		// The level name background is a half-transparent dark blue; the values are RGBA from 0 to
		// 1.
		levelNameStack.add(WidgetFactory.whiteSquareRgba(this.skin, 0.161f, 0.224f, 0.322f, 0.5f));

		// Level name
		DistanceFieldLabel info = WidgetFactory.contentLabelSized(DisplayStringUtil.campaignName(mode, chapter, level), 18);
		Table infoContainer = new Table();
		infoContainer.add(info).expandX().left().pad(UiIconPaths.scaleDp(5)).padLeft(UiIconPaths.scaleDp(10));
		levelNameStack.add(infoContainer);

		// Add pieces to the stack, including the stack with the level name
		Stack infoStack = new Stack();
		infoStack.add(this.scrollPane);
		infoStack.add(new Container<WidgetGroup>(levelNameStack).fillX().bottom());

		// Header shadow
		final Image shadowImage = new Image(this.skin.getDrawable("common/common/shadow_top"));
		shadowImage.getColor().a = 0.6f;
		Table shadowContainer = new Table();
		shadowContainer.add(shadowImage).expand().top().padTop(UiIconPaths.scaleDp(0)).fillX().height(UiIconPaths.scaleDp(5));
		infoStack.add(shadowContainer);

		// Holds all the rows together
		Table infoTable = new Table();
		infoTable.add(infoStack).expandX().fillX().height(UiIconPaths.heightPercent(28)).top();
		infoTable.row();
		infoTable.add(new Image(skin.getDrawable("base/panels/panel_shadow"))).expandX().fillX();
		infoTable.row();
		// These defaults only apply to rows added after this point, so the map and the shadow
		// above keep no side padding.
		infoTable.defaults().expandX().fillX().padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10)).space(UiIconPaths.scaleDp(10));

		// Level description
		infoTable.add(titleStack);
		infoTable.row();
		// Units
		infoTable.add(unitTableStack).fillY().expandY();
		infoTable.row();
		// Rewards
		infoTable.add(rewardsTableStack).fillY().expandY();
		// Padding
		infoTable.row();
		// This empty cell takes the spare height so the bottom row sits at the bottom of the
		// screen.
		infoTable.add().expand().space(0);
		// Bottom row
		infoTable.row();
		infoTable.add(bottomTable).expandX().fillX();

		this.pinnedTable.add(infoTable).expand().fill();

		// The primary button for the screen, FIGHT!
		Button fightButton = WidgetFactory.resourceRewardButton(this.skin, UiResources.FIGHT,
			ResourceType.STAMINA, this.getStaminaCost(), StandardButtonStyle.GREEN);
		fightButton.addListener(new StaminaCheckClickListener(this, fightButton));
		fightButton.setTutorialName(TutorialTarget.FIGHT_BUTTON.toString());

		// Reset (for elites)
		Button resetButton = WidgetFactory.resourceRewardButton(
				this.skin,
				UiResources.RESET,
				ResourceType.DIAMONDS,
				CampaignManager.getEliteResets(SupportUtils.game.getUser(), this.chapter, this.level),
				this.hasEliteResetsLeft() ? StandardButtonStyle.BLUE : StandardButtonStyle.GRAY
		);
		resetButton.addListener(new EliteResetClickListener(this));

		Label eliteInfoMessage = WidgetFactory.contentLabelSized("", 14);

		// The elite attempt label shows the attempt count from getEliteResetsUsed against the
		// daily attempt limit.
		if (this.mode == BattleMode.CAMPAIGN_ELITE) {
			final String ref = CampaignStats.getLevelKey(BattleMode.CAMPAIGN_ELITE, this.chapter, this.level);
			eliteInfoMessage.setText(UiResources.ELITE_ATTEMPTS.format(getEliteResetsUsed(), DailyLimits.getDailyCategory(player, ref)));
		}

		// On an elite level whose count is at zero the reset button takes the fight button's place,
		// or a gray fight button when no reset is left and no higher VIP level gives more
		if (this.mode == BattleMode.CAMPAIGN_ELITE && getEliteResetsUsed() == 0 && (!this.hasEliteResetsLeft() && findNextVipLevelForElite() <= 0)) {
			fightButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.FIGHT, StandardButtonStyle.GRAY);
			fightButton.addListener(new ShowErrorClickListener(this));
			eliteInfoMessage.setText("");
		} else if (this.mode == BattleMode.CAMPAIGN_ELITE && getEliteResetsUsed() == 0) {
			// The reset button's listener is kept, so the action opens the reset flow instead of
			// starting a fight.
			fightButton = resetButton;
		}

		Table actionTable = new Table();
		actionTable.add(fightButton).expandX().fillX();
		actionTable.row();
		actionTable.add(eliteInfoMessage);

		this.actionContainer.setActor(actionTable);

		// No action button for a level that is not valid but already has stars, unless the campaign is unlocked
		if (!CampaignManager.isValidLevel(this.mode, this.chapter, this.level) && CampaignManager.getStars(this.player, this.mode, this.chapter, this.level) > 0
				&& !SupportUtils.game.getUser().hasAccountFlag(AccountFlag.CAMPAIGN_UNLOCKED) ) actionTable.clearChildren();

		// Raid button
		boolean isVIP7 = SupportUtils.hasRaidTicketPerk(SupportUtils.game.getGuild()) || VipBenefits.isVipUnlocked(this.player, BonusType.FREE_RAIDS);

		int stars = CampaignManager.getStars(this.player, this.mode, this.chapter, this.level);

		// Elite raids are limited by the elite attempt count; otherwise raids are unlimited for
		// isVIP7, or limited by the number of raid tickets.
		long raidsLeft = this.mode == BattleMode.CAMPAIGN_ELITE ? getEliteResetsUsed() : isVIP7 ? Integer.MAX_VALUE : SupportUtils.game.getUser().getResource(ResourceType.RAID_TICKETS);
		long myTickets = SupportUtils.game.getUser().getResource(ResourceType.RAID_TICKETS);

		Button buttonToUse = WidgetFactory.pillButtonStyled(
				this.skin,
				UiResources.RAID,
				stars < 3 || raidsLeft == 0 || (myTickets == 0 && !isVIP7) ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE
		);
		buttonToUse.addListener(new SweepClickListener(this, stars, myTickets, isVIP7));

		if (CampaignManager.isValidLevel(this.mode, this.chapter, this.level)) {
			this.raidContainer.setActor(buttonToUse);
		} else {
			this.raidContainer.setActor(null);
		}

		// Layout must be checked first so that node positions are final before scrolling to them.
		this.mainStack.validate();

		// Scroll to the node of the current level
		for (CampaignNode node : stageTable.getStageButtons()) {
			if (node.getNode() == level) selectedNode = node;
		}

		if (selectedNode != null) {
			final Vector2 vec = selectedNode.localToAscendantCoordinates(stageTable, new Vector2());
			// Centers the scroll on the current level's node on both axes, and updateVisualScroll
			// skips the scroll animation.
			this.scrollPane.scrollTo(vec.x, vec.y, selectedNode.getWidth(), selectedNode.getHeight(), true, true);
			this.scrollPane.updateVisualScroll();
		}

		// The header goes back in front, because the rebuilt content was added after it.
		this.headerStack.toFront();

	}

	final int getEliteResetsUsed() {
		final String ref = CampaignStats.getLevelKey(BattleMode.CAMPAIGN_ELITE, this.chapter, this.level);
		return this.player.getTempCounter(ref);
	}

	@Override
	protected final EnumSet<ResourceType> deactivate() {
		return EnumSet.of(ResourceType.DIAMONDS, ResourceType.GOLD, ResourceType.STAMINA);
	}

	final void startLevel() {
		SupportUtils.game.getScreenManager().showScreen(new CampaignLevelScreen(this.mode, this.chapter, this.level, this.eventBonus));
	}

	final void openEliteResetWindow() {
		new PurchaseDialog(this.chapter, this.level).show().setCloseCallback(new RefreshCallback2(this));
	}

	final void showPromptWindow() {
		RefreshCallback2 callback = new RefreshCallback2(this);
		new PromptWindow(callback).show();
	}

	/**
	 * Always false for this screen.
	 */
	@Override
	public final boolean areWindowsReady() {
		return false;
	}

	@Override
	protected final boolean showsHeader() {
		return true;
	}
}
