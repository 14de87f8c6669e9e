/*
 * Turns animation keyframe events of one battle unit into particle effect requests sent on the
 * event bus. onEvent returns early when the unit is hidden. It then compares the event key,
 * ignoring case, against four names and sends at most one effect config, anchored at Root_J.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class BloodMageVfxListener  extends AnimationEventAdapter {
    final BattleUnit unit;

    BloodMageVfxListener(BattleUnit unit) {
        this.unit = unit;
    }
    
    @Override
    public final void onEvent(String eventKey, String eventData) {
       
        // A hidden unit stops here, so none of the keys below send an effect while the unit is not
        // visible.
        if ( !unit.isVisible() ) {
            return;
        }
        
        if (eventKey.equalsIgnoreCase("BloodMage_Tendrils"))  {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Root_J", ParticleEffect2.BloodMage_Skill01_Tendrils, -1f, 1f, true, false));
        } else if (eventKey.equalsIgnoreCase("Portal Keyframe")) {
            // the portal keyframe spawns no effect
            
        } else if (eventKey.equalsIgnoreCase("SummonPortalAttack_Keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Root_J", ParticleEffect2.BloodMage_SummonPortal_Attack, -1f, 1f, true, false));
            
        } else if (eventKey.equalsIgnoreCase("SummonPortal_Keyframe")) {
            // Uses the same anchor and numbers as the two sends above, but passes false for the
            // first boolean where they pass true.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Root_J", ParticleEffect2.BloodMage_SummonPortal_Skill02, -1f, 1f, false, false));
        } 
    }
}
