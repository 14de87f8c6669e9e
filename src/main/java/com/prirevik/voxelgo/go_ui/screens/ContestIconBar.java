/*
 * Bottom icon bar for the contest screen. It is a MapHudBar whose five slot methods each build a
 * labeled icon button with the same style and offsets, each paired with its own click listener.
 * The owning ContestsScreen is kept in a package-visible field. The listeners read that screen's
 * event, rule and rankings only when a button is clicked, not when the bar is built.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.widgets.MapHudBar;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

public final class ContestIconBar extends MapHudBar {
	final ContestsScreen screen;

 	public ContestIconBar(ContestsScreen screen, AtlasSkin skin) {
		super(skin, false);
		this.screen = screen;
	}

	/**
	 * Nothing needs refreshing here, because the labels and icons are fixed and the listeners read
	 * the screen's state at click time.
	 */
	@Override
	public final void refreshContent() {
	}

	@Override
	protected final Stack createFirstSlot() {
		// Every slot passes the same pair of scaleDp values, 0 and -5 dp, along with the same
		// button style name.
		return this.createLabeledButton("external_contest/external_contest/icon_points", UiResources.pointsButtonLabel, UiIconPaths.scaleDp(0.0F), UiIconPaths.scaleDp(-5.0F), "ui_heroes_button", new OpenPointsListener(this));
	}

	@Override
	protected final Stack createSecondSlot() {
		return this.createLabeledButton("common/common/icon_ranking", UiResources.rankingButtonLabel, UiIconPaths.scaleDp(0.0F), UiIconPaths.scaleDp(-5.0F), "ui_heroes_button",
				new OpenRankingListener(this));
	}

	@Override
	protected final Stack createThirdSlot() {
		return this.createLabeledButton("external_contest/external_contest/icon_progress", UiResources.progressTitle, UiIconPaths.scaleDp(0.0F), UiIconPaths.scaleDp(-5.0F), "ui_heroes_button",
				new OpenProgressListener(this));
	}

	@Override
	protected final Stack createFourthSlot() {
		return this.createLabeledButton("external_contest/external_contest/icon_progress_rewards", UiResources.rewardsButtonLabel, UiIconPaths.scaleDp(0.0F), UiIconPaths.scaleDp(-5.0F), "ui_heroes_button",
				new OpenRewardsListener(this));
	}

	@Override
	protected final Stack createFifthSlot() {
		// Reuses the rewards icon and label from the fourth slot, but pairs them with a listener
		// whose click does nothing.
		return this.createLabeledButton("external_contest/external_contest/icon_progress_rewards", UiResources.rewardsButtonLabel, UiIconPaths.scaleDp(0.0F), UiIconPaths.scaleDp(-5.0F), "ui_heroes_button",
				new NoOpListener(this));
	}
}
