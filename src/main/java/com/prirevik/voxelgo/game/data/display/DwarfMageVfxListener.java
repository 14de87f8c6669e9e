/*
 * Turns four animation event names into smoke and blast effects on this unit's weapon tips, each
 * posted through EventBus.send. While the unit is hidden onEvent returns at once; otherwise it
 * matches the name case-insensitively in an else-if chain, so each event sends at most one effect.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

/**
 * Weapon-tip smoke and blast effects for this unit; every call sets both flags to true.
 */
final class DwarfMageVfxListener extends AnimationEventAdapter
{
    final BattleUnit unit;

    DwarfMageVfxListener(BattleUnit unit)
    {
        super();
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String eventData)
    {
        if (!this.unit.isVisible())
            return;
        // Matching ignores case, so "Attack" or "ATTACK" from an animation also sends this smoke.
        if (eventName.equalsIgnoreCase("attack"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.DwarfMage_Attack_Smoke, -1.0F, 1.0F, true, true));
        }
        else if (eventName.equalsIgnoreCase("g3"))
        {
            // "g3" is the only event here that uses the second weapon tip, "WeaponTip_2".
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_2", ParticleEffect2.DwarfMage_Skill2_Smoke, -1.0F, 1.0F, true, true));
        }
        else if (eventName.equalsIgnoreCase("smoke"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.DwarfMage_Skill1_Smoke, -1.0F, 1.0F, true, true));
        }
        else if (eventName.equalsIgnoreCase("shot"))
        {
            // "smoke" and "shot" are separate events on the same tip, so the animation must fire
            // each to get both effects.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.DwarfMage_Skill1_Blast, -1.0F, 1.0F, true, true));
        }
    }
}
