/*
 * Sends one staff-keyed particle effect over the event bus for each of two twirl events, and
 * nothing while the unit is hidden or for any other name. Both calls share the key "Staff_Skn_J"
 * and the arguments -1.0f, 1.0f, true, true.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class TabbigailVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    TabbigailVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    /**
     * A hidden unit returns before any comparison; a visible one needs a non-null event name.
     */
    @Override
    public final void onEvent(String event, String paramValue) {
        if (!unit.isVisible()) {
            return;
        }
        if (event.equalsIgnoreCase("skill1_twrill")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Staff_Skn_J", ParticleEffect2.Tabbigail_Skill1_Twrill, -1.0f, 1.0f, true,
                    true));
        } else if (event.equalsIgnoreCase("skill2_twrill")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Staff_Skn_J", ParticleEffect2.Tabbigail_Skill2_Twrill, -1.0f, 1.0f, true,
                    true));
        }
    }
}
