/*
 * Builds the popup for a dungeon well: a title naming the well from the dungeon depth, then a
 * content table that applyMode clears and refills for one of three modes. NONE shows the well's
 * colour with a general description, AVAILABLE shows the effect or a hero picker for a revive, and
 * both of these end with exit and drink buttons. ACTIVATED shows the effect with only a close
 * button. Helper listeners in this package write into the package-visible fields and call
 * applyMode again. Just before hiding, the well, pending effect and chosen hero go to the event
 * listener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.combat.GameModeLineups;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntity;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonEventListener;
import com.prirevik.voxelgo.go_ui.resources.DungeonMiscStrings;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel2;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/**
 * {@link PopupWindow} displayed to the user when they choose to drink from wells
 * in dungeons.
 */
public class WellWindow extends PopupWindow {

	private Table content;
	/**
	 * May be null for the title, but the mode checks call methods on it whenever a well is present
	 * and not yet activated.
	 */
	DungeonInstance dungeon;
	/**
	 * Null means no well: colour lookups use count 0 and effect lookups fall back to EXPLOSION.
	 */
	DungeonEntity well;
	private DungeonEventListener listener;

	UnitData selectedHero;
	HeroPortrait heroPicker;
	/**
	 * Stays null until the drink button is pressed; onBeforeHide passes it to the listener as it
	 * stands at that time.
	 */
	RoomEffectType pendingType;
	/**
	 * Set by buildInfoRow on each build and read by buildActionButtons and the drink listener;
	 * NONE mode never builds an info row, so the previous value stays.
	 */
	boolean canRevive = false;

	public WellWindow(DungeonEventListener listener, DungeonInstance dungeon, DungeonEntity well) {
		super(UiResources.wellWindowTitle);
		this.listener = listener;
		this.dungeon = dungeon;
		this.well = well;

		Stack titleBox = WidgetFactory.sunkenPanel(skin);
		Table titleTable = new Table();
		// The well name uses depth minus one, so depth 3 gives 2; a null dungeon uses 0.
		titleTable.add(WidgetFactory.contentLabelAligned(
				DisplayStringUtil.wellNameFor(dungeon != null ? dungeon.getDepth() - 1 : 0), 14, Align.center))
				.width(UiIconPaths.widthPercent(83)).padTop(UiIconPaths.scaleDp(12)).padBottom(UiIconPaths.scaleDp(12));

		titleBox.add(titleTable);

		this.contentTable.add(titleBox).width(UiIconPaths.widthPercent(85)).top().expand();
		this.contentTable.row();

		content = new Table();
		this.contentTable.add(content);
		// The opening mode comes from what is known now; later calls come from the listeners.
		applyMode(getWellMode(dungeon, well));
	}

	/**
	 * Returns which mode the well window should be in based on information known at creation time
	 */
	private static int getWellMode(DungeonInstance dungeon, DungeonEntity well) {
		if (well == null) {
			return WellMode.NONE;
		} else if (well.isActivated()) {
			return WellMode.ACTIVATED;
		} else if (isRevivable(dungeon)) {
			return WellMode.AVAILABLE;
		} else if (dungeon.hasFlag(well.getCount())) {
			return WellMode.AVAILABLE;
		}
		return WellMode.NONE;
	}

	/**
	 * Returns true if heroes in this dungeon are able to be revived.
	 */
	private static boolean isRevivable(DungeonInstance dungeon) {
		// For a dungeon with waves that is not open this sends a request, but the result below
		// still reads the current open state, so this call cannot see the reply.
		if(dungeon.getWaveCount() > 0 && !dungeon.isOpen()){
			ServerRequests.dungeonIdentifyWell(dungeon);
		}
		return dungeon.isOpen();
	}

