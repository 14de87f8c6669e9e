/*
 * Converts one battle unit's keyframe events into particle and trail requests on the EventBus. Its
 * particle calls vary the fifth argument (1.0f, 1.25f, 1.5f, 2.0f), while every other
 * createTargetConfig call in these listeners passes 1.0f there. Two events send two requests each.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class LightningMageVfxListener extends AnimationEventAdapter {

    final BattleUnit unit;

    LightningMageVfxListener(BattleUnit unit) { this.unit = unit; }

    @Override
    public final void onEvent(String eventName, String param) {
        // Hidden units exit before matching, so no request is built for them.
        if (!unit.isVisible()) return;
        // Case-insensitive, and the first match wins; names outside the chain send nothing.
        if (eventName.equalsIgnoreCase("Attack_Projectile_Keyframe")) {
            // Attack launch
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip", ParticleEffect2.LightningMage_attack_release, -1.0f, 1.0f, false, false));
        } else if (eventName.equalsIgnoreCase("Skill1_LightningFeet_Keyframe")) {
            // Skill 1 Feet
            EventBus.send(EffectFactory.createTargetConfig(unit, "LightingMage", ParticleEffect2.LightningMage_skill1_FeetLightning, -1.0f, 1.5f, false, false));
        } else if (eventName.equalsIgnoreCase("Skill1_LightningTrail_Keyframe")) {
            // Skill 1 Charge and Trail
            EventBus.send(EffectFactory.createTargetConfig(unit, "HitLocation", ParticleEffect2.LightningMage_skill1_Charge, -1.0f, 2.0f, true, false));
            // The trail follows WeaponTip, while the charge particle above sits on HitLocation at
            // 2.0f; the charge is sent first, so one event covers two attach points.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip", "LightningTrail_Skill1", 1.0f));
        } else if (eventName.equalsIgnoreCase("Skill2_StaffCharge_Keyframe")) {
            // Skill 2 Staff Charge and Feet Lightning
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip", ParticleEffect2.LightningMage_skill2_StaffCharge, -1.0f, 1.25f, true, false));
            // The staff charge (1.25f) goes on WeaponTip, and the feet lightning (1.0f) goes on
            // the attach point spelled "LightingMage", the same name the skill 1 feet call uses
            // with 1.5f.
            EventBus.send(EffectFactory.createTargetConfig(unit, "LightingMage", ParticleEffect2.LightningMage_skill2_FeetLightning, -1.0f, 1.0f, false, false));
        } else if (eventName.equalsIgnoreCase("Skill1_LightningTrail_Keyframe")) {
            // Skill 1 Trail (never reached: same event as an earlier branch)
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip", "LightningTrail_Skill1", 1.0f));
        } else if (eventName.equalsIgnoreCase("Attack_Trail_Keyframe")) {
            // Attack Trail
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip", "LightningTrail_Attack", 1.0f));
        }
    }
}
