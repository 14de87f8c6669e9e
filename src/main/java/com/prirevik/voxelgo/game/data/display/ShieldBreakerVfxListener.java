/*
 * Posts particle effects for a battle unit's animation events through the EventBus, and skips
 * everything while the unit is not visible. Event names match regardless of case, and unknown
 * names do nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class ShieldBreakerVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    ShieldBreakerVfxListener(BattleUnit battleUnit) {
        this.unit = battleUnit;
    }

    @Override
    public final void onEvent(String event, String value) {
        if (!this.unit.isVisible()) {
            return;
        }
        // x_slash sends two configs in order: the slash on the ShieldBreaker target, then sparkles
        // at the head. It returns before the slash_left check is reached.
        if (event.equalsIgnoreCase("x_slash")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "ShieldBreaker", ParticleEffect2.ShieldBreaker_Skill1_Dslash, -1.0f, 1.0f, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Head_Skn_J", ParticleEffect2.ShieldBreaker_Skill1_Sparkles, -1.0f, 1.0f, true, true));
            return;
        }
        if (event.equalsIgnoreCase("slash_left")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "ShieldBreaker", ParticleEffect2.ShieldBreaker_Skill1_DslashLeft, -1.0f, 1.0f, true, true));
        }
    }
}