	/**
	 * Change the user interface to accommodate the given {@code wellMode}
	 */
	void applyMode(int wellMode) {
		// A missing well counts as 0 so a colour and colour name can still be found.
		int count = well == null ? 0 : well.getCount();
		Color color = DungeonHelper.getCellColor(count);
		// The colour's string form, prefixed with '#', goes into the heading format together with
		// its name.
		String hex = "#" + color.toString();
		String colorName = DisplayStringUtil.colorName(count);
		// Clearing first makes each call replace the previous view instead of appending to it.
		content.clearChildren();
		switch (wellMode) {
		case WellMode.NONE: {
			Image img = new Image(skin.getDrawable("external_dungeon/external_dungeon/Minimap_Well_White"));
			img.setColor(color);
			Table right = new Table();
			Table body = new Table();
			DistanceFieldLabel text = WidgetFactory.headingLabelSized(
					DungeonMiscStrings.wellColorFormat.format(colorName, hex), 16);
			DistanceFieldLabel descText = WidgetFactory.contentLabel(UiResources.wellDescription);
			body.add(text).left();
			body.row();
			body.add(descText).width(UiIconPaths.widthPercent(60)).padTop(UiIconPaths.scaleDp(5));
			right.add(img).size(UiIconPaths.scaleDp(60)).padRight(UiIconPaths.scaleDp(5));
			right.add(body);
			this.content.add(right).padTop(UiIconPaths.scaleDp(20)).padBottom(UiIconPaths.scaleDp(20));
			this.content.row();
			this.content.add(buildActionButtons()).expandX().fillX().pad(UiIconPaths.scaleDp(20)).colspan(2);
			break;
		}
		case WellMode.AVAILABLE: {
			// The info row is built before the buttons because it sets canRevive, which
			// buildActionButtons reads.
			this.content.add(buildInfoRow()).padTop(UiIconPaths.scaleDp(20)).padBottom(UiIconPaths.scaleDp(20));
			this.content.row();
			this.content.add(buildActionButtons()).expandX().fillX().pad(UiIconPaths.scaleDp(20));
			break;
		}
		case WellMode.ACTIVATED: {
			this.content.add(buildInfoRow()).padTop(UiIconPaths.scaleDp(20)).padBottom(UiIconPaths.scaleDp(20));
			this.content.row();
			Table btnTable = new Table();
			Button closeButton = WidgetFactory.pillButtonStyled(skin, UiResources.closeButtonLabel, StandardButtonStyle.BLUE);
			closeButton.addListener(new WellCloseListener(this));
			btnTable.add(closeButton).width(UiIconPaths.widthPercent(27)).expandX();

			this.content.add(btnTable).expandX().fillX().pad(UiIconPaths.scaleDp(20));
			// The tutorial finds the close button by this name.
			closeButton.setTutorialName(TutorialTarget.WELL_WINDOW_CLOSE.name());
			break;
		}
		}
	}

	/** Builds and returns a table describing the well's effect, with the hero picker when a revive is possible. */
	private Table buildInfoRow() {
		Table infoBar = new Table();
		// Same EXPLOSION fallback as the drink listener, so the icon and text match the effect
		// that would be applied.
		RoomEffectType type = this.well == null ? RoomEffectType.EXPLOSION : DungeonHelper.getWellEffectAt(this.dungeon, this.well.getCount());
		Image icon = new Image(skin.getDrawable(UiIconPaths.getBuffIconPath(type)));
		Table rightSide = new Table();
		Pair<String, String> effect = DisplayStringUtil.wellEffect(type, this.dungeon);
		DistanceFieldLabel text = WidgetFactory.headingLabelAligned(effect.getFirst(), 16, Align.left);
		DistanceFieldLabel descText = WidgetFactory.contentLabelAligned(effect.getSecond(), 12, Align.left);
		rightSide.add(text).left();
		rightSide.row();
		rightSide.add(descText).width(UiIconPaths.widthPercent(60)).padTop(UiIconPaths.scaleDp(5));

		// getWellMode repeats the creation-time checks here, including the possible request in
		// isRevivable. The picker replaces the icon only for a present, non-activated well whose
		// effect is REVIVE.
		if(getWellMode(this.dungeon, this.well) != WellMode.ACTIVATED && this.well != null && DungeonHelper.getWellEffectAt(this.dungeon, this.well.getCount()) == RoomEffectType.REVIVE) {
			canRevive = true;
			infoBar.add(buildHeroPicker(this.dungeon)).size(UiIconPaths.scaleDp(60)).padRight(UiIconPaths.scaleDp(5));
		} else {
			canRevive = false;
			infoBar.add(icon).size(UiIconPaths.scaleDp(60)).padRight(UiIconPaths.scaleDp(5));
		}
		infoBar.add(rightSide);

		return infoBar;
	}

