/*
 * Sends one particle-effect request to the EventBus for each of three keyframe events in one
 * battle unit's animation, each with its own attach point and flag pair.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class LeafBabyVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    LeafBabyVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String param) {
        // A hidden unit gets no effects; this check comes first, so no event name is even
        // compared.
        if (!unit.isVisible()) return;
        // Case-insensitive, and unmatched names send nothing. The attack glow passes flags true,
        // false, while both skill effects pass false, false; skill 1 passes the four-letter string
        // "null" as its attach-point name, not a null reference.
        if (eventName.equalsIgnoreCase("attack_handglow_keyframe")) {
            // Attack
            EventBus.send(
                    EffectFactory.createTargetConfig(
                            unit,
                            "WeaponTip_1",
                            ParticleEffect2.LeafBaby_attack_glow_hand,
                            -1.0f,
                            1.0f,
                            true,
                            false));
        } else if (eventName.equalsIgnoreCase("skill1_stompleaves_keyframe")) {
            // Skill 1
            EventBus.send(
                    EffectFactory.createTargetConfig(
                            unit,
                            "null",
                            ParticleEffect2.LeafBaby_Skill1_stompleaves,
                            -1.0f,
                            1.0f,
                            false,
                            false));
        } else if (eventName.equalsIgnoreCase("skill2_headblast_keyframe")) {
            // The skill 2 blast sits on the second weapon tip and passes the same -1.0f, 1.0f and
            // false, false as the skill 1 stomp.
            EventBus.send(
                    EffectFactory.createTargetConfig(
                            unit,
                            "WeaponTip_2",
                            ParticleEffect2.LeafBaby_Skill2_Leafblast,
                            -1.0f,
                            1.0f,
                            false,
                            false));
        }
    }
}
