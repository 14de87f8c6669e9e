/*
 * Builds one dungeon mode's card as stacked layers: an environment background, a top table with
 * the title, the info button and the lock or description text, an entrance view, and a bottom
 * table with the action controls. Lock state, counts and labels are read from the user once,
 * during construction, and are not recomputed afterwards. Listener classes in this package read
 * the package-private fields (callback, dungeonType, statusByType, refreshButton) to answer taps.
 * setCost works only once the constructor has built costTable.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rule.DropBonus;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayData;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayDataUtil;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.ScaledImage;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.DungeonInfo;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import app.SupportUtils;

import java.util.Map;

public final class DungeonCard extends Stack {
	/**
	 * Receives dungeon selection, start and refresh requests from the card's listeners.
	 */
	DungeonActionCallback callback;
	BattleMode dungeonType;
	/**
	 * Per-mode dungeon status. hasEntries reads this mode's depth from it, and an empty map leaves
	 * out the whole lower control block.
	 */
	Map<BattleMode, DungeonInfo> statusByType;
	/**
	 * Stays null when statusByType is empty; otherwise it is passed to onStart together with the
	 * enter button.
	 */
	Button refreshButton;
	
	private AtlasSkin context;
	/**
	 * Null until the constructor reaches the non-empty-status branch, so setCost must not be
	 * called on a card built with an empty map.
	 */
	private Table costTable;

	public DungeonCard(AtlasSkin context, final BattleMode mode, final Map<BattleMode, DungeonInfo> status, DungeonActionCallback callback) {
		this.context = context;
		this.dungeonType = mode;
		this.statusByType = status;
		this.callback = callback;

		// Chooses the background environment: DUNGEON_BOSS uses DUNGEON_BARRACKS, DUNGEON_EPIC
		// uses DUNGEON_FORGE_EPIC, and every other mode, endless included, uses DUNGEON_ROOM.
		BattleMapType envData;
		switch (mode) {
			case DUNGEON_BOSS:
				envData = BattleMapType.DUNGEON_BARRACKS;
				break;
			case DUNGEON_EPIC:
				envData = BattleMapType.DUNGEON_FORGE_EPIC;
				break;
			default:
				envData = BattleMapType.DUNGEON_ROOM;
				break;
		}
		
		EnvironmentDisplayData envDisplay = EnvironmentDisplayDataUtil.getEnvironmentData(envData);
		
		// bg stays null when the environment data names no atlas path.
		ScaledImage bg = null;
		if (envDisplay.atlasRegion.getAtlasPath() != null) {
			// The environment's display assets are loaded first so that the following get can find
			// the atlas in the asset manager.
			SupportUtils.game.getAssetManager().loadDisplay(envDisplay, ModeConstants.FIRST);
			AtlasRegion atlasRegion = SupportUtils.game.getAssetManager().get(envDisplay.atlasRegion.getAtlasPath(), TextureAtlas.class).findRegion(envDisplay.atlasRegion.getRegionName());
			TextureRegionDrawable drawable = new TextureRegionDrawable(atlasRegion);
			// The drawable is named "atlasPath:regionName".
			drawable.setName(envDisplay.atlasRegion.getAtlasPath() + ":" + envDisplay.atlasRegion.getRegionName());
			bg = new ScaledImage(drawable, Scaling.stretch);
			bg.setTinted(true);
		}
		add(bg);
		
		final Button infoBtn = WidgetFactory.iconButton(context, UiIconPaths.scaleDp(35f), "common/common/icon_info", CircularButtonStyle.BLUE);
		infoBtn.addListener(new DungeonInfoListener(this, mode));

		boolean bossLocked = true;
		boolean orangeUnit = DungeonHelper.hasOrangeHero(SupportUtils.game.getUser());
		SupportUtils.game.getUser().getResource(ResourceType.DUNGEON_EPIC_KEY);
		SupportUtils.game.getUser().getResource(ResourceType.DUNGEON_BOSS_KEY);
		DungeonHelper.getModeMaxFloors(BattleMode.DUNGEON_BOSS);
		// Unlocks only when the user's endless depth reaches the mode's minimum boss level. Epic
		// mode also needs an orange hero. Example: depth 30 against a minimum of 40 keeps the card
		// locked, and depth 40 unlocks boss mode.
		if (DungeonHelper.getEndlessDepth(SupportUtils.game.getUser()) >= DungeonHelper.getMinBossLevel(dungeonType) && (!mode.equals(BattleMode.DUNGEON_EPIC) || !!orangeUnit)) {
			bossLocked = false;
		}

		Table titleTable = new Table();
		// An empty cell as wide as the info button balances the row, so the heading stays centred.
		titleTable.add().width(UiIconPaths.scaleDp(35f));
		titleTable.add(WidgetFactory.headingLabelSized(DisplayStringUtil.gameModeName(mode), 30)).space(UiIconPaths.scaleDp(5f));
		titleTable.add(infoBtn).size(UiIconPaths.scaleDp(35f), UiIconPaths.getScaledHeight(infoBtn.getStyle().up, UiIconPaths.scaleDp(35f)));

		Table topTable = new Table();
		topTable.padTop(UiIconPaths.scaleDp(10f)).padBottom(UiIconPaths.scaleDp(10f));
		topTable.add(titleTable);
		topTable.row();
		// Exactly one line goes under the title. A locked boss card shows the key-required heading
		// plus endless XP icon against the minimum boss level. A locked epic card with no entries
		// shows the locked text if the user has an orange hero, otherwise the unavailable text.
		// Every other case shows the mode description, 150dp wide.
		if (bossLocked && dungeonType.equals(BattleMode.DUNGEON_BOSS)) {
			Table rowTbl = new Table();
			rowTbl.add(WidgetFactory.headingLabelSized(UiResources.bossKeyRequired, 14));
			rowTbl.add(UiIconPaths.createRatioLabelRow(context, UiIconPaths.getCurrencyIcon(DungeonHelper.getEndlessXpResource()), DungeonHelper.getMinBossLevel(mode), 16, false)).padLeft(UiIconPaths.scaleDp(4f));
			topTable.add(rowTbl);
		} else if (bossLocked && dungeonType == BattleMode.DUNGEON_EPIC && !hasEntries()) {
			Table rowTbl = new Table();
			LocalizedText text = orangeUnit ? UiResources.epicLockedText : UiResources.epicUnavailable;
			rowTbl.add(WidgetFactory.headingLabelAligned(text, 14, Align.center)).expandX().fillX();
			topTable.add(rowTbl).expandX().fillX();
		} else {
			topTable.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.gameModeDescription(mode), 14, Align.center)).width(UiIconPaths.scaleDp(150f));
		}		
		topTable.row();
		// The expanding empty cell keeps the title rows at the top of the card.
		topTable.add().expand();

		Table dungeonBg = new Table();
		// The entrance picture depends on both the mode and the lock state.
		dungeonBg.add(new WorldObjectView(context, DungeonHelper.getEntranceType(mode, bossLocked)))
			.expand().fill()
			.size(UiIconPaths.scaleDp(170f));
		Stack dungeonEntrance = new Stack();
		dungeonEntrance.add(dungeonBg);
		
		Table bottomTable = new Table();
		bottomTable.padBottom(UiIconPaths.scaleDp(10f));
		// The expanding empty cell pushes the bottom controls down to the card's lower edge.
		bottomTable.add().expand();
		bottomTable.row();
		// The entry panel appears only for boss mode when this mode's depth is above zero.
		if (mode == BattleMode.DUNGEON_BOSS && hasEntries()) {
			bottomTable.add(new DungeonEntryPanel(context, statusByType.get(mode))).padLeft(UiIconPaths.scaleDp(20f)).padRight(UiIconPaths.scaleDp(20f)).expandX().fillX().padBottom(UiIconPaths.scaleDp(10f));
		}
		bottomTable.row();
		// With an empty status map, none of the controls below are built, and costTable and
		// refreshButton stay null.
		if (!statusByType.isEmpty()) {
			EventSchedules.getContestEvents(SupportUtils.game.getUser());
			// Only the first contest event is read, as the drop bonus source.
			if (!EventSchedules.getContestEvents(SupportUtils.game.getUser()).isEmpty()) {
				SpecialEvent dropBonusEvent = EventSchedules.getContestEvents(SupportUtils.game.getUser()).get(0);
				DropBonus dropBonus = (DropBonus) dropBonusEvent.getComponent(DropBonus.class);
				// The maximum is the bonus value but never below 2; a missing DropBonus component
				// counts as 2. Example: bonus 1 gives 2, and bonus 4 gives 4.
				int maxDrops = Math.max(2, dropBonus != null ? dropBonus.getBonus() : 2);
				Table forceBound = new Table();
				DistanceFieldLabel dungeonMax = WidgetFactory.headingLabelColored(UiResources.maxLabelTwo, 16, "yellow");
				// Only 3 and 4 get their own labels; 2, and any value above 4, keep the two-drop
				// label.
				if (maxDrops == 3) {
					dungeonMax = WidgetFactory.headingLabelColored(UiResources.maxLabelThree, 16, "yellow");
				} else if (maxDrops == 4) {
					dungeonMax = WidgetFactory.headingLabelColored(UiResources.maxLabelFour, 16, "yellow");
				}
				// Counts down to the event's end time for this player.
				CountdownLabel forceBoundCountLabel = WidgetFactory.counterLabel(EventSchedules.getPlayerEndTime(dropBonusEvent), LabelStyleType.Content, 12, "yellow");
				forceBound.add(dungeonMax).center();
				forceBound.row();
				forceBound.add(forceBoundCountLabel).center();
				bottomTable.add(forceBound);
				bottomTable.row();
			}

			// Start when this mode has depth above zero, labelled specially for epic mode. The
			// gray disabled drawable is what the button shows once something disables it.
			if (hasEntries()) {
				TextButton enterBtn = WidgetFactory.pillButtonStyled(context, dungeonType == BattleMode.DUNGEON_EPIC ? UiResources.epicStartLabel : UiResources.startLabel, StandardButtonStyle.GREEN);
				enterBtn.getStyle().disabled = context.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
				enterBtn.addListener(new DungeonStartListener(this, enterBtn));
				bottomTable.add(enterBtn).minWidth(UiIconPaths.scaleDp(100f));
			} else {
				Button continueBtn;
				// In this branch hasEntries() is false, so continueDisabled is false whatever
				// hasRefreshes returns. Colour and behaviour therefore depend only on bossLocked.
				boolean continueDisabled = hasRefreshes() ? false : hasEntries();
				continueBtn = WidgetFactory.pillButtonStyled(context, UiResources.continueLabel, !bossLocked && !continueDisabled ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
				continueBtn.addListener(new DungeonContinueListener(this, bossLocked, continueDisabled));
				// Named so the tutorial can point at this button.
				continueBtn.setTutorialName(TutorialTarget.MAIN_DUNGEON_SCREEN_CONTINUE.name());
				bottomTable.add(continueBtn).minWidth(UiIconPaths.scaleDp(100f));
			}
			// Created empty; setCost fills it later.
			costTable = new Table();

			bottomTable.row();
			bottomTable.add(costTable);
			bottomTable.row();

			Table statusTbl = new Table();
			Table heroCount = new Table();
			heroCount.add(new Image(context.getDrawable("common/common/hero"))).size(UiIconPaths.scaleDp(25f));
			// Shows available units over all units, both passed through formatCompact.
			heroCount.add(WidgetFactory.headingLabelSized(
					UiResources.heroCountFormat.format(UiIconPaths.formatCompact((long) countAvailable()), UiIconPaths.formatCompact((long) countAllItems()), "white"), 14));

			refreshButton = WidgetFactory.iconButton(context, UiIconPaths.scaleDp(40f), "common/common/icon_refresh", CircularButtonStyle.BLUE);
			refreshButton.getStyle().disabled = context.getDrawable(CircularButtonStyle.GRAY.upTexturePath);
			refreshButton.addListener(new DungeonRefreshListener(this));

			Table costTbl = new Table();
			costTbl.add(WidgetFactory.headingLabelSized(UiResources.refreshLabel, 14)).expand().left().padLeft(UiIconPaths.scaleDp(2f));
			// The remaining-attempts line is shown for every mode except epic.
			if (dungeonType != BattleMode.DUNGEON_EPIC) {
				costTbl.row();
				costTbl.add(WidgetFactory.contentLabelSized("(" + UiResources.attemptsFormat.format(getRefreshCount()) + ")", 12)).expand().left().padLeft(UiIconPaths.scaleDp(2f));
			}

			Table refreshHolder = new Table();
			refreshHolder.add(refreshButton).size(UiIconPaths.scaleDp(30f), UiIconPaths.getScaledHeight(refreshButton.getStyle().up, UiIconPaths.scaleDp(30f)));
			refreshHolder.add(costTbl);

			statusTbl.add(refreshHolder);
			statusTbl.add(heroCount).padLeft(UiIconPaths.scaleDp(10f));

			bottomTable.add(statusTbl).padTop(UiIconPaths.scaleDp(10f));
		}

		add(topTable);
		add(dungeonEntrance);
		add(bottomTable);
	}

	/**
	 * Replaces whatever the cost table holds with a single stairs counter for counterVal.
	 */
	public final void setCost(int counterVal) {
		costTable.clearChildren();
		costTable.add(WidgetFactory.stairsCounter(context, counterVal));
	}

	/**
	 * Remaining resets for this mode come from DungeonHelper; hasRefreshes treats any value above
	 * zero as available.
	 */
	private int getRefreshCount() {
		return DungeonHelper.getResetsRemaining(SupportUtils.game.getUser(), dungeonType);
	}

	/**
	 * Counts units whose stat minimum for this mode is positive or exactly -1. Zero and other
	 * negatives are excluded. Example: values 3, 0, -1 and -2 give 2.
	 */
	private int countAvailable() {
		int i = 0;
		for (UnitData ud : SupportUtils.game.getUser().getUnits()) {
			int unlockLevel = ud.getStatMin(dungeonType);
			if (unlockLevel > 0 || unlockLevel == -1) i++;
		}
		return i;
	}
	/**
	 * Counts every unit the user owns by walking the collection; the total is the denominator of
	 * the hero count.
	 */
	private static int countAllItems() {
		int i = 0;
		for (Object ud : SupportUtils.game.getUser().getUnits()) i++;
		return i;
	}

	final boolean hasRefreshes() {
		return getRefreshCount() > 0;
	}

	/**
	 * False when the map has no entry for this mode, or its depth is zero or less.
	 */
	final boolean hasEntries() {
		DungeonInfo info = statusByType.get(dungeonType);
		if (info == null) return false;
		return info.depth > 0;
	}
}
