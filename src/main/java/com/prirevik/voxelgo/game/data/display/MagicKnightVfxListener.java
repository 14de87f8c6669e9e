/*
 * Routes one battle unit's animation events to effect requests on the EventBus. Two events send
 * particle effects and the rest send weapon-tip trails. Attack events use "Longer_trail"; skill 1
 * events pair "Red_trail" with "red_trail_add", and skill 2 events pair "orange_trail" with
 * "orange_add_trail", each pair sent on a single tip.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class MagicKnightVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    MagicKnightVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event, String param) {
        // Invisible units return before matching, so none of the eleven events sends anything.
        if (!unit.isVisible()) return;
        // Compared case-insensitively; branch order does not change the result, because every name
        // in this chain is distinct.
        if (event.equalsIgnoreCase("vfx_attack5")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.MagicKnight_attack5_trail, -1f, 1f, true, false));
        } else if (event.equalsIgnoreCase("vfx_hit")) {
            // The impact is placed on HitLocation rather than on a weapon tip, with both flags
            // false.
            EventBus.send(EffectFactory.createTargetConfig(unit, "HitLocation", ParticleEffect2.MagicKnight_impact, -1f, 1f, false, false));
        } else if (event.equalsIgnoreCase("vfx_attack2")) {
            // Attack trails alternate tips: attack1 and attack3 use tip 1, attack2 uses tip 2, and
            // attack4 sends tip 1 and then tip 2.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_2", "Longer_trail", 1f));
        } else if (event.equalsIgnoreCase("vfx_attack3")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "Longer_trail", 1f));
        } else if (event.equalsIgnoreCase("vfx_attack4")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "Longer_trail", 1f));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_2", "Longer_trail", 1f));
        } else if (event.equalsIgnoreCase("vfx_attack1")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "Longer_trail", 1f));
        } else if (event.equalsIgnoreCase("vfx_skill1_1")) {
            // The base trail goes out before its "add" companion on the same tip; skill1_1 and
            // skill1_3 use tip 1, and skill1_2 uses tip 2.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "Red_trail", 1f));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "red_trail_add", 1f));
        } else if (event.equalsIgnoreCase("vfx_skill1_2")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_2", "Red_trail", 1f));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_2", "red_trail_add", 1f));
        } else if (event.equalsIgnoreCase("vfx_skill1_3")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "Red_trail", 1f));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "red_trail_add", 1f));
        } else if (event.equalsIgnoreCase("vfx_skill2_1")) {
            // Same pattern as skill 1 with the orange pair: skill2_1 on tip 1, then skill2_2 on
            // tip 2.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "orange_trail", 1f));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "orange_add_trail", 1f));
        } else if (event.equalsIgnoreCase("vfx_skill2_2")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_2", "orange_trail", 1f));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_2", "orange_add_trail", 1f));
        }
    }
}
