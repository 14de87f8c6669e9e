/*
 * Builds the popup body for one battle: a result title, an optional flee note, troops remaining, a
 * tower image, the attacker's heroes, and the defender's heroes plus support. The defense flag
 * decides both what counts as success and which side the tower image sits on. Everything is laid
 * out into the contentTable inherited from RotatedTabGroup. ReportPopupActor.createInfoWidget
 * constructs it, passing its mirrored flag as defense.
 */
package com.prirevik.voxelgo.go_ui.war;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.getRedTowerImagePath;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.getTowerPositionPath;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.getTowerTooltip;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelSized;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelColored;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.RotatedTabGroup;
import com.prirevik.voxelgo.go_ui.widgets.UnitRowTable;
import com.prirevik.voxelgo.go_ui.widgets.UnitSlotProvider;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.WarBattle;
import com.prirevik.voxelgo.network.messages.HeroSummary;

import java.util.ArrayList;
import java.util.List;

public final class BattleReportPanel extends RotatedTabGroup {

	/**
	 * The superclass's second argument is true whenever flip or defense is true, so only
	 * defense=false with flip=false passes false.
	 */
	public BattleReportPanel(AtlasSkin context, WarBattle report, boolean defense, boolean flip, boolean showTroops) {
		super(context, flip ? true : defense);

		final float cellDims = scaleDp(40);

		// For the defender a win means the attacker scored 0; for the attacker it means any
		// positive score. For example, attackerScore 2 gives success false when defense is true
		// and true when defense is false.
		boolean success = defense ? (report.attackerScore == 0) : (report.attackerScore > 0);

		boolean fled = report.outcome == BattleOutcome.GRACE_FLEE || report.outcome == BattleOutcome.PENALTY_FLEE;

		// Flee outcomes take priority over success. A fled battle always gets the fled title, in
		// white for a grace flee and war_log_defeat_red otherwise. Success gets the green success
		// title, and everything else keeps the red defeat title.
		String towerNameKey;
		String colorKey = "war_log_defeat_red";
		if (fled) {
		    towerNameKey = UiResources.fledTitleFormat.format(getTowerTooltip(report.slot, report.tier));
		    if (report.outcome == BattleOutcome.GRACE_FLEE) {
		        colorKey = "white";
		    }
		} else if (success) {
		    towerNameKey = UiResources.successTitleFormat.format(getTowerTooltip(report.slot, report.tier));
		    colorKey = "green";
		} else {
		    towerNameKey = UiResources.defeatTitleFormat.format(getTowerTooltip(report.slot, report.tier));
		}

		Table infoTable = new Table();
		Label resultLabel = headingLabelColored(towerNameKey, 16, colorKey);
		infoTable.add(resultLabel).left();
		infoTable.row();

		// Only the two flee outcomes add a 12-point explanation line, drawn in the same colour as
		// the title.
		if (report.outcome == BattleOutcome.GRACE_FLEE) {
		    Label graceLabel = headingLabelColored(UiResources.graceFleeText, 12,
		            colorKey);
		    infoTable.add(graceLabel).left();
		    infoTable.row();
		} else if (report.outcome == BattleOutcome.PENALTY_FLEE) {
		    Label penalizeLabel = headingLabelColored(UiResources.penaltyFleeText, 12,
		            colorKey);
		    infoTable.add(penalizeLabel).left();
		    infoTable.row();
		}

		// Shows the troopsLeft and troopsMax values through the shared format.
		String troopStatus = UiResources.troopsRemainingFormat.format(report.troopsLeft,
				report.troopsMax);
		Label troopLabel = contentLabelSized(troopStatus, 12);
		infoTable.add(troopLabel).left();

		Table battleInfo = new Table();
		// In the defense view the tower-position image leads with a 5 dp gap after it; in the
		// attack view the red tower image trails the info with a 5 dp gap before it. Both are 40
		// dp cells.
		if (defense) {
			Image silhouette = new Image(context.getDrawable(getTowerPositionPath(report.slot)));
			battleInfo.add(silhouette).size(cellDims).padRight(scaleDp(5));
			battleInfo.add(infoTable).expandX().left();
		} else {
			battleInfo.add(infoTable).expandX().left();
			Image silhouette = new Image(context.getDrawable(getRedTowerImagePath(report.slot)));
			battleInfo.add(silhouette).size(cellDims).padLeft(scaleDp(5));
		}

		Table attackerTable = new Table();
		String attackerName = report.attacker.name;
		Label attackerHeadLabel = contentLabelSized(attackerName, 12);
		// colspan(10) lets the attacker's name span the width above the unit row instead of
		// sitting in a single narrow column.
		attackerTable.add(attackerHeadLabel).colspan(10).left().expandX();
		attackerTable.row();

		// A single ReportCellFactory serves all three UnitRowTables, supplying a fresh
		// HeroPortrait each time a row asks for a slot.
		UnitSlotProvider cells = new ReportCellFactory(this, context);
		UnitRowTable attackerList = new UnitRowTable(context, cells);

		// The one list is filled for the attacker, then cleared and refilled for the defender
		// heroes and again for the support heroes, each refill following the previous setUnits
		// call.
		List<UnitData> unitList = new ArrayList<UnitData>();
		for (HeroSummary hero : report.attackerItems) {
			unitList.add(UiIconPaths.convertToGameObject(hero));
		}
		attackerList.setUnits(unitList, BattleMode.DEFAULT, false, cellDims, 0);

		// Only the attacker's units depend on showTroops; when it is false a no-troops heading
		// replaces them. The defender and support rows are always added.
		if (showTroops) {
			attackerTable.add(attackerList);
		} else {
			Label noneLabel = headingLabelSized(UiResources.noTroopsText, 14);
			attackerTable.add(noneLabel);
		}

		Table defenderTable = new Table();
		String defenderName = report.defender.name;
		Label headingLabel_brown = contentLabelSized(defenderName, 12);
		defenderTable.add(headingLabel_brown).colspan(10).left();
		defenderTable.row();

		unitList.clear();
		for (HeroSummary hero : report.defenderItems) {
			unitList.add(UiIconPaths.convertToGameObject(hero));
		}
		UnitRowTable defenderList = new UnitRowTable(context, cells);
		defenderList.setUnits(unitList, BattleMode.DEFAULT, false, cellDims, 0);

		unitList.clear();
		for (HeroSummary hero : report.defenderSupport) {
			unitList.add(UiIconPaths.convertToGameObject(hero));
		}
		UnitRowTable supportList = new UnitRowTable(context, cells);
		supportList.setUnits(unitList, BattleMode.DEFAULT, false, cellDims, 0);

		// Defender heroes go in one row with support heroes in the row beneath.
		defenderTable.add(defenderList);
		defenderTable.row();
		defenderTable.add(supportList);

		// Outer layout: 10 dp padding, battle info stretched across the full width, then the
		// attacker and defender tables left-aligned, each 15 dp below the previous block.
		contentTable.pad(scaleDp(10));
		contentTable.add(battleInfo).expandX().fillX();
		contentTable.row();
		contentTable.add(attackerTable).padTop(scaleDp(15)).expandX().left();
		contentTable.row();
		contentTable.add(defenderTable).padTop(scaleDp(15)).expandX().left();
	}

}
