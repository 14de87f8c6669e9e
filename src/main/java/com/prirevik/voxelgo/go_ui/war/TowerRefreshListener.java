package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

/**
 * Ties a node's refresh to the TimeMarkState events it registers for while visible.
 */
final class TowerRefreshListener implements EventListener2 {
    
    private WarTowerNode owner;

    TowerRefreshListener(WarTowerNode towerNode) {
        this.owner = towerNode;
    }

	@Override
	public final void onEvent(PooledEvent event)  {        
        owner.refresh();
	}
    
}
