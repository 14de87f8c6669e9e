/*
 * Builds the detail card for one battle mode: its icon, name and description, a hero preview, the
 * reward grid, a status button with its countdown and attempts, and a reset-item button. show
 * stores the mode, difficulty and unit state, then calls rebuild, which clears every child and
 * recreates the whole layout from current player data and the primary event config. act runs once
 * per frame but only does work once a second, when it rebuilds or relabels. The tap listeners read
 * the package-visible item and ownership fields, so those must be set before any tap.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.collect.CollectionUtil;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayData;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayDataUtil;
import com.prirevik.voxelgo.game.objects.ObjectFilter;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.util.UserPreference;
import app.SupportUtils;

import java.util.EnumSet;
import java.util.Set;

public final class ItemDetailPanel extends Stack {
	
	/**
	 * Difficulty passed to createIcon when the mode's environment image is built.
	 */
	private ModeDifficulty gameData;
	
	private VisibleClickListener itemListener;
	
	/**
	 * Unit state handed to HeroPreview; act reuses it when it calls rebuild.
	 */
	private UnitType state = UnitType.GIRL_BACK_HOME;
	
	@SuppressWarnings("unused")
	private boolean ready = false;
	/**
	 * Set while a cooldown is still running, so that act rebuilds exactly once after the cooldown
	 * ends.
	 */
	private boolean needsRefresh = false;
	/**
	 * Package-visible because ItemTapListener reads it; rebuild replaces it with the current
	 * primary config each time.
	 */
	EventBonusManager ownership;
	
	private AtlasSkin screen;
	/**
	 * Package-visible because ResetClickListener reads it to check whether this mode can be reset.
	 */
	BattleMode item;
	
	private WrappedTextButton priceLabel;

	/**
	 * Starts at 0, so the first act call after construction passes the one-second check at once.
	 */
	private long lastRefreshTime;

	public ItemDetailPanel(AtlasSkin skin) {
		this.screen = skin;
	}
	
	public final void show(BattleMode item, ModeDifficulty starLevel, UnitType unlockedState, boolean ready) {
		this.clearChildren();
		this.item = item;
		this.gameData = starLevel;
		this.state = unlockedState;
		this.ready = ready;
		// A mode with no cooldown key is treated as having a cooldown end of 0, which is always in
		// the past.
		AttackType cooldownKey = GameModes.getCooldownKey(item);
		long cooldownEnd;
		if (cooldownKey == null) {
			cooldownEnd = 0;
		} else {
			cooldownEnd = SupportUtils.game.getUser().getCurrency(cooldownKey);
		}
		// The cooldown end is captured once here, and rebuild reuses this listener, so the
		// listener keeps this value until show runs again.
		this.itemListener = new ItemTapListener(this, this.item, cooldownEnd);
		
		this.add(WidgetFactory.padded(
				 WidgetFactory.sunkenPanel(this.screen), UiIconPaths.scaleDp(10)));
		
		this.setTouchable(Touchable.enabled);
		
		this.rebuild(unlockedState);
	}

	/**
	 * Rebuilds the whole card from scratch, so it can be called repeatedly; every child widget and
	 * the price button are recreated on each call.
	 */
	private void rebuild(UnitType unlockedState) {
		ownership = EventSchedules.getPrimaryConfig();
		this.clearChildren();
		boolean available = UiIconPaths.isChallengeAvailable(this.item, ownership);
		Stack infoStack = new Stack();
		TintedImage icon = createIcon(this.item, this.gameData);
		// createIcon returns null when the environment has no atlas path; the icon layer is then
		// left out and the stack stays empty.
		if (icon != null) {
			icon.setDesaturated(!available);
			infoStack.add(icon);
		}
		this.add(infoStack);
		
		Table infoTable = new Table();
		infoTable.defaults().expand().top();
		
		DistanceFieldLabel title = WidgetFactory.headingLabelAligned(
				DisplayStringUtil.gameModeName(this.item), 22, Align.left);
		DistanceFieldLabel subtitle = WidgetFactory.headingLabelColoredAligned(
				DisplayStringUtil.gameModeDescription(this.item), 16, "white", Align.left);
		TintedImage displayIcon = new TintedImage(this.screen.getDrawable(UiIconPaths.getChallengeIconPath(this.item)), 
		        Scaling.fit);
		// The button label is chosen in priority order: ready if the mode is open, then
		// reset-purchase if canRedeem allows it, otherwise a grey status text from getStatusText.
		if (available) {
			this.priceLabel = WidgetFactory.pillButtonSized(this.screen, 
					UiResources.readyText, 16, StandardButtonStyle.BLUE);
			WidgetFactory.redDotOverlay(this.screen, priceLabel);
		} else if (this.canRedeem(this.item)) {
			this.priceLabel = WidgetFactory.pillButtonSized(this.screen,
                    UiResources.resetPurchaseText, 16, StandardButtonStyle.BLUE);
		} else {
			String statusText = this.getStatusText(this.item);
			this.priceLabel = WidgetFactory.pillButtonSized(this.screen, statusText, 14, StandardButtonStyle.GRAY);
		}
		
		if (this.needsPurchase(this.item)) {
			displayIcon.setDesaturated(true);
		} else {
			displayIcon.setDesaturated(false);
		}
		
		// The same listener instance is attached to each newly built button, so a tap always goes
		// to ItemTapListener with this panel as its owner.
		this.priceLabel.addListener(this.itemListener);
		Table showStatus = new Table();
		AttackType cooldownKey = GameModes.getCooldownKey(this.item);
		long cooldownEnd;
		if (cooldownKey == null) {
			cooldownEnd = 0;
		} else {
			cooldownEnd = SupportUtils.game.getUser().getCurrency(cooldownKey);
		}
		Table resetInfo = null;
		// The countdown row appears only while the stored cooldown end is later than server time.
		if (cooldownEnd > TimeUtil.serverNow()) {
			Label durationTitle = WidgetFactory.contentLabel(UiResources.timeLeftLabel);
			durationTitle.setAlignment(Align.right);
			CountdownLabel durationLabel = WidgetFactory.counterLabel(cooldownEnd, LabelStyleType.Button, 14, "green");
			durationLabel.setAlignment(Align.left);
			resetInfo = new Table();
			
			resetInfo.add(durationTitle).expandX().right().width(UiIconPaths.widthPercent(30)).padRight(UiIconPaths.scaleDp(1.5f));
			resetInfo.add(durationLabel).expandX().left().width(UiIconPaths.widthPercent(27)).padLeft(UiIconPaths.scaleDp(1.5f));
			
			showStatus.add(resetInfo).expandX().fillX().center();
			showStatus.row();
		}
		String resetCounterKey = GameModes.getPlayCounterKey(this.item);
		// The attempts row needs both a play-counter key and an open mode; if either is missing,
		// showStatus may hold only the countdown row or nothing at all.
		if (resetCounterKey != null) {
			if (GameModes.isAvailable(this.item, SupportUtils.game.getUser(), ownership)) {
				int totalAvailable = DailyLimits.getDailyUsesLeft(SupportUtils.game.getUser(), 
	                    resetCounterKey, ownership);
				int remainingAttempts = DailyLimits.getRemainingChances(SupportUtils.game.getUser(), 
	                    resetCounterKey, ownership);
				String remainingText = UiResources.progressText.format(
	                    "bright_blue", 
	                    remainingAttempts, totalAvailable);
				Label remainingLabel = WidgetFactory.contentLabel(remainingText);
				// A negative remaining count blanks the label rather than showing a negative
				// fraction.
				if (remainingAttempts < 0) {
					remainingLabel.setText("");
				}
				Table attemptsTable = new Table();
				// A bonus is active when the primary config's active keys contain this mode; in
				// that case a plus icon and a hint line are added.
				boolean isBonusActive = EventSchedules.getPrimaryConfig().getActiveKeys().contains(this.item);
				if (isBonusActive) {
					Image plusIcon = new Image(this.screen.getDrawable("common/common/plus_sign"), Scaling.fit);
					attemptsTable.add(plusIcon).size(UiIconPaths.scaleDp(15)).right().padRight(UiIconPaths.scaleDp(3));
				}
				attemptsTable.add(remainingLabel);
				showStatus.add(attemptsTable).expandX();
				showStatus.row();
				if (isBonusActive) {
				    Label hintLabel = WidgetFactory.buttonLabelColored(
				            UiResources.hintText, 
				            14, "yellow");
				    showStatus.add(hintLabel).expandX().center();
				    showStatus.row();
				}
				// With no attempts left, the countdown row is hidden even while the cooldown is
				// running.
				if (remainingAttempts == 0 && resetInfo != null) {
					resetInfo.setVisible(false);
				}
			}
		}
		Stack displayStack = new Stack();
		Table displayTable = new Table();
		displayTable.add(displayIcon).expand().fill();
		displayStack.add(displayTable);
		
		Table textTable = new Table();
		textTable.add(title).width(UiIconPaths.widthPercent(60)).expandX().fillX().top().padTop(UiIconPaths.scaleDp(3));
		textTable.row();
		textTable.add(subtitle).width(UiIconPaths.widthPercent(60)).expandX().left();
		Table iconInfoTable = new Table();
		iconInfoTable.add(displayStack).size(UiIconPaths.scaleDp(80)).expandX().left().padTop(UiIconPaths.scaleDp(5));
		iconInfoTable.add(textTable).padLeft(UiIconPaths.scaleDp(5));
		infoTable.add(iconInfoTable).expand().top();
		
		infoTable.row();
		HeroPreview heroPreview = new HeroPreview(this.screen, unlockedState);
		heroPreview.updateCameraPosition(!available);
		
		Table heroDisplay = new Table();
		heroDisplay.add(heroPreview).expand().fill().size(UiIconPaths.scaleDp(250)).padBottom(UiIconPaths.scaleDp(70));
		infoTable.add(heroDisplay).expand().top().expandX().fillX().height(UiIconPaths.heightPercent(25));
		
		infoTable.row();
		iconInfoTable.toFront();
		
		Table rewardsTable = new Table();
		// Each reward filter is sorted into one of three sets by kind, and sets drop duplicates; a
		// filter that matches none of the three kinds is ignored.
		Set<LootItemKind> targetTypes = CollectionUtil.noneOf(LootItemKind.class);
		Set<ResourceType> teamTypes = EnumSet.<ResourceType>noneOf(ResourceType.class);
		Set<EmberShardType> modeTypes = EnumSet.<EmberShardType>noneOf(EmberShardType.class);
		PlayerData player = SupportUtils.game.getUser();
		Iterable<ObjectFilter> filters = GameModes.getRewardObjects(player, this.item, UserPreference.getChallengeDifficulty(this.item),
				EventBonusManager.instance);

		for (ObjectFilter filter : filters) {

			if (filter.isTargetTypeOnly()) {
				targetTypes.add(filter.targetType);
			} else if (filter.isTeamTypeOnly()) {
				teamTypes.add(filter.teamType);
			} else if (filter.isModeTypeOnly()) {
				modeTypes.add(filter.modeType);
			}
		}
		
		Table gridTable = new Table();
		// colCount carries over between the three loops, so resources, item kinds and shards flow
		// into one grid. Because the check is > 6, a new row starts only when the count reaches 7,
		// so each row holds up to seven icons.
		int colCount = 0;
		int maxCols = 6;
		for (ResourceType resourceType : teamTypes) {
		    if (colCount > maxCols) {
		        gridTable.row();
		        colCount = 0;
		    }
		    RewardDrop drop = new RewardDrop();
		    drop.resourceType = resourceType;
		    ItemIcon2 rewardIcon = new ItemIcon2(this.screen, drop);
		    // Drop counts come from the config captured at the start of rebuild, not from
		    // EventBonusManager.instance, which is used only for the filter lookup.
		    rewardIcon.setDropCount(this.ownership.getDungeonDropCount(this.item, drop.resourceType));
		    rewardIcon.enableTooltip(true);
		    rewardIcon.setHighlighted(!available);
		    gridTable.add(rewardIcon).size(UiIconPaths.scaleDp(40)).pad(UiIconPaths.scaleDp(3));
		    colCount++;
		}
		
		for (LootItemKind itemKind : targetTypes) {
		    if (colCount > maxCols) {
		        gridTable.row();
		        colCount = 0;
		    }
		    RewardDrop drop = new RewardDrop();
		    drop.itemType = itemKind;
		    ItemIcon2 rewardIcon = new ItemIcon2(this.screen, drop);
		    rewardIcon.setDropCount(this.ownership.getDungeonDropCount(this.item, drop.itemType));
		    rewardIcon.enableTooltip(true);
		    rewardIcon.setHighlighted(!available);
		    gridTable.add(rewardIcon).size(UiIconPaths.scaleDp(40)).pad(UiIconPaths.scaleDp(3));
		    colCount++;
		}
		
		for (EmberShardType shardType : modeTypes) {
		    if (colCount > maxCols) {
		        gridTable.row();
		        colCount = 0;
		    }
		    RewardDrop drop = new RewardDrop();
		    drop.emberShardData.type = shardType;
		    ItemIcon2 rewardIcon = new ItemIcon2(this.screen, drop);
		    rewardIcon.setDropCount(this.ownership.getDungeonEmberShardCount(this.item, shardType));
		    rewardIcon.enableTooltip(true);
		    rewardIcon.setHighlighted(!available);
		    gridTable.add(rewardIcon).size(UiIconPaths.scaleDp(40)).pad(UiIconPaths.scaleDp(3));
		    colCount++;
		}
		
		rewardsTable.add(gridTable).padTop(UiIconPaths.scaleDp(-5)).padBottom(UiIconPaths.scaleDp(5));
		rewardsTable.row();
		infoTable.add(rewardsTable).expandX().top().padBottom(UiIconPaths.scaleDp(25));
		
		infoTable.row();
		Table actionTable = new Table();
		actionTable.add(this.priceLabel).minWidth(UiIconPaths.widthPercent(35));
		actionTable.row();
		
		// When the mode is closed and no cooldown is running, the weekday hint listing its open
		// slots replaces the status table. In every other case the status table is shown.
		if (!available && cooldownEnd < TimeUtil.serverNow()) {
			String dayNames = TimeUtil.weekdayNames(GameModes.getOpenSlots(this.item).iterator().toArray().items);
			String availableText = UiResources.weekdayHint.format(dayNames);
			actionTable.add(WidgetFactory.contentLabelSized(availableText, 12));
			actionTable.row();
			actionTable.add(this.createResetButton()).expandX().minWidth(UiIconPaths.scaleDp(100)).right().padRight(UiIconPaths.scaleDp(10));
			actionTable.row();
		} else {
			actionTable.add(showStatus).top();
			actionTable.row();
			actionTable.add(this.createResetButton()).expandX().minWidth(UiIconPaths.scaleDp(100)).right().padRight(UiIconPaths.scaleDp(10));
		}
		
		// The negative top pad equals the price button's preferred height and pulls the action
		// area up by that amount.
		infoTable.add(actionTable).expandX().fillX().top().padTop(-this.priceLabel.getPrefHeight()).padBottom(UiIconPaths.scaleDp(UiIconPaths.scaleDp(40)));
		this.add(infoTable);
		
	}

	private Button createResetButton() {
		// The button turns blue only when the player holds at least one reset item and this mode
		// has something to reset; the listener is attached in either case.
		boolean hasItems = SupportUtils.game.getUser().getItemCount(LootItemKind.CHALLENGE_RESET) > 0
                && ItemUsage.hasResettableChallenges(SupportUtils.game.getUser(), EnumSet.of(this.item));
		// Sizes computed here are not passed to the button.
		UiIconPaths.scaleDp(30);
		UiIconPaths.scaleDp(8);
		Button resetButton = WidgetFactory.playerButton(this.screen, 
		        LootItemKind.CHALLENGE_RESET, 
		        UiResources.resetLabel.toString(), 
		        hasItems ? StandardButtonStyle.BLUE : StandardButtonStyle.GRAY);
		resetButton.addListener(new ResetClickListener(this));
		return resetButton;
	}
	
	@Override
	public final void act(float stageRef) {
		super.act(stageRef);
		// The once-a-second check uses wall-clock millis, while the availability checks use server
		// time.
		if (System.currentTimeMillis() - this.lastRefreshTime >= 1000L) {
			// If the event config has expired, a full rebuild replaces the layout; otherwise only
			// the price button's text is refreshed.
			if (this.ownership != null && !this.ownership.isActiveAt(TimeUtil.serverNow())) {
				this.rebuild(this.state);
			} else if (this.priceLabel != null) {
				this.priceLabel.setText(this.getStatusText(this.item));
			}
			
			this.lastRefreshTime = System.currentTimeMillis();
			AttackType cooldownKey = GameModes.getCooldownKey(this.item);
			long cooldownEnd;
			if (cooldownKey == null) {
				cooldownEnd = 0;
			} else {
				cooldownEnd = SupportUtils.game.getUser().getCurrency(cooldownKey);
			}
			// Example: if the cooldown ends at time T, every tick before T sets needsRefresh, the
			// first tick after T rebuilds and clears it, and later ticks do nothing more.
			if (cooldownEnd < TimeUtil.serverNow()) {
				if (this.needsRefresh) {
					this.rebuild(this.state);
				}
				this.needsRefresh = false;
			} else {
				this.needsRefresh = true;
			}
		}

	}

	/**
	 * Returns true when the mode is closed, has no attempts left, or is still cooling down. A mode
	 * with no play-counter key counts as zero remaining, so it also returns true.
	 */
	private boolean needsPurchase(BattleMode item2) {
		if (!GameModes.isAvailable(item2, SupportUtils.game.getUser(), ownership)) {
			return true;
		}
		String dailyCountKey = GameModes.getPlayCounterKey(item2);
		int limit = (dailyCountKey == null) ? 0 : DailyLimits.getRemainingChances(SupportUtils.game.getUser(), dailyCountKey, ownership);
		
		if (limit == 0) {
			return true;
		}
		AttackType cooldownKey = GameModes.getCooldownKey(item2);
		long cooldownLeft = (cooldownKey == null) ? 0 : SupportUtils.game.getUser().getCurrency(cooldownKey) - TimeUtil.serverNow();
		if (cooldownLeft > 0) {
			return true;
		}
		return false;
	}

	/**
	 * True only for an open mode with zero remaining plays whose reset counter is below a positive
	 * daily reset limit. For example, with a limit of 2, one reset used gives true and two resets
	 * used gives false.
	 */
	final boolean canRedeem(BattleMode item) {
		if (GameModes.isAvailable(item, SupportUtils.game.getUser(), ownership)) {
			String dailyCountKey = GameModes.getPlayCounterKey(item);
			int limit = (dailyCountKey == null) ? 0 : DailyLimits.getRemainingChances(SupportUtils.game.getUser(), dailyCountKey, ownership);
			
			if (limit == 0) {
				String resetKey = GameModes.getResetCounterKey(item);
				int resetLimit = DailyLimits.getDailyUsesLeft(SupportUtils.game.getUser(), resetKey, ownership);
				int currentResets = SupportUtils.game.getUser().getStringCounter(resetKey);
				if (resetLimit > 0 && currentResets < resetLimit) {
					return true;
				}
			}
		}
		return false;
	}

	private String getStatusText(BattleMode item) {
		if (!GameModes.isAvailable(item, SupportUtils.game.getUser(), ownership)) {
			// Day numbers are compared directly. A next open day of 0 means no open slot was
			// found.
			int currentDay = TimeUtil.getDayOfWeek(SupportUtils.game.getUser());
			int nextOpenDay = GameModes.findFirstOpenSlot(item, SupportUtils.game.getUser());
			if (nextOpenDay == 0) {
				return UiResources.notStartedText.toString();
			}
			// For example, current day 3 with next day 4, or current day 7 with next day 1,
			// chooses the starts-today text. Any other pair gets the weekday-name text.
			if (nextOpenDay == currentDay + 1 || (nextOpenDay == 1 && currentDay == 7)) {
				return UiResources.startsTodayText.toString();
			}
			return UiResources.startsInText.format(TimeUtil.weekdayName(nextOpenDay));
		}
		if (this.canRedeem(item)) {
			return UiResources.resetPurchaseText.toString();
		}
		return UiResources.readyText.toString();
	}

	/**
	 * Resolves the mode's environment display through a session created for the current player,
	 * loads its atlas through the asset manager, and then looks up the region. The drawable is
	 * named "atlasPath:regionName".
	 */
	public static TintedImage createIcon(BattleMode pvm, ModeDifficulty gameData) {
		EnvironmentDisplayData display = EnvironmentDisplayDataUtil.getEnvironmentData(
		        GameModes.createSession(SupportUtils.game.getUser(), pvm, gameData));
		
		if (display.atlasRegion.getAtlasPath() == null) {
			return null;
		}
		
		// Loading must come before get, because the atlas is fetched from the asset manager by its
		// path.
		SupportUtils.game.getAssetManager().loadDisplay(display, ModeConstants.FIRST);
		TextureAtlas atlas = SupportUtils.game.getAssetManager().get(
		        display.atlasRegion.getAtlasPath(), TextureAtlas.class);
		TextureAtlas.AtlasRegion region = atlas.findRegion(display.atlasRegion.getRegionName());
		TextureRegionDrawable drawable = new TextureRegionDrawable(region);
		drawable.setName(display.atlasRegion.getAtlasPath() + ":" + display.atlasRegion.getRegionName());
		
		TintedImage icon = new TintedImage(drawable, Scaling.stretch);
		icon.setTinted(true);
		return icon;
	}

}
