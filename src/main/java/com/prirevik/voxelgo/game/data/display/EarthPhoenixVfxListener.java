/*
 * Turns named animation events of one battle unit into effects sent on the EventBus. Three events
 * send particle configurations built by EffectFactory. The wing attack event instead sends a trail
 * state from createSubtitledTrailState. Matching ignores case, and nothing is sent while the unit
 * is hidden.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class EarthPhoenixVfxListener extends AnimationEventAdapter
{
    final BattleUnit unit;

    EarthPhoenixVfxListener(BattleUnit unit)
    {
        super();
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String eventData)
    {
        // A hidden unit returns here, so no event, known or unknown, sends anything.
        if (!this.unit.isVisible())
            return;
        // Matching ignores case, so "vfx_skill1_rockfalling" written in lower case also selects
        // this branch.
        if (eventName.equalsIgnoreCase("VFX_Skill1_rockfalling"))
        {
            // Ground is sent first, then the explosion. Both are anchored at the point named
            // "EarthPhoenix" and pass both flags false.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "EarthPhoenix", ParticleEffect2.EarthPhoenix_Skill1_ground, -1.0F, 1.0F, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "EarthPhoenix", ParticleEffect2.EarthPhoenix_Skill1_explosion, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("VFX_Skill2_shield"))
        {
            // The shield and its shatter are separate events with the same anchor, and both pass
            // both flags true, unlike the skill 1 effects.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "EarthPhoenix", ParticleEffect2.EarthPhoenix_Skill2_shield_arround, -1.0F, 1.0F, true, true));
        }
        else if (eventName.equalsIgnoreCase("VFX_Skill2_shatters"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "EarthPhoenix", ParticleEffect2.EarthPhoenix_Skill2_shield_arround_shatter, -1.0F, 1.0F, true, true));
        }
        else if (eventName.equalsIgnoreCase("VFX_Attack_Wing"))
        {
            // Unlike the other branches, this sends a trail state rather than a particle effect.
            // It is keyed by the trail name "Attack_Wing" at the right wrist, with 1.0 as its last
            // argument.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "R_Wrist_Skn_J", "Attack_Wing", 1.0F));
        }
    }
}
