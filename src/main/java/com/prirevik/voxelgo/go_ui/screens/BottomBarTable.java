package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

final class BottomBarTable extends Table {
	private float barHeight;
	private DungeonMapScreen screen;

	/**
	 * Sets up the bar height.
	 */
	BottomBarTable(DungeonMapScreen screen) {
		this.screen = screen;
		// The bar is 34% of screen height plus the fixed bottom bar height, and it is kept for the
		// life of this table.
		this.barHeight = UiIconPaths.heightPercent(34) + UiIconPaths.bottomBarHeight;
	}

	/**
	 * Positions and sizes the bottom bar.
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public final void layout() {
		// Figure out where the bottom bar should be
		float yExpandedPos = 0;
		// When hidden, the bar sits a full bar height below the screen, so it is entirely out of
		// view.
		float yShrunkPos = -this.barHeight;
		float y = this.screen.mapVisible ? yExpandedPos : yShrunkPos;

		// Set bounds
		this.screen.bottomBarContent.setBounds(0, y, getWidth(), this.barHeight);
		// The content is laid out right after its bounds change so it follows the new position
		// within this pass.
		this.screen.bottomBarContent.layout();

		super.layout();
	}
}
