/*
 * Dispatches the unit's animation events to particle effects sent over the event bus, one
 * configuration per matched name. The visibility guard comes first, and matching is
 * case-insensitive on the whole name.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class SwashBucklerVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    SwashBucklerVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event, String paramValue) {
        if (!unit.isVisible()) {
            return;
        }
        if (event.equalsIgnoreCase("vfx_swoosh")) {
            // Same Skill1 swoosh effect as the three stab cases, but keyed to "R_weapon" with true
            // as the first flag.
            EventBus.send(EffectFactory.createTargetConfig(unit, "R_weapon", ParticleEffect2.SwashBuckler_Skill1_Swoosh, -1.0f, 1.0f, true,
                    true));
        } else if (event.equalsIgnoreCase("vfx_attack_swoosh")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_2", ParticleEffect2.SwashBuckler_Attack_Swoosh2nd, -1.0f, 1.0f,
                    true, true));
        } else if (event.equalsIgnoreCase("Skill2_RainDrop")) {
            // Keyed to "SwashBuckler" with both flags false, as is the sword-poke case below.
            EventBus.send(EffectFactory.createTargetConfig(unit, "SwashBuckler", ParticleEffect2.SwashBuckler_Skill2_RainDropSky, -1.0f, 1.0f,
                    false, false));
        } else if (event.equalsIgnoreCase("Skill2_SwordPoked")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.SwashBuckler_Skill2_TipSword, -1.0f, 1.0f,
                    false, false));
        } else if (event.equalsIgnoreCase("vfx_stab1")) {
            // The three stab events send identical configurations, so each stab repeats the same
            // swoosh at "WeaponTip_1"; changing one case without the others makes them diverge.
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.SwashBuckler_Skill1_Swoosh, -1.0f, 1.0f,
                    false, true));
        } else if (event.equalsIgnoreCase("vfx_stab2")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.SwashBuckler_Skill1_Swoosh, -1.0f, 1.0f,
                    false, true));
        } else if (event.equalsIgnoreCase("vfx_stab3")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.SwashBuckler_Skill1_Swoosh, -1.0f, 1.0f,
                    false, true));
        }
    }
}
