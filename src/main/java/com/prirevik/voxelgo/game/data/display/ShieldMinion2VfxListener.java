/*
 * Receives animation events for a battle unit without producing any effect; after the visibility
 * check returns or passes, onEvent simply finishes.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class ShieldMinion2VfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    ShieldMinion2VfxListener(BattleUnit unit) {
        this.unit = unit;
    }
    
    @Override
    public final void onEvent(String eventKey, String eventData) {
   
        if ( !unit.isVisible() ) {
            return;
        }
        
    }
}
