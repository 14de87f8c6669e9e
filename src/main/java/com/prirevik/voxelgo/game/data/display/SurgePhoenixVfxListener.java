/*
 * Converts four animation event names into particle-effect configurations sent on the event bus
 * for the bound unit. Hidden units send nothing, and names outside the four cases are ignored.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class SurgePhoenixVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    SurgePhoenixVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    /**
     * The visibility check runs before any name comparison, so a hidden unit never reaches
     * equalsIgnoreCase.
     */
    @Override
    public final void onEvent(String event, String paramValue) {
        if (!unit.isVisible()) {
            return;
        }
        if (event.equalsIgnoreCase("vfx_hit")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "HitLocation", ParticleEffect2.SurgePhoenix_hit, -1.0f, 1.0f, false,
                    false));
        } else if (event.equalsIgnoreCase("vfx_bolt_horn")) {
            // Keyed to "Head_Skn_J" and, unlike the hit and sky cases, passes true for both flags.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Head_Skn_J", ParticleEffect2.SurgePhoenix_skill1_bolt_horn, -1.0f, 1.0f,
                    true, true));
        } else if (event.equalsIgnoreCase("vfx_skill1_lightning_sky")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "SurgePhoenix", ParticleEffect2.SurgePhoenix_skill1_lightning_from_sky,
                    -1.0f, 1.0f, false, false));
        } else if (event.equalsIgnoreCase("vfx_skill2_lightning_chain_hit")) {
            // The only case here with mixed flags: true, then false.
            EventBus.send(EffectFactory.createTargetConfig(unit, "HitLocation", ParticleEffect2.SurgePhoenix_skill2_lightning_hit, -1.0f,
                    1.0f, true, false));
        }
    }
}
