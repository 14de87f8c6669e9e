/*
 * Turns this unit's animation events into effect requests on EventBus: swoosh, hit and dagger
 * trail names each post one createTargetConfig result, while vfx_arrow_launch posts a
 * createSubtitledTrailState result instead. Names match ignoring case; unlisted names and
 * invisible units send nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class RebelVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    RebelVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String name, String param) {

        if (!unit.isVisible()) {
            return;
        }

        // Left and right swooshes share Rebel_Attack_Swoosh and differ only in the anchor name;
        // both pass false for the two flags.
        if (name.equalsIgnoreCase("vfx_swoosh_lf")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "L_Palm_Skn_J", ParticleEffect2.Rebel_Attack_Swoosh, -1, 1, false, false));
        } else if (name.equalsIgnoreCase("vfx_swoosh_rt")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "R_Palm_Skn_J", ParticleEffect2.Rebel_Attack_Swoosh, -1, 1, false, false));
        } else if (name.equalsIgnoreCase("vfx_hit")) {
            // The anchor is the plain string HitLocation, not a value of the HitLocation enum.
            EventBus.send(EffectFactory.createTargetConfig(unit, "HitLocation", ParticleEffect2.Rebel_Hit_Impact, -1, 1, false, false));
        } else if (name.equalsIgnoreCase("skill2_daggerTrail_R")) {
            // The right dagger trail uses the dagger trail effect, as the left one does.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Dagger_Projectile_J", ParticleEffect2.Rebel_DaggerTrail, 1, 1, true, false));
        } else if (name.equalsIgnoreCase("skill2_daggerTrail_L")) {
            // Both dagger trails pass 1 as the fourth argument and true, false as flags.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Dagger_02_Projectile_J", ParticleEffect2.Rebel_DaggerTrail, 1, 1, true, false));
        } else if (name.equalsIgnoreCase("vfx_arrow_release")) {
            return;
        } else if (name.equalsIgnoreCase("vfx_arrow_launch")) {
            // Anchored on WeaponTip_1 with a text label and 1 as the last argument.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "skill1 arrow launch", 1));
        }
    }
}
