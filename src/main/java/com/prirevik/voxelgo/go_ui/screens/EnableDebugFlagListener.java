/*
 * Change listener that switches on the static DungeonTileView.debugMode flag; it never switches it
 * off.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonTileView;

final class EnableDebugFlagListener extends ChangeListener {
	
	private DebugScreen screen;
	
	EnableDebugFlagListener( final DebugScreen screen ) {
		this.screen = screen;
	}
	
	@Override
	public final void changed( ChangeEvent event, Actor actor ) {
		// The flag is static, so it applies to all tile views at once.
		DungeonTileView.debugMode = true;
	}
}
