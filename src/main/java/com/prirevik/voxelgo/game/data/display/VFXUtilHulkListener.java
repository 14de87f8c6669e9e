/*
 * Turns a visible battle unit's animation events into effect requests posted on EventBus,
 * comparing names without regard to case. Hand-clap, slam, shield and stomp names build
 * createTargetConfig requests. These are anchored at a weapon tip, a wrist joint or the string
 * "Hulk". The hand-trail name builds a createSubtitledTrailState request.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class VFXUtilHulkListener extends AnimationEventAdapter {
    final BattleUnit unit;

    VFXUtilHulkListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String eventData) {
        if (this.unit.isVisible()) {
            if (eventName.equalsIgnoreCase("victory_dust")) {
                // Both victory-dust names send the HandClaps effect. This one uses WeaponTip_2 and
                // 0.3f, while "vfx_victory_dust" uses L_Wrst_Skn_J and -1.0f.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_2", ParticleEffect2.Hulk_Victory_HandClaps, 0.3f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill1")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Hulk_Skill1_Slammed, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_victory_dust")) {
                // Unmatched names, and any event while the unit is hidden, send nothing.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Wrst_Skn_J", ParticleEffect2.Hulk_Victory_HandClaps, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_Skill1_Shield")) {
                // The shield and both stomps anchor at the string "Hulk" rather than a joint or
                // tip.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Hulk", ParticleEffect2.Hulk_Skill1_Sheild, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_sumo_stomp1")) {
                // Each stomp sends its main effect with a true last flag, followed by its matching
                // smoke with false. Stomp 1 and stomp 2 differ only in their effect constants.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Hulk", ParticleEffect2.Hulk_Skill2_SumoStomp1, -1.0f, 1.0f, false, true));
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Hulk", ParticleEffect2.Hulk_Skill2_SumoStomp_Smoke1, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_sumo_stomp2")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Hulk", ParticleEffect2.Hulk_Skill2_SumoStomp2, -1.0f, 1.0f, false, true));
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Hulk", ParticleEffect2.Hulk_Skill2_SumoStomp_Smoke2, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_hand_trail")) {
                // The only trail request here: WeaponTip_1, trail key "hand_trail" and 1.0f.
                EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "hand_trail", 1.0f));
            }
        }
    }
}
