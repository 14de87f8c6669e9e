/*
 * Reward icon for one dungeon status: the status's icon, with its amount in the bottom-right
 * corner when above one. As an InfoAnchor it builds a RewardTooltip on demand, anchored at the
 * icon's top centre, and reports a tutorial event each time it does.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.logic.DungeonHelper.DungeonStatusDisplay;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.InfoAnchor;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

public final class RewardIcon extends Stack implements InfoAnchor {
	
	private DungeonHeroLogScreen screen;
	private DungeonStatusDisplay reward;
	private Table iconTable;
	public RewardIcon(DungeonHeroLogScreen screen, DungeonStatusDisplay reward) {
		this.screen = screen;
		this.reward = reward;

		iconTable = new Table();
		iconTable.add(new Image(screen.skin.getDrawable(UiIconPaths.getShrineItemIconPath(reward.status)), Scaling.fit)).size(UiIconPaths.scaleDp(35));
		
		Table labelTable = new Table();
		labelTable.setFillParent(true);
		labelTable.add(WidgetFactory.contentLabelSized(DisplayStringUtil.formatInt(reward.amount), 16)).expand().bottom().right();
		
		setTouchable(Touchable.enabled);
		add(iconTable);
		// An amount of 1 or less shows no number; the label is still built but never added.
		if (reward.amount > 1) {
			add(labelTable);
		}
		// A touch on a layer hits the icon itself, the InfoAnchor that ScreenTouchListener opens.
		for (Actor layer : getChildren()) {
			layer.setTouchable(Touchable.disabled);
		}
	}
	
	@Override
	public InfoWidget createInfoWidget() {
		// The tutorial event is sent on every tooltip creation, not only the first.
		EventBus.send(EffectFactory.createTutorialEvent(SupportUtils.game.getUser(), TutorialEventType.DUNGEON_BLESSING_ICON_TAPPED));
		return new RewardTooltip(screen, screen.skin, reward, false);
	}

	@Override
	public Vector2 getAnchorPosition() {
		// The anchor is the icon's top centre in stage coordinates: for a 35 by 35 icon table
		// whose stack sits at stage (100, 200), the result is (117.5, 235).
		Vector2 anchorPosition = localToStageCoordinates(new Vector2());
		anchorPosition.y += iconTable.getHeight();
		anchorPosition.x += iconTable.getWidth() / 2;
		return anchorPosition;
	}

	@Override
	public boolean isFloating() {
		return false;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}
}
