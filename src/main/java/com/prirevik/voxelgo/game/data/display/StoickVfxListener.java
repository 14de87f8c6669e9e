/*
 * Maps the unit's animation events to particle effects and sends each one on the event bus,
 * skipping everything while the unit is hidden. Each matched name sends exactly one configuration;
 * unmatched names send nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class StoickVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    StoickVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    /**
     * Returns early for a hidden unit; once the unit is visible, a null event name would throw
     * when equalsIgnoreCase is called on it.
     */
    @Override
    public final void onEvent(String event, String paramValue) {
        if (!unit.isVisible()) {
            return;
        }
        if (event.equalsIgnoreCase("vfx_attack_ground")) {
            // Passes true for both flags, as do the three rock-splash cases; the other effects
            // here pass false for both.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Stoick", ParticleEffect2.Stoick_BasicAttack_Floor, -1.0f, 1.0f, true, true));
        } else if (event.equalsIgnoreCase("vfx_hit")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "HitLocation", ParticleEffect2.Stoick_BasicAttack_Hit, -1.0f, 1.0f, false, false));
        } else if (event.equalsIgnoreCase("vfx_skill1_swoosh")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Stoick", ParticleEffect2.Stoick_Skill1_Swoosh, -1.0f, 1.0f, false, false));
        } else if (event.equalsIgnoreCase("vfx_skill1_swoosh_s")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Stoick", ParticleEffect2.Stoick_Skill1_SwooshS, -1.0f, 1.0f, false, false));
        } else if (event.equalsIgnoreCase("Skill2_RockSplash")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Stoick", ParticleEffect2.Stoick_Skill2_Rocksplash, -1.0f, 1.0f, true, true));
        } else if (event.equalsIgnoreCase("Skill2_RockSplash_1")) {
            // Same call as "Skill2_RockSplash"; the suffixed name needs its own case because
            // equalsIgnoreCase compares whole strings.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Stoick", ParticleEffect2.Stoick_Skill2_Rocksplash, -1.0f, 1.0f, true, true));
        } else if (event.equalsIgnoreCase("Skill2_RockSplash_2")) {
            // Like the other splashes, but keyed to "WeaponTip_2" instead of "Stoick".
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_2", ParticleEffect2.Stoick_Skill2_Rocksplash, -1.0f, 1.0f, true, true));
        } else if (event.equalsIgnoreCase("Skill2_Smoke")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Stoick", ParticleEffect2.Stoick_Skill2_Smoke, -1.0f, 1.0f, false, false));
        }
    }
}
