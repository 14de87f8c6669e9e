/*
 * Maps its unit's animation events to EffectFactory results posted on the EventBus, anchored on
 * named points such as HitLocation, WeaponTip_1 or WeaponGlow_Mount. Names are compared
 * case-insensitively in a fixed chain, the first match wins, and each branch sends one or two
 * messages.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class PaladinVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    /**
     * The unit is stored without a null check, so a null unit fails at the first onEvent call, on
     * isVisible.
     */
    PaladinVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event_name, String loc) {
        if (!unit.isVisible()) {
            return;
        }
        // Only the event name is read; no branch reads the second argument, and a name matching no
        // branch sends nothing.
        if (event_name.equalsIgnoreCase("vfx_hit")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "HitLocation", ParticleEffect2.Paladin_Hit_Impact, -1, 1, false, false));

        } else if (event_name.equalsIgnoreCase("vfx_victory_ground")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.Paladin_Victory_Ground, -1, 2, true, true));

        } else if (event_name.equalsIgnoreCase("vfx_skill1")) {
            // Two different effects are sent on the same WeaponTip_1 anchor, ground first, so both
            // start from this one event.
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.Paladin_Skill1_Ground, -1, 1, false, false));
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.Paladin_Skill1_GiantSword, -1, 1, false, false));

        } else if (event_name.equalsIgnoreCase("vfx_skill2_sparkle")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponGlow_Mount", ParticleEffect2.Paladin_Skill2_SwordSparkle, 1, 1, true, false));

        } else if (event_name.equalsIgnoreCase("vfx_skill2_swoosh_trail")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponGlow_Mount", "skill2_trail", .2f));

        }
    }

}
