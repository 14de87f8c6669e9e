/*
 * Turns named animation events of one battle unit into visual effects. When an event name matches
 * one of three names, ignoring case, it builds effect configurations with EffectFactory and sends
 * them to the EventBus, pinned to named points on the unit. Nothing is sent while the unit is not
 * visible.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class DramaLlamaVfxListener extends AnimationEventAdapter
{
    /**
     * The unit that gates every event through its visibility and that each effect is attached to;
     * it is set once in the constructor.
     */
    final BattleUnit unit;

    DramaLlamaVfxListener(BattleUnit unit)
    {
        super();
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String eventData)
    {
        // This check runs before any name is compared, so a hidden unit sends nothing for any
        // event, known or unknown.
        if (!this.unit.isVisible())
            return;
        // The match ignores case, so "SMOKE_IMPACT" also matches. eventName must not be null
        // because the call is made on it.
        if (eventName.equalsIgnoreCase("smoke_impact"))
        {
            // Three sends in this order: smoke at the right toe, smoke at the left toe, then a
            // single impact at the right toe only.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Frnt_Toe_J", ParticleEffect2.DramaLlama_attack_smoke, -1.0F, 1.0F, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Frnt_Toe_J", ParticleEffect2.DramaLlama_attack_smoke, -1.0F, 1.0F, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Frnt_Toe_J", ParticleEffect2.DramaLlama_attack_impact, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("dustsmoke"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Frnt_Toe_J", ParticleEffect2.DramaLlama_skill1_dustsmoke, -1.0F, 1.0F, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Frnt_Toe_J", ParticleEffect2.DramaLlama_skill1_dustsmoke, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("hit_fx"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.DramaLlama_attack_hit, -1.0F, 1.0F, false, false));
        }
    }
}
