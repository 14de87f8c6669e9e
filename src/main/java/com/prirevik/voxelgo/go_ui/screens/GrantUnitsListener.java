/*
 * Change listener that, for each hero available in the current content, gives 100 of the item
 * UnitStats lists as that hero's stone cost.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.UnitType;

final class GrantUnitsListener extends ChangeListener {
	
	private DebugScreen screen;
	
	GrantUnitsListener( final DebugScreen screen ) {
		this.screen = screen;
	}
	
	@Override
	public final void changed( ChangeEvent event, Actor actor ) {
		for ( UnitType unit : ContentHelper.getContentStats().getAvailableHeroes() ) {
			// The grant runs once per hero, so if two heroes share a cost item, that item is given
			// twice, 200 in all.
			SupportUtils.giveItem( UnitStats.getStoneCost( unit ), 100 );
		}
	}
}
