/*
 * Maps animation events of one battle unit to particle effects. A name that matches, ignoring
 * case, builds one or two target configurations from EffectFactory and sends them on the EventBus,
 * anchored at a named point of the unit. Events for a unit that is not visible are dropped before
 * any name is checked.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class DumbledoreVfxListener extends AnimationEventAdapter
{
    final BattleUnit unit;

    DumbledoreVfxListener(BattleUnit unit)
    {
        super();
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String eventData)
    {
        // Visibility is checked first, so an invisible unit sends nothing, whatever the event
        // name.
        if (!this.unit.isVisible())
            return;
        if (eventName.equalsIgnoreCase("vfx_attack_charge"))
        {
            // This is the only send in this listener whose first flag is true; every other send
            // passes false there.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Palm_Skn_J", ParticleEffect2.Dumbledore_BasicAttack_Charge, -1.0F, 1.0F, true, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill1_heal"))
        {
            // Both heal effects use the anchor named "Dumbledore" and are sent beam first. They
            // differ only in the effect and in the last flag, which is true just for the ground
            // effect.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Dumbledore", ParticleEffect2.Dumbledore_Skill1_Beam, -1.0F, 1.0F, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Dumbledore", ParticleEffect2.Dumbledore_Skill1_Ground, -1.0F, 1.0F, false, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill2_lightning"))
        {
            // Lightning and staff come from separate events but share the left thumb anchor, so
            // either one can fire without the other.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Thumb_Skn_J", ParticleEffect2.Dumbledore_Skill2_Lightning, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill2_staff"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Thumb_Skn_J", ParticleEffect2.Dumbledore_Skill2_Staff, -1.0F, 1.0F, false, false));
        }
    }
}
