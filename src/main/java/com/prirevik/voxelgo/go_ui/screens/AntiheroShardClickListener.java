/*
 * Debug click handler that builds a local antihero unit at ORANGE_4 rarity, puts one ANTIHERO_EPIC
 * item on it, and opens the epic gear dialog for that unit at GearRank.ONE using the debug
 * screen's skin.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.objects.ClientEpicItem;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.EpicGearDialog;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;

final class AntiheroShardClickListener extends VisibleClickListener {
	
	private DebugScreen screen;
	
	AntiheroShardClickListener( final DebugScreen screen ) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick( InputEvent event ) {
		// A new unit and item are built on every click; nothing in this method stores them or
		// sends them to the game.
		UnitData unit = new UnitData();
		unit.setUnitType( UnitType.ANTIHERO );
		unit.setRarity( RarityTier.ORANGE_4 );
		
		ClientEpicItem item = new ClientEpicItem();
		item.setKind( HeroType.ANTIHERO_EPIC );
		
		// The item is attached before the dialog is built, so the dialog receives a unit that
		// already holds it in slot ONE.
		unit.setItem( BaseIndex.ONE, item );
		
		HeroType epicType = HeroType.ANTIHERO_EPIC;
		EnumParser.lookup( LootItemKind.class, "SHARD_ANTIHERO_EPIC" );
		
		new EpicGearDialog( screen.skin, unit, GearRank.ONE).show();
	}
	
}
