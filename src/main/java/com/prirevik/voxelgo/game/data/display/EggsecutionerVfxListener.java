/*
 * Maps animation event names to effect messages for one unit. Visible units post particle configs
 * from createTargetConfig or a trail state from createSubtitledTrailState, each sent through
 * EventBus. The first matching name wins, and any other name posts nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class EggsecutionerVfxListener extends AnimationEventAdapter {

    /**
     * Final reference held for the listener's lifetime and passed to every factory call.
     */
    final BattleUnit unit;

    EggsecutionerVfxListener(BattleUnit u) {
        unit = u;
    }

    @Override
    public final void onEvent(String eventName, String animationName) {
        // Nothing is posted while the unit is hidden; the check runs before any name comparison.
        if (!this.unit.isVisible()) return;
        if (eventName.equalsIgnoreCase("Attack_AxeImpact_Keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Eggsecutioner_Attack_AxeBurst, -1f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("Skill1_GroundShockwave_Keyframe")) {
            // "null" here is the four-letter text, not a null reference. Both shockwave effects
            // share the 0.55f value and the false, false flags, unlike the axe impact branch.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "null", ParticleEffect2.Eggsecutioner_Skill1_GroundImpact, -1f, 0.55f, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "null", ParticleEffect2.Eggsecutioner_Skill1_UpwardImpact, -1f, 0.55f, false, false));
        } else if (eventName.equalsIgnoreCase("Skill1_Spin_Keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "null", ParticleEffect2.Eggsecutioner_Skill1_Spins, -1f, 0.45f, false, false));
        } else if (eventName.equalsIgnoreCase("Death_ImpactShells_Keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "null", ParticleEffect2.Eggsecutioner_Death_ShellBurst, -1f, 0.5f, false, false));
        } else if (eventName.equalsIgnoreCase("Death_EggDrip_Keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "null", ParticleEffect2.Eggsecutioner_Death_Puddle, -1f, 1f, false, false));
        } else if (eventName.equalsIgnoreCase("Attack_AxeTrail_Keyframe")) {
            // This is the only branch that builds a trail state instead of a particle config; it
            // passes the name "AxeTrail" and 0.4f, with no effect constant.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "AxeTrail", 0.4f));
        }
    }

}
