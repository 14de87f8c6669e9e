/*
 * Builds one clickable row of the hero log: a portrait of the unit on the left and, beside it, a
 * grid of skill status icons for this unit in the screen's dungeon, a zero label or a fallback
 * label. Everything is built once in the constructor, and the row has no path to rebuild it.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.logic.DungeonHelper.DungeonStatusDisplay;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.BattleMode;

public final class DungeonLogEntryRow extends ClickablePanel {
	
	private HeroPortrait unitView;
	
	private DungeonHeroLogScreen screen;
	
	public DungeonLogEntryRow(DungeonHeroLogScreen screen, AtlasSkin c, UnitData unit, BattleMode mode, int idx) {
		super(c, idx, false);
		this.screen = screen;
		
		// set up unit view
		unitView = new HeroPortrait(c, UnitDisplayMode.HERO_MODE);
		unitView.setHero(unit, mode, false);
		
		Table portraitWrapper = new Table();
		portraitWrapper.add(unitView).left().size(UiIconPaths.scaleDp(65)).padTop(UiIconPaths.scaleDp(4)).padBottom(UiIconPaths.scaleDp(15)).padLeft(UiIconPaths.scaleDp(10));
		
		Table statsContainer = new Table();
		
		// load the rewards to display
		Array<DungeonStatusDisplay> unitEffects = new Array<>();
		// Fills unitEffects with the status displays the dungeon holds for this unit type; each
		// becomes a RewardIcon, which builds its own tooltip.
		DungeonHelper.collectSkillStatusDisplays(screen.dungeon, unit.getUnitType(), unitEffects);
		
		Table rewardTable = new Table();
		boolean unitStatsEmpty = true;
		for (int i = 0; i < unitEffects.size; i++) {
			DungeonStatusDisplay effect = unitEffects.get(i);
			rewardTable.add(new RewardIcon(screen, effect)).padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));
			// Starts a new row after every fifth icon, so 12 effects lay out as rows of 5, 5 and
			// 2.
			if ((i + 1) % 5 == 0) {
				rewardTable.row();
			}
			unitStatsEmpty = false;
		}
		
		DistanceFieldLabel fallbackLabel = WidgetFactory.contentLabelAligned(UiResources.fallbackText, 14, Align.center);
		
		// add labels for any special rewards
		DistanceFieldLabel zeroLabel = WidgetFactory.contentLabel(UiResources.zeroText);
		// A minimum stat of zero for this mode wins over any effects: the zero label is shown even
		// if icons were collected, and with no effects the fallback label is shown instead.
		if (unit.getStatMin(mode) == 0) {
			statsContainer.clearChildren();
			statsContainer.add(zeroLabel).expandX().center();
		} else if (!unitStatsEmpty) {
			statsContainer.add(rewardTable).expandX().left().padLeft(UiIconPaths.scaleDp(10));
		} else {
			statsContainer.clearChildren();
			statsContainer.add(fallbackLabel).expandX().right();
		}
		
		portraitWrapper.add(statsContainer).expandX();
		unitView.setAspectIcon(true, UnitStats.getUnitGroup(unit.getUnitType()));
		
		
		add(portraitWrapper);
	}
	
	@Override
	public void layout() {
		super.layout();
	}
}
