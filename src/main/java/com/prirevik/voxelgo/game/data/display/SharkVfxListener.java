/*
 * Maps a battle unit's animation event names to particle effects posted on the EventBus. Names
 * match without regard to case, and nothing happens while the unit is hidden. Each matching branch
 * builds its configs with EffectFactory.createTargetConfig and then returns, so one event triggers
 * one branch; names that match none fall through with no effect.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class SharkVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    SharkVfxListener(BattleUnit battleUnit) {
        this.unit = battleUnit;
    }

    @Override
    public final void onEvent(String event, String value) {
        if (!this.unit.isVisible()) {
            return;
        }
        // attack_vfx and attack_bite_vfx send identical configs, so either event name yields the
        // same bite effect on the upper jaw.
        if (event.equalsIgnoreCase("attack_vfx")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Upr_Jaw_Skn_J", ParticleEffect2.Shark_attack_bite, -1.0f, 1.0f, true, true));
            return;
        }
        if (event.equalsIgnoreCase("attack_bite_vfx")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Upr_Jaw_Skn_J", ParticleEffect2.Shark_attack_bite, -1.0f, 1.0f, true, true));
            return;
        }
        if (event.equalsIgnoreCase("attack_electric_vfx")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Upr_Jaw_Skn_J", ParticleEffect2.Shark_attack_electric, -1.0f, 1.0f, true, true));
            return;
        }
        // The two death tear branches differ in side and in effect constant. They pass false as
        // the last flag, where the attack and skill branches pass true.
        if (event.equalsIgnoreCase("death_tear_vfx")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Wrst_Fk_J", ParticleEffect2.Shark_death_tear, -1.0f, 1.0f, true, false));
            return;
        }
        if (event.equalsIgnoreCase("death_tear2_vfx")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Wrst_Fk_J", ParticleEffect2.Shark_death_tear2, -1.0f, 1.0f, true, false));
            return;
        }
        if (event.equalsIgnoreCase("skill1_bite_vfx")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Head_Locator", ParticleEffect2.Shark_skill1_bite, -1.0f, 1.0f, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Head_Locator", ParticleEffect2.Shark_skill1_bite2, -1.0f, 1.0f, true, true));
        }
    }
}
