/*
 * Turns animation event names from one battle unit into effect messages on the event bus. onEvent
 * drops events for a hidden unit, then walks an else-if chain of case-insensitive name checks. At
 * most one branch sends a target config, and unmatched names send nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

/**
 * Maps this unit's attack, shot and blast events to effects.
 */
final class PirateVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    PirateVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event_name, String loc) {
        if (!unit.isVisible()) {
            return;
        }
        if (event_name.equalsIgnoreCase("attack")) {
            // Only the slash uses the "Pirate" bone; the shot and blast effects all attach to
            // "WeaponTip".
            EventBus.send(EffectFactory.createTargetConfig(unit, "Pirate", ParticleEffect2.Pirate_Attack_Slash, -1, 1, true, true));

        } else if (event_name.equalsIgnoreCase("shot1")) {
            // shot1 and shot2 send identical configs, so either event gives the same shots effect.
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip", ParticleEffect2.Pirate_Victory_Shots, -1, 1, true, true));

        } else if (event_name.equalsIgnoreCase("shot2")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip", ParticleEffect2.Pirate_Victory_Shots, -1, 1, true, true));

        } else if (event_name.equalsIgnoreCase("blast")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip", ParticleEffect2.Pirate_Skill2_Blast, -1, 1, true, true));

        }
    }

}
