/*
 * Sends bow and arrow effect requests for a battle unit's animation events while the unit is
 * visible. Event names are matched without regard to case in one else-if chain. Each matching
 * branch posts one or two createTargetConfig results on EventBus, anchored at "Bow_Skn_J" or
 * "Arrow_Skn_J".
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class VFXUtilHardenedMercListener extends AnimationEventAdapter {
    final BattleUnit unit;

    VFXUtilHardenedMercListener(BattleUnit unit) {
        this.unit = unit;
    }

    /**
     * The first matching branch wins. Unmatched names, and every event while the unit is hidden,
     * produce no request.
     */
    @Override
    public final void onEvent(String eventName, String eventData) {
        if (this.unit.isVisible()) {
            if (eventName.equalsIgnoreCase("vfx_smokeon_bow")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Bow_Skn_J", ParticleEffect2.HardenedMerc_Attack_smokeon_bow, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_charginf_arrow")) {
                // The only request here whose fourth argument is 0.6f rather than -1.0f. The arrow
                // request is posted before the energy-dot request on the bow anchor.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Arrow_Skn_J", ParticleEffect2.HardenedMerc_Skill1_Arrow_proj, 0.6f, 1.0f, true, true));
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Bow_Skn_J", ParticleEffect2.HardenedMerc_Skill1_energy_dot, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_arrow_release")) {
                // Uses the same anchor and arguments as the smoke branch, changing only the effect
                // constant.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Bow_Skn_J", ParticleEffect2.HardenedMerc_Skill2_Arrow_release, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_smokeon_bow")) {
                // Never reached: "vfx_smokeon_bow" is matched by the first branch.
                EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "null", "trail_smoke", 1.0f));
            }
        }
    }
}
