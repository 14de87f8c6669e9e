/*
 * Maps its unit's animation events to effect messages on the EventBus. One sword-swoosh event
 * sends a particle effect, and the other events send WeaponTip_1 trail states with a fixed float.
 * Each branch returns after sending, so one event runs at most one branch, and a hidden unit sends
 * nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class ScarredBrawlerVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    ScarredBrawlerVfxListener(BattleUnit battleUnit) {
        this.unit = battleUnit;
    }

    @Override
    public final void onEvent(String event, String value) {
        // A visible unit with a null event name throws NullPointerException at the first
        // comparison.
        if (!this.unit.isVisible()) {
            return;
        }
        // This is the only particle-effect branch. Its anchor string is passed exactly as written.
        if (event.equalsIgnoreCase("vfx_attack_swordSwoosh")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaopnTip_1", ParticleEffect2.ScarredBrawler_attack_swordSwoosh, -1.0f, 1.0f, true, false));
            return;
        }
        if (event.equalsIgnoreCase("vfx_attack_sword")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "sword_trail_skill1+", 0.35f));
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "sword_trail_skill1+", 0.35f));
            return;
        }
        if (event.equalsIgnoreCase("vfx_skill1_sword_1")) {
            // Both skill1 events are handled identically, sending sword_trail_skill1 and then
            // sword_trail_skill1+ on WeaponTip_1 with 0.35f.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "sword_trail_skill1", 0.35f));
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "sword_trail_skill1+", 0.35f));
            return;
        }
        if (event.equalsIgnoreCase("vfx_skill1_sword_2")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "sword_trail_skill1", 0.35f));
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "sword_trail_skill1+", 0.35f));
            return;
        }
        if (event.equalsIgnoreCase("vfx_skill2_sword_1")) {
            // Each of the three skill2 events sends one sword_trail_attack trail with 0.25f, a
            // smaller value than the 0.35f used by the other trail branches.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "sword_trail_attack", 0.25f));
            return;
        }
        if (event.equalsIgnoreCase("vfx_skill2_sword_2")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "sword_trail_attack", 0.25f));
            return;
        }
        if (event.equalsIgnoreCase("vfx_skill2_sword_3")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "sword_trail_attack", 0.25f));
        }
    }
}