	/**
	 * Builds and returns a table containing the button to exit the window, and the button to drink/revive the hero.
	 */
	private Table buildActionButtons() {
		RoomEffectType type = this.well == null ? RoomEffectType.EXPLOSION : DungeonHelper.getWellEffectAt(this.dungeon, this.well.getCount());
		boolean reviveMode = type == RoomEffectType.REVIVE;
		Table actionBtnTable = new Table();
		Button exitButton = WidgetFactory.pillButtonStyled(skin, UiResources.exitButtonLabel, StandardButtonStyle.BLUE);
		exitButton.addListener(new WellExitListener(this));
		// Example: a REVIVE well, not activated, with no hero picked gives canRevive true and
		// needsHero true, so the button reads revive but is gray and only shows a hint. Picking a
		// hero rebuilds the view with needsHero false and a green button.
		boolean needsHero = canRevive && selectedHero == null;

		//get button text
		LocalizedText buttonText = UiResources.drinkButtonLabel;
		// canRevive is only set for a REVIVE effect on this same well, so the second test repeats
		// what canRevive already ensures.
		if(canRevive && reviveMode) {
			buttonText = UiResources.reviveButtonLabel;
		}

		//get button style
		StandardButtonStyle buttonStyle = StandardButtonStyle.GREEN;
		if(needsHero) {
			buttonStyle = StandardButtonStyle.GRAY;
		}
		//build button
		Button drinkButton = WidgetFactory.pillButtonStyled(skin, buttonText, buttonStyle);
		// The listener keeps the needsHero value from this build.
		drinkButton.addListener(new DrinkListener(this, needsHero, drinkButton));
		drinkButton.setTutorialName(TutorialTarget.WELL_WINDOW_DRINK.name());
		actionBtnTable.add(exitButton).width(UiIconPaths.widthPercent(27)).expandX();
		actionBtnTable.add(drinkButton).width(UiIconPaths.widthPercent(27)).expandX();

		return actionBtnTable;
	}

	@Override
	protected final Table createHeaderOverlay() {
		Image icon = new Image(skin.getDrawable("external_dungeon/external_dungeon/Well_Icon"));
		IconTable iconTable = new IconTable(this, icon);
		iconTable.addActor(icon);
		return iconTable;
	}

	@Override
	protected final void onBeforeHide() {
		// pendingType is still null if drink was never pressed or a revive had no target.
		if (listener != null)
			listener.onRewardReceived(well, pendingType, selectedHero);
	}

	private HeroPortrait buildHeroPicker(DungeonInstance currentDungeon){
		HeroPortrait portrait = new HeroPortrait(skin);
		// Kept in a field so HeroSelectHandler can show the chosen hero on it.
		heroPicker = portrait;
		// Rebuilding after a pick shows the hero already chosen instead of an empty portrait.
		if(selectedHero != null){
			heroPicker.setHero(selectedHero,BattleMode.CAMPAIGN_BASIC,false);
		}
		BattleMode mode = currentDungeon.getConfig();
		// DUNGEON_EPIC draws from the lineup for the boss type; other modes take all of the user's
		// units. Both are then filtered for availability.
		Iterable<UnitData> allHeroes = mode==BattleMode.DUNGEON_EPIC ? GameModeLineups.getLineupUnits(mode, currentDungeon.getBossType(), SupportUtils.game.getUser()) : SupportUtils.game.getUser().getUnits();
        Array<UnitData> availableHeroes = GameModeLineups.filterAvailableUnits(mode, allHeroes);
        LineupType lineupMode = GameModeLineups.toLineupMode(mode, currentDungeon.getBossType());
        HeroChooserPanel2 chooser = new HeroChooserPanel2(skin, availableHeroes, new HeroSelectHandler(this), new EmptyCallback(this), mode, lineupMode, false);
        chooser.freezeLayout(true);
		chooser.useTallLayout(52);
		chooser.updatePosition();
        heroPicker.setExtraData(RowLayout.DEFAULT);
        // The chooser is attached to the portrait as its tutorial handler rather than added to a
        // table here.
        heroPicker.setTutorialHandler(chooser);
        heroPicker.activateTutorial(true);
		return heroPicker;
	}
}
