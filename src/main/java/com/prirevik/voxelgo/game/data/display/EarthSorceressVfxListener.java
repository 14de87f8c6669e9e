/*
 * Maps animation events of one battle unit to particle effects. Each matched name, compared
 * ignoring case, sends a single EffectFactory target configuration to the EventBus. Events
 * arriving while the unit is not visible are ignored.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class EarthSorceressVfxListener extends AnimationEventAdapter
{
    final BattleUnit unit;

    EarthSorceressVfxListener(BattleUnit unit)
    {
        super();
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String eventData)
    {
        // The check comes before name matching, so a hidden unit sends no effect for any event.
        if (!this.unit.isVisible())
            return;
        if (eventName.equalsIgnoreCase("Skill01_Burst"))
        {
            // The slam is anchored at Root_J, while the attack burst and skill 2 charge both come
            // from the WeaponTip point.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Root_J", ParticleEffect2.EarthSorceress_Skill1_Slam, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("Attack_Burst"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip", ParticleEffect2.EarthSorceress_Attack_Burst, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("Skill2_Charge"))
        {
            // This is the only send here with the first flag true; the slam and the burst pass
            // false.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip", ParticleEffect2.EarthSorceress_Skill2_Charge, -1.0F, 1.0F, true, false));
        }
        else if (eventName.equalsIgnoreCase("Death_Debris"))
        {
            // this event spawns no effect
        }
    }
}
