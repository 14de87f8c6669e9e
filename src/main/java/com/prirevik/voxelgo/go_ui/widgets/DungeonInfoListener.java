/*
 * Opens the how-to-play view for the tapped dungeon's feature. Boss maps to BOSS_DUNGEON, endless
 * to DUNGEON, epic to EPIC_DUNGEON, and any other mode to DEFAULT. It runs on the change event a
 * button fires when clicked.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.g.HowToPlayView;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.FeatureType;

final class DungeonInfoListener extends ChangeListener {
	private DungeonCard screen;
	private BattleMode dungeonType;

	DungeonInfoListener(final DungeonCard screen, final BattleMode dungeonType) {
		this.screen = screen;
		this.dungeonType = dungeonType;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		FeatureType feature;
		switch (dungeonType) {
			case DUNGEON_BOSS:
				feature = FeatureType.BOSS_DUNGEON;
				break;
			case DUNGEON_ENDLESS:
				feature = FeatureType.DUNGEON;
				break;
			case DUNGEON_EPIC:
				feature = FeatureType.EPIC_DUNGEON;
				break;
			default:
				feature = FeatureType.DEFAULT;
				break;
		}
		new HowToPlayView(feature).show();
	}
}
