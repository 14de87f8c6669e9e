/*
 * Posts stage magician particle effects onto the EventBus for matching animation events, and does
 * nothing while the unit is hidden. Event names are compared without case along an if-else chain,
 * and unmatched names are ignored.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class StageMagicianVfxListener  extends  AnimationEventAdapter {
    final BattleUnit unit;

    StageMagicianVfxListener(BattleUnit unit) {
        this.unit = unit;
    }
    
    @Override
    public final void onEvent(String eventKey, String eventData) {
        if ( !unit.isVisible() ) {
            return;
        }
        
        if (eventKey.equalsIgnoreCase("sparkles"))
        {
            // sparkles, victory_sparkles and sparkles_blue all attach to WeaponTip and differ only
            // in their effect constant. Names must match whole, so sparkles does not catch the
            // other two.
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip", ParticleEffect2.StageMagician_Sparkles, -1, 1f, true, true));
        }            
        else if (eventKey.equalsIgnoreCase("victory_sparkles"))
        {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip", ParticleEffect2.StageMagician_Victory_Sparkles, -1, 1f, true, true));
        }
        else if (eventKey.equalsIgnoreCase("sparksplosion"))
        {
            // sparksplosion sends the same death effect twice: once at the chest, then at the
            // head.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Chest_Skn_J", ParticleEffect2.StageMagician_Death_Sparkles, -1, 1f, true, true));
            EventBus.send(EffectFactory.createTargetConfig(unit, "Head_Skn_J", ParticleEffect2.StageMagician_Death_Sparkles, -1, 1f, true, true));
        }
        else if (eventKey.equalsIgnoreCase("sparkles_blue"))
        {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip", ParticleEffect2.StageMagician_Skill2_Sparkles, -1, 1f, true, true));
        }
    }
}
