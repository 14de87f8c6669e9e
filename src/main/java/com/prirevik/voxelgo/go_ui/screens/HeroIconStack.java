/*
 * Perk icon for the revive screen's perk grid that also acts as an InfoAnchor. It draws the perk
 * image at 50 scaled dp, creates a HeroTooltip for the perk on request, and reports the point
 * where that tooltip attaches.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.widgets.InfoAnchor;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.network.messages.GuildPerk;

public final class HeroIconStack extends Stack implements InfoAnchor {
	private Table iconTable;
	private GuildPerk hero;
	private DungeonReviveScreen screen;

	public HeroIconStack(DungeonReviveScreen screen, GuildPerk hero) {
		this.screen = screen;
		this.hero = hero;

		Image perkImage = new Image(screen.skin.getDrawable(UiIconPaths.getPerkIconPath(hero)));
		float scale = UiIconPaths.scaleDp(50);

		this.iconTable = new Table();
		this.iconTable.add(perkImage).size(scale);

		this.add(this.iconTable);
		// This makes the stack itself a touch target instead of leaving hits to its image.
		this.setTouchable(Touchable.enabled);
	}

	@Override
	public final InfoWidget createInfoWidget() {
		return new HeroTooltip(this.screen, this.screen.skin, hero);
	}

	@Override
	public final Vector2 getAnchorPosition() {
		// x is the stage position of the icon table's horizontal centre. y is the stage position
		// of the stack's local origin, which is its bottom edge in scene2d coordinates.
		Vector2 topCenter = null;
		topCenter = new Vector2(
				this.iconTable.localToStageCoordinates(
						new Vector2(this.iconTable.getWidth() / 2.0f, 0)).x,
				localToStageCoordinates(new Vector2(0, 0)).y);
		return topCenter;
	}

	@Override
	public final boolean isFloating() {
		return false;
	}

	@Override
	public final boolean isSelectable() {
		return false;
	}
}
