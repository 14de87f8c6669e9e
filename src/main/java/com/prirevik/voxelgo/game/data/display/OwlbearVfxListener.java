/*
 * Turns named animation events for one battle unit into visual-effect messages on the EventBus.
 * The animation system calls onEvent with an event name. While the unit is hidden the call does
 * nothing. Otherwise the name is matched, ignoring case, against a fixed if/else chain, and the
 * matching branch sends either a particle effect anchored to a named point on the unit or a trail
 * state.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class OwlbearVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    OwlbearVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event_name, String loc) {
        // Visibility is checked before the name is compared, so a hidden unit sends nothing even
        // for a known event, and a null name throws only once the unit is visible.
        if (!unit.isVisible()) {
            return;
        }
        if (event_name.equalsIgnoreCase("vfx_ring_shoot")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Beak", ParticleEffect2.Owlbear_skill2_concetric_ring, -1, 1, false, true));

        } else if (event_name.equalsIgnoreCase("vfx_attack_swoosh")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "L_Wrist_Skn_J", "attack_swoosh", 1));

        } else if (event_name.equalsIgnoreCase("vfx_attack2_swoosh")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "R_Wrist_Skn_J", "attack_swoosh", 1));

        } else if (event_name.equalsIgnoreCase("vfx_skill1_swoosh1")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "L_Wrist_Skn_J", "skill1_swoosh", 1));

        } else if (event_name.equalsIgnoreCase("vfx_skill1_swoosh2")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "R_Wrist_Skn_J", "skill1_swoosh2", .5f));

        }
    }

}
