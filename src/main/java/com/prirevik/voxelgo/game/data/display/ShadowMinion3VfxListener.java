/*
 * Turns animation events from a battle unit into particle effects. When the unit is visible and
 * the event is vfx_Arrow_release, in any letter case, it posts one target config to the EventBus.
 * Any other event, or any event while the unit is hidden, is ignored.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class ShadowMinion3VfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    ShadowMinion3VfxListener(BattleUnit battleUnit) {
        this.unit = battleUnit;
    }

    @Override
    public final void onEvent(String event, String value) {
        if (!this.unit.isVisible()) {
            return;
        }
        if (event.equalsIgnoreCase("vfx_Arrow_release")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Bow_Skn_J", ParticleEffect2.ShadowMinion3_BasicAttack_ArrowRelease, -1.0f, 1.0f, false, false));
        }
    }
}
