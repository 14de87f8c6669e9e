/*
 * Translates a visible battle unit's animation events into effect requests on EventBus, matching
 * names without regard to case. Attack and skill1 names anchor at "WeaponTip_1", the skill2 beam
 * names at "Root_J" and the hit at "HitLocation". The trail name builds a
 * createSubtitledTrailState request. Every other branch builds createTargetConfig requests.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class VFXUtilHouseListener extends AnimationEventAdapter {
    final BattleUnit unit;

    VFXUtilHouseListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String eventData) {
        if (this.unit.isVisible()) {
            if (eventName.equalsIgnoreCase("vfx_House_BasicAttack_Ground")) {
                // This name and "vfx_attack_ground" below build identical requests.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.House_BasicAttack_Ground, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_attack_swoosh.p3")) {
                // The key includes the ".p3" suffix, and equalsIgnoreCase compares the whole
                // string, so "vfx_attack_swoosh" alone does not match.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.House_BasicAttack_Swoosh, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_attack_ground")) {
                // Same ground request as the House_BasicAttack_Ground name above.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.House_BasicAttack_Ground, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill1_shockwave")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.House_Skill1_ShockWaveDebris, -1.0f, 1.0f, false, false));
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.House_Skill1_AxeFire, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_hit")) {
                // The only House request anchored at HitLocation.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.House_BasicAttack_Impact, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("beam_fire")) {
                // "beam_fire" sends the beam and then the flare, both with 1.0f and a true first
                // flag. The two names below send each one alone, the beam at 1.2f and the flare
                // with a false first flag.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Root_J", ParticleEffect2.House_Skill2_beam, -1.0f, 1.0f, true, false));
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Root_J", ParticleEffect2.House_Skill2_flare, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill2_beam")) {
                // Only the fifth argument, 1.2f, separates this beam request from the one sent for
                // "beam_fire".
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Root_J", ParticleEffect2.House_Skill2_beam, -1.0f, 1.2f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill2_beamFlare")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Root_J", ParticleEffect2.House_Skill2_flare, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_trail_fire")) {
                // The fire trail uses the same tip as the attack requests, with a last argument of
                // 1.0f.
                EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "Trail_Fire", 1.0f));
            }
        }
    }
}
