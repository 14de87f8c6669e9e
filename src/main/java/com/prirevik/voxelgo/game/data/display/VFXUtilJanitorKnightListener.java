/*
 * Sends one spin effect request, anchored at "Chest_Skn_J", on EventBus when the battle unit is
 * visible and the animation event is named "spin" in any letter case; all other events are
 * ignored.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class VFXUtilJanitorKnightListener extends AnimationEventAdapter {
    final BattleUnit unit;

    VFXUtilJanitorKnightListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String eventData) {
        // The && short-circuits, so while the unit is hidden the name is never examined, and a
        // null name does not throw.
        if (this.unit.isVisible() && eventName.equalsIgnoreCase("spin")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Chest_Skn_J", ParticleEffect2.JanitorKnight_Skill1_Spin, -1.0f, 1.0f, true, true));
        }
    }
}
