/*
 * Reacts to one animation event, vfx_bubble_spits in any case, by posting a trail state for the
 * unit on the EventBus. Hidden units and other names produce nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class SplashPhoenixVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    SplashPhoenixVfxListener(BattleUnit unit) {
        this.unit = unit;
    }
    
    @Override
    public final void onEvent(String eventKey, String eventData) {
        if ( !unit.isVisible() )
        {
            return;
        }
        
        if ( eventKey.equalsIgnoreCase("vfx_bubble_spits") ) {
            // This branch builds a trail state rather than a particle config. It passes the
            // bubble_trail name and 1.0 instead of an effect constant and flags.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "null", "bubble_trail", 1.0f));
        }
    }
}
