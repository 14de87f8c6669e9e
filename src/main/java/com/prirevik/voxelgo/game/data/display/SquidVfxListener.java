/*
 * Maps squid animation events to particle effects posted on the EventBus, and skips all of them
 * while the unit is not visible. Matching ignores case and runs as an if-else chain, so each event
 * fires at most one config. All four configs pass -1 and 1, with true for both flags.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class SquidVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    SquidVfxListener(BattleUnit unit) {
        this.unit = unit;
    }
    
    @Override
    public final void onEvent(String eventKey, String eventData) {
       
        if ( !unit.isVisible() ) {
            return;
        }
        
        if (eventKey.equalsIgnoreCase("bubbles"))
        {
           EventBus.send(EffectFactory.createTargetConfig(unit, "Squid", ParticleEffect2.Squid_Victory_Bubbles, -1, 1f, true, true));
        }            
        else if (eventKey.equalsIgnoreCase("sadink"))
        {
           // sadink is one word with no separator. pink_puff shares its WeaponTip_2 target, while
           // blue_ink uses WeaponTip_1.
           EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_2", ParticleEffect2.Squid_Defeat_Ink, -1, 1f, true, true));
        }
        else if (eventKey.equalsIgnoreCase("pink_puff"))
        {
           EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_2", ParticleEffect2.Squid_Skill1_PinkInk, -1, 1f, true, true));
        }
        else if (eventKey.equalsIgnoreCase("blue_ink"))
        {
           EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.Squid_Skill2_BlueInk, -1, 1f, true, true));
        }
    }
}
