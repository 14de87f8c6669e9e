/*
 * Maps two animation event names from one battle unit to particle effects posted on the EventBus,
 * each anchored to a different attach point on that unit.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

/** Animation Event Listener for Kangaroo's VFX */
final class KangarooVfxListener extends AnimationEventAdapter {

    final BattleUnit unit;

    KangarooVfxListener(BattleUnit unit) { this.unit = unit; }

    @Override
    public final void onEvent(String eventName, String param) {
        // Returns before matching, so a hidden unit triggers no effect.
        if (!unit.isVisible()) return;
        // Compared without regard to case; any other event name falls through the chain and sends
        // nothing.
        if (eventName.equalsIgnoreCase("attack")) {
            // Attack Ripple
            EventBus.send(EffectFactory.createTargetConfig(unit, "L_Toe_Skn_J", ParticleEffect2.Kangaroo_attack_ripple, -1.0f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("impact")) {
            // Skill 1 Impact
            EventBus.send(EffectFactory.createTargetConfig(unit, "Kangaroo", ParticleEffect2.Kangaroo_skill1_impact, -1.0f, 1.0f, true, true));
        }
    }
}
