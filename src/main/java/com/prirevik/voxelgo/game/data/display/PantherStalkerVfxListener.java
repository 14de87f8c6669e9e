/*
 * Converts its unit's animation events into effect messages: a particle effect at HitLocation for
 * the smoke event, and trail states for the hand events. The EventBus receives nothing while the
 * unit is hidden or when the name, compared ignoring case, matches no branch.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class PantherStalkerVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    PantherStalkerVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event_name, String loc) {
        if (!unit.isVisible()) {
            return;
        }
        if (event_name.equalsIgnoreCase("vfx_skill1_smoke")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "HitLocation", ParticleEffect2.PantherStalker_skill1_smoke, -1, 1, true, false));

        } else if (event_name.equalsIgnoreCase("vfx_glow_hands")) {
            // Both trail states share the glow_hand name but attach to different anchors, one palm
            // and one thumb, so two separate trails are sent.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "L_Palm_Skn_J", "glow_hand", 1));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "R_Thumb_Skn_J", "glow_hand", 1));

        } else if (event_name.equalsIgnoreCase("vfx_throw_trail")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "R_Thumb_Skn_J", "skill2_hand", 1));

        }
    }

}
