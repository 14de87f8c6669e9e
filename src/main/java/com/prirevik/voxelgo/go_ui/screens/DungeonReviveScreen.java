/*
 * Hero chooser shown when a dungeon run needs its lineup revived. The team is locked, and the base
 * chooser gets a ReviveCandidateFilter built from the dungeon's theme. The screen adds a
 * flavor-and-perks panel, a footer with progress, stairs and torches, and, when some unit has a
 * zero stat minimum for the mode, a revive button over the title. startBattle checks the lineup
 * before handing off to the base class. When the chooser is ready, onChooserReady sends the mode
 * and the built formation to the ReviveListener, which also receives DungeonFloorInfo messages
 * arriving through handleInput.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.ads.Pair;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.DungeonProgressWidget;
import com.prirevik.voxelgo.go_ui.widgets.FormationTable;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel2;
import com.prirevik.voxelgo.go_ui.widgets.StateConstants;
import com.prirevik.voxelgo.go_ui.widgets.TorchWidget;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import app.SupportUtils;

import java.util.List;

public class DungeonReviveScreen extends HeroChooser {

	/**
	 * In createSlotGroup this flag chooses STATE_C rather than STATE_B, and in
	 * ReviveHeroPanel.getLayoutType it chooses HERO_MODE rather than UNIT_MODE. deactivate sets it
	 * to false.
	 */
	boolean active2 = true;
	private BattleMode dungeonType = BattleMode.DEFAULT;
	private UnitType heroType = UnitType.DEFAULT;

	private int stairCount;
	private ReviveListener listener;
	DungeonInstance dungeon;
	
	/**
	 * Only this constructor sets dungeon. Screens built through the public six-argument
	 * constructor get it from their caller (DungeonSelectScreen.startDungeon); the revive button reads it.
	 */
	public DungeonReviveScreen(DungeonInstance dungeon, ReviveListener listener) {
		// Theme, boss type and depth come from the dungeon. The depth becomes stairCount for the
		// footer's stairs counter, and the mode and hero type fall back to their DEFAULT values.
		this(dungeon.getConfig(), dungeon.getBossType(), dungeon.getDepth(), listener, BattleMode.DEFAULT, UnitType.DEFAULT);
		this.dungeon = dungeon;
	}

	private DungeonReviveScreen(BattleMode theme, UnitType bossType, int tokenCount, ReviveListener listener, BattleMode dungeonType, UnitType heroType) {
		// DungeonHelper turns theme and boss type into the locked LineupType before the public
		// constructor runs.
		this(theme, DungeonHelper.getLineupType(theme, bossType), tokenCount, listener, dungeonType, heroType);
	}

	public DungeonReviveScreen(BattleMode theme, LineupType team, int tokenCount, ReviveListener listener, BattleMode dungeonType, UnitType heroType) {
		super(UiResources.titleResource, theme, team, new ReviveCandidateFilter(theme));
		this.listener = listener;
		this.stairCount = tokenCount;
		this.dungeonType = dungeonType;
		this.heroType = heroType;
	}

	@Override
	protected final boolean isTeamLocked() {
		return true;
	}

	@Override
	protected final void onChooserReady() {
		listener.onComplete(this.gameMode, buildTeamConfig());
	}

	@Override
	protected final void startBattle() {
		// The reset is sent with no callback and before the lineup checks below, so it goes out
		// even when those checks stop the battle.
		if (dungeonType == gameMode) {
			ServerRequests.resetDungeon(dungeonType, heroType, (GameCallback) null);
		}

		Formation form = buildTeamConfig();
		// needHero marks that one Shining Guardian has already been skipped. powerup counts units
		// with a nonzero stat minimum for the mode, the guardian included. Example: a guardian,
		// unit A with minimum 0 and unit B with minimum 3 give nonGuardians 2 and powerup 1, so
		// the battle starts. A second guardian would count in nonGuardians.
		int needHero = 0, nonGuardians = 0, powerup = 0;

		// The first Shining Guardian in the lineup does not count as a hero
		for (UnitData hero : form.units.values()) {
			if (needHero == 0 && hero.getUnitType() == UnitType.SHINING_GUARDIAN) {
				needHero = 1;
			} else {
				nonGuardians++;
			}

			if (hero.getStatMin(this.gameMode) != 0) {
				powerup++;
			}
		}

		// An empty lineup, or one holding only a single Shining Guardian, stops here with the
		// no-heroes message.
		if (nonGuardians <= 0) {
			showErrorOrTimed(UiResources.noHeroesText, false);
			return;
		}

		// At least one unit needs a nonzero stat minimum; otherwise the power-up-required message
		// is shown.
		if (powerup > 0) {
			super.startBattle();
		} else {
			showErrorOrTimed(UiResources.powerUpRequired, false);
			return;
		}
	}

	@Override
	protected final CharSequence getTitle() {
		return UiResources.titleText;
	}

	/**
	 * Flavor text with its author, the unlocked perks and, for epic dungeons,
	 * an extra hint.
	 */
	@Override
	protected final WidgetGroup getExtraWidget() {
		Table content = new Table();
		Table flavorTable = new Table();
		// The pair gives the quote first and its author second. Both labels use the same 75
		// percent width, so the author sits under the quote's right side.
		Pair<String, String> flavorText = DisplayStringUtil.flavorText();

		Label flavorTextLabel = WidgetFactory.contentLabelAligned(flavorText.getFirst(), 14, Align.left);
		flavorTable.add(flavorTextLabel).width(UiIconPaths.widthPercent(75));
		flavorTable.row();

		Label flavorAuthorLabel = WidgetFactory.contentLabelAligned("--" + flavorText.getSecond(), 14, Align.right);
		flavorTable.add(flavorAuthorLabel).width(UiIconPaths.widthPercent(75)).expand().right().padRight(UiIconPaths.scaleDp(20)).expand().top();

		// Add the relevant content list
		Table sectionText = new Table();
		sectionText.add(WidgetFactory.headingLabel(UiResources.perksHeading));
		sectionText.row();

		Table iconGrid = new Table();
		List<GuildPerk> shownUnlocks = DungeonHelper.getDungeonGuildPerks();
		for (GuildPerk perk : shownUnlocks) {
			// Perks for which the guild has no positive stat are skipped, so the grid can be empty
			// while the heading still shows.
			if (SupportUtils.game.getGuild().getStat(perk) <= 0) {
				continue;
			}

			iconGrid.add(new HeroIconStack(this, perk)).padRight(UiIconPaths.scaleDp(5));
		}

		sectionText.add(iconGrid);

		flavorTable.row();
		flavorTable.add(sectionText).expand().bottom();
		content.add(flavorTable).expand().fillX();

		// The negative bottom pad pulls the hint 10 scaled dp into the space below it.
		if (this.gameMode == BattleMode.DUNGEON_EPIC) {
			DistanceFieldLabel epicHintLabel = WidgetFactory.contentLabel(UiResources.epicHint);
			content.row();
			content.add(epicHintLabel).padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(-10));
		}
		
		return content;
	}

	@Override
	protected final Table createFooter() {
		Table footer = new Table();
		footer.padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));

		TorchWidget torches = new TorchWidget(skin, true, gameMode);
		DungeonProgressWidget progress = new DungeonProgressWidget(skin, gameMode);
		Table stairs = WidgetFactory.stairsCounter(skin, stairCount);

		// Progress and torches share uniformX widths, which keeps the stairs counter centred
		// between them.
		footer.add(progress).uniformX().expandX().left();
		footer.add(stairs).expandX();
		footer.add(torches).uniformX().expandX().right();
		return footer;
	}

	@Override
	protected final Stack wrapWithHelp(Table dialog) {
		Stack titleStack = super.wrapWithHelp(dialog);

		// This counts the user's units with a zero stat minimum for the mode. With none, the title
		// stack comes back without a revive button.
		int nonHeroes = 0;
		for (UnitData hero : SupportUtils.game.getUser().getUnits()) {
			if (hero.getStatMin(gameMode) == 0) {
				nonHeroes++;
			}
		}

		if (nonHeroes == 0) {
			return titleStack;
		}

		Table powerUpTable = new Table();
		StandardButtonStyle buttonStyle = StandardButtonStyle.BLUE;

		// The button is only greyed when no revives remain. Clicks still reach
		// ReviveButtonListener, which then shows the not-enough-revives message.
		if (DungeonHelper.getRemainingRevives(player, dungeon) <= 0) {
			buttonStyle = StandardButtonStyle.GRAY;
		}

		Button powerUpButton = WidgetFactory.pillButtonStyled(skin, (CharSequence) "", buttonStyle);
		// The pill is created with empty text and then cleared, so the team icon and revive label
		// added next are its only content.
		powerUpButton.clear();
		Table labelStack = new Table();
		Table imageTable = new Table();
		Label revivesLabel = WidgetFactory.buttonLabelColoredAligned(UiResources.reviveLabelText, 13, "white", Align.center);
		imageTable.add(new Image(skin.getDrawable("external_dungeon/external_dungeon/team"))).size(UiIconPaths.scaleDp(20));
		labelStack.add(imageTable).left().padLeft(UiIconPaths.scaleDp(5));
		labelStack.add(revivesLabel).expand();
		powerUpButton.add(labelStack).width(UiIconPaths.widthPercent(21));
		powerUpButton.addListener(new ReviveButtonListener(this));

		powerUpButton.setTutorialName(TutorialTarget.REVIVE_BUTTON.name());
		powerUpTable.add(powerUpButton).width(UiIconPaths.widthPercent(21));

		Container<Table> powerUpButtonContainer = new Container<Table>(powerUpTable);
		powerUpButtonContainer.top();
		powerUpButtonContainer.padTop(UiIconPaths.scaleDp(1)).padRight(UiIconPaths.scaleDp(1));
		titleStack.add(powerUpButtonContainer);

		return titleStack;
	}

	@Override
	public final boolean handleInput(Message message) {
		// Floor info is forwarded to the listener and reported as handled; any other message
		// returns false.
		if (message instanceof DungeonFloorInfo) {
			this.listener.onMessage((DungeonFloorInfo) message);
			return true;
		}
		return false;
	}

	@Override
	protected final FormationTable createHeroGrid() {
		return new ReviveHeroPanel(this, skin, this.teamSlots, this.formation, this.gameMode,
				getDifficulty(), this.heroSlots, this.selectedHeroes2, this.heroFilter);
	}

	public final void deactivate(boolean active) {
		active2 = false;
	}

	@Override
	public final HeroChooserPanel2 createSlotGroup() {
		int active = StateConstants.STATE_B;
		if (active2)
			active = StateConstants.STATE_C;
		// The slot group is built once and reused through heroSlots afterwards. The flag just
		// before the state is false only in crypt mode.
		if (this.heroSlots == null) {
			return new HeroChooserPanel2(skin, allHeroes, slotListener, touchListener, gameMode,
					this.getDifficulty(), chooserType, !(gameMode.equals(BattleMode.CRYPT)), active);
		}
		return this.heroSlots;
	}

	@Override
	public final String getTeamName() {
		return "";
	}

	@Override
	public final boolean isCloseable() {
		return false;
	}

	@Override
	protected final boolean usesFullLayout() {
		return false;
	}

	@Override
	protected final List<UnitData> getHeroOptions(int strategy) {
		return null;
	}
}
