/*
 * Maps its unit's animation events to particle effects posted on the EventBus, anchored on
 * WeaponTip_1 or on the anchor named SerpentKing. Names are compared ignoring case, and every
 * branch that sends returns at once, so the first matching branch in the chain alone decides what
 * one event sends. Several events reuse the same staff-glow and staff-trail constants, differing
 * only in the last boolean or in what is paired with them. A hidden unit sends nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class SerpentKingVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    SerpentKingVfxListener(BattleUnit battleUnit) {
        this.unit = battleUnit;
    }

    @Override
    public final void onEvent(String event, String value) {
        if (!this.unit.isVisible()) {
            return;
        }
        // Same effect and anchor as the vfx_attack_glow_staff branch, except that the last boolean
        // is true here and false there.
        if (event.equalsIgnoreCase("vfx_glow_staff")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.SerpentKing_attack_glow_staff, -1.0f, 1.0f, true, true));
            return;
        }
        if (event.equalsIgnoreCase("vfx_trail_staff")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.SerpentKing_skill1_trail_staff, -1.0f, 1.0f, true, false));
            return;
        }
        // The ouroboros and sparkles effects start together on the SerpentKing anchor. The
        // sparkles call passes false as the last boolean.
        if (event.equalsIgnoreCase("vfx_skill1_ouroboros")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "SerpentKing", ParticleEffect2.SerpentKing_skill1_ouroboros, -1.0f, 1.0f, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "SerpentKing", ParticleEffect2.SerpentKing_skill1_sparkles, -1.0f, 1.0f, true, false));
            return;
        }
        // This branch sends the trail-staff effect and then the glow-staff effect on WeaponTip_1,
        // both with the last boolean false.
        if (event.equalsIgnoreCase("vfx_skill1_trail_staff")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.SerpentKing_skill1_trail_staff, -1.0f, 1.0f, true, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.SerpentKing_attack_glow_staff, -1.0f, 1.0f, true, false));
            return;
        }
        if (event.equalsIgnoreCase("vfx_attack_glow_staff")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.SerpentKing_attack_glow_staff, -1.0f, 1.0f, true, false));
            return;
        }
        // The two skill2 spark effects share the SerpentKing anchor and are the only calls in this
        // chain with both booleans false.
        if (event.equalsIgnoreCase("vfx_skill2_sparks")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "SerpentKing", ParticleEffect2.SerpentKing_skill2_sparks, -1.0f, 1.0f, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "SerpentKing", ParticleEffect2.SerpentKing_skill2_sparks_ground, -1.0f, 1.0f, false, false));
            return;
        }
        // This event sends a particle effect, the skill2 glow constant on WeaponTip_1, through
        // createTargetConfig.
        if (event.equalsIgnoreCase("vfx_skill2_red_trail")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.SerpentKing_skill2_glow_staff, -1.0f, 1.0f, true, false));
            return;
        }
        if (event.equalsIgnoreCase("vfx_skill1_trail_staff")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "staff_trail", 1.0f));
            return;
        }
        if (event.equalsIgnoreCase("vfx_skill2_red_trail")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "red_trail", 1.0f));
        }
    }
}
