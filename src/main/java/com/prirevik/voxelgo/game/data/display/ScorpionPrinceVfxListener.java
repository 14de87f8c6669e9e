/*
 * Converts its unit's animation events into effect messages on the EventBus. Particle effects go
 * to weapon tips or the anchor named ScorpionPrince, and trail states go to the anchor string
 * "null". Each branch returns after sending, names are compared ignoring case, and a hidden unit
 * sends nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class ScorpionPrinceVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    ScorpionPrinceVfxListener(BattleUnit battleUnit) {
        this.unit = battleUnit;
    }

    @Override
    public final void onEvent(String event, String value) {
        if (!this.unit.isVisible()) {
            return;
        }
        // The right and left attack events send the same launch effect and differ only in anchor:
        // WeaponTip_2 for Attack_rt_vfx and WeaponTip_1 for Attack_lf_vfx.
        if (event.equalsIgnoreCase("Attack_rt_vfx")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_2", ParticleEffect2.ScorpionPrince_Attack_launch, -1.0f, 1.0f, true, true));
            return;
        }
        if (event.equalsIgnoreCase("Attack_lf_vfx")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.ScorpionPrince_Attack_launch, -1.0f, 1.0f, true, true));
            return;
        }
        if (event.equalsIgnoreCase("Skill1_launch_vfx")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "ScorpionPrince", ParticleEffect2.ScorpionPrince_Skill1_AttackSummon_Portal, -1.0f, 1.0f, false, false));
            return;
        }
        if (event.equalsIgnoreCase("Skill2_Ground_vfx")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "ScorpionPrince", ParticleEffect2.ScorpionPrince_Skill2_Ground, -1.0f, 1.0f, false, false));
            // The anchor here is the four-character string "null", not a Java null. It is
            // forwarded to EffectFactory as is.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "null", ParticleEffect2.ScorpionPrince_Skill2_Dust, -1.0f, 1.0f, false, false));
            return;
        }
        if (event.equalsIgnoreCase("Attack_proj_rt_vfx")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "null", "Attack_trail", 1.0f));
            return;
        }
        // The left projectile name is spelled Attack_proje_lf_vfx and is matched only in that
        // form. Both projectile events send the same trail state.
        if (event.equalsIgnoreCase("Attack_proje_lf_vfx")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "null", "Attack_trail", 1.0f));
        }
    }
}
