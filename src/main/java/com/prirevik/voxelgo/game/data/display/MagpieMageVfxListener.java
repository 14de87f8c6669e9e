/*
 * Turns one battle unit's keyframe events into particle and trail requests on the EventBus, using
 * two weapon tips and the literal attach-point name "null". The skill events fire several
 * particles at once. The two trail events pass 0.34f and 0.5f as their last argument, while every
 * other trail call in these listeners passes 1.0f.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class MagpieMageVfxListener extends AnimationEventAdapter {

    final BattleUnit unit;

    MagpieMageVfxListener(BattleUnit unit) { this.unit = unit; }

    @Override
    public final void onEvent(String eventName, String param) {
        // Hidden units exit here, before any event name is compared.
        if (!unit.isVisible()) return;
        // Case-insensitive, and the first match wins; unknown names send nothing.
        if (eventName.equalsIgnoreCase("Attack_Projectile_Keyframe")) {
            // Attack Muzzle
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.MagpieMage_Attack_Muzzle, -1.0f, 1.0f, false, false));
        } else if (eventName.equalsIgnoreCase("Skill1_GroundFX_Keyframe")) {
            // Skill 1 Ground Ripple, Staff Glow and Feathers
            EventBus.send(EffectFactory.createTargetConfig(unit, "null", ParticleEffect2.MagpieMage_Skill1_GroundRipple, -1.0f, 1.0f, true, true));
            // Ground ripple, staff glow on tip 2 and ground feathers are sent in that order, all
            // with both flags true.
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_2", ParticleEffect2.MagpieMage_Skill1_StaffGlow, -1.0f, 1.0f, true, true));
            EventBus.send(EffectFactory.createTargetConfig(unit, "null", ParticleEffect2.MagpieMage_Skill1_GroundFeathers, -1.0f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("Skill2_StaffGlow_Keyframe")) {
            // Skill 2 Staff Glow
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.MagpieMage_Skill2_StaffGlowBlue, -1.0f, 1.0f, true, true));
            // One event sends a blue glow on tip 1 and then a green glow on tip 2.
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_2", ParticleEffect2.MagpieMage_Skill2_StaffGlowGreen, -1.0f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("Attack_Trail_Keyframe")) {
            // Attack Projectile Trail
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "AttackProjTrail", 0.34f));
        } else if (eventName.equalsIgnoreCase("Skill1_StaffTrail_Keyframe")) {
            // A tip 2 trail at 0.5f, unlike the 0.34f attack trail on tip 1.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_2", "Skill1Trail", 0.5f));
        }
    }

}
