/*
 * Relays the handglow animation event of its unit to the EventBus as particle effects. Every other
 * event name, and every event while the unit is hidden, is ignored.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class PandaMageVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    PandaMageVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event_name, String loc) {
        if (!unit.isVisible()) {
            return;
        }
        if (event_name.equalsIgnoreCase("handglow")) {
            // One effect is sent per wrist anchor, right then left, with all other arguments
            // identical, so both anchors get a copy from one event.
            EventBus.send(EffectFactory.createTargetConfig(unit, "R_Wrist_Skn_J", ParticleEffect2.PandaMage_skill2_handglow, -1, 1, true, false));
            EventBus.send(EffectFactory.createTargetConfig(unit, "L_Wrist_Skn_J", ParticleEffect2.PandaMage_skill2_handglow, -1, 1, true, false));

        }
    }

}
