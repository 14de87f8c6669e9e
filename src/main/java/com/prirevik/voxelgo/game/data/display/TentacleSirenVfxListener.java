/*
 * Maps four animation events of the unit to particle effects sent on the event bus, skipping all
 * of them while the unit is hidden. The flame and dust-ring events each send two configurations
 * keyed to "TentacleSiren". The hand-glow and orb events send one each, keyed to "L_Thumb_Skn_J"
 * and "L_Palm_Skn_J".
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class TentacleSirenVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    TentacleSirenVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event, String paramValue) {
        if (!unit.isVisible()) {
            return;
        }
        if (event.equalsIgnoreCase("vfx_hand_glow")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "L_Thumb_Skn_J", ParticleEffect2.TentacleSiren_attack_glow_hand, -1.0f,
                    1.0f, true, true));
        } else if (event.equalsIgnoreCase("vfx_flame")) {
            // Flame is sent before amber; both pass true then false, unlike the hand effects,
            // which pass true for both flags.
            EventBus.send(
                    EffectFactory.createTargetConfig(unit, "TentacleSiren", ParticleEffect2.TentacleSiren_death_flame, -1.0f, 1.0f, true, false));
            EventBus.send(
                    EffectFactory.createTargetConfig(unit, "TentacleSiren", ParticleEffect2.TentacleSiren_death_amber, -1.0f, 1.0f, true, false));
        } else if (event.equalsIgnoreCase("vfx_orb_finger")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "L_Palm_Skn_J", ParticleEffect2.TentacleSiren_skill2_orb_finger, -1.0f, 1.0f,
                    true, true));
        } else if (event.equalsIgnoreCase("vfx_dust_ring")) {
            // Glowing circle first, then dirt fly, with the same key and arguments.
            EventBus.send(EffectFactory.createTargetConfig(unit, "TentacleSiren",
                    ParticleEffect2.TentacleSiren_skill1_glowing_circle, -1.0f, 1.0f, true, false));
            EventBus.send(EffectFactory.createTargetConfig(unit, "TentacleSiren",
                    ParticleEffect2.TentacleSiren_skill1_dirt_fly, -1.0f, 1.0f, true, false));
        }
    }
}
