/*
 * Turns named animation events from one battle unit into particle-effect requests posted on the
 * shared EventBus, each built by EffectFactory.createTargetConfig against a named attach point on
 * that unit.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class BaristaMageVfxListener extends AnimationEventAdapter {

    final BattleUnit unit;

    BaristaMageVfxListener(BattleUnit unit) { this.unit = unit; }

    @Override
    public final void onEvent(String eventName, String param) {
        // Hidden units queue no effects: this check runs before any name is compared, so every
        // event is dropped while the unit is not visible.
        if (!unit.isVisible()) return;
        // Names match case-insensitively, so "Coffee" and "COFFEE" both reach this branch; a null
        // name throws NullPointerException here, and unknown names send nothing.
        if (eventName.equalsIgnoreCase("coffee")) {
            // Attack Splash
            EventBus.send(EffectFactory.createTargetConfig(unit, "Root", ParticleEffect2.BaristaMage_Attack_Splash, -1.0f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("magic_shrink")) {
            // Skill 1 Cast
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip", ParticleEffect2.BaristaMage_Skill1_Magicast, -1.0f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("stain")) {
            // Skill 2 Cup Ring
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip", ParticleEffect2.BaristaMage_Skill2_Cupring, -1.0f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("sparks")) {
            // Victory Sparks
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip", ParticleEffect2.BaristaMage_Victory_Sparks, -1.0f, 1.0f, true, true));
        }
    }
}
