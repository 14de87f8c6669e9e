/*
 * While the unit is visible, each of four animation event names sends tentacle particle effects
 * over the event bus. Entrance sends a dirt ring and a dirt fly, and laser start and sound ring
 * send one effect each at "Tentacle_Lower_Eye_Skn_J". Death sends the dirt fly again.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class TentacleVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    TentacleVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    /**
     * Hidden units return at once; unmatched names fall through every case and send nothing.
     */
    @Override
    public final void onEvent(String event, String paramValue) {
        if (!unit.isVisible()) {
            return;
        }
        if (event.equalsIgnoreCase("vfx_entrance_dirt")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Tentacle", ParticleEffect2.Tentacle_entrance_dirt_ring, -1.0f, 0.7f, true,
                    false));
            EventBus.send(EffectFactory.createTargetConfig(unit, "Tentacle", ParticleEffect2.Tentacle_entrance_dirt_fly, -1.0f, 0.7f, true,
                    false));
        } else if (event.equalsIgnoreCase("vfx_laser_start")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Tentacle_Lower_Eye_Skn_J", ParticleEffect2.Tentacle_attack_laser_smoke, -1.0f,
                    1.0f, true, true));
        } else if (event.equalsIgnoreCase("vfx_sound_ring")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Tentacle_Lower_Eye_Skn_J",
                    ParticleEffect2.Tentacle_skill1_sound_ring_start, -1.0f, 1.0f, true, true));
        } else if (event.equalsIgnoreCase("vfx_death_smoke")) {
            // Same effect as the second entrance call, but with 1.0f in place of 0.7f.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Tentacle", ParticleEffect2.Tentacle_entrance_dirt_fly, -1.0f, 1.0f, true,
                    false));
        }
    }
}
