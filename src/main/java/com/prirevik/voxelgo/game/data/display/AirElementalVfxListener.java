/*
 * Turns an air elemental battle unit's animation events into particle effects. onEvent compares
 * the event name, ignoring case, against a fixed list of keys. The first match builds one or two
 * EffectFactory configs for the captured unit, posts them through EventBus and returns. Names that
 * match no key are ignored, and the second event argument is never read.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class AirElementalVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    AirElementalVfxListener(BattleUnit battleUnit) {
        this.unit = battleUnit;
    }

    @Override
    public final void onEvent(String event, String value) {
        // Visibility is tested before any name is compared, so events that reach a hidden unit
        // post nothing; a null event name would throw only after this check passes.
        if (!this.unit.isVisible()) {
            return;
        }
        // vfx_windwisp and vfx_windwisp2 post identical configs on the unit's own name, so either
        // animation key fires the same idle wisp.
        if (event.equalsIgnoreCase("vfx_windwisp")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "AirElemental", ParticleEffect2.AirElemental_idle_windwisp, -1.0f, 1.0f, false, false));
            return;
        }
        if (event.equalsIgnoreCase("vfx_windwisp2")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "AirElemental", ParticleEffect2.AirElemental_idle_windwisp, -1.0f, 1.0f, false, false));
            return;
        }
        if (event.equalsIgnoreCase("vfx_airball_proj")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Palm_Skn_J", ParticleEffect2.AirElemental_attack_release, -1.0f, 1.0f, false, false));
            return;
        }
        // Death posts two smoke configs in this order: the smoke, then its fg variant.
        if (event.equalsIgnoreCase("vfx_death_smoke")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "AirElemental", ParticleEffect2.AirElemental_death_smoke, -1.0f, 1.0f, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "AirElemental", ParticleEffect2.AirElemental_death_smoke_fg, -1.0f, 1.0f, false, false));
            return;
        }
        if (event.equalsIgnoreCase("vfx_skill1_windblast")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Head_Skn_J", ParticleEffect2.AirElemental_skill1_windblast, -1.0f, 1.0f, true, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Head_Skn_J", ParticleEffect2.AirElemental_skill1_windblast_cloud, -1.0f, 1.0f, true, false));
            return;
        }
        if (event.equalsIgnoreCase("vfx_airball_release")) {
            // This posts the same release effect as vfx_airball_proj, but on the unit's name
            // rather than the palm joint and with both trailing flags true instead of false.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "AirElemental", ParticleEffect2.AirElemental_attack_release, -1.0f, 1.0f, true, true));
        }
    }
}
