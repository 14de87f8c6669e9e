/*
 * Sends particle-effect configurations on the event bus when the unit's animation reports one of
 * three event names, and only while the unit is visible. Every call passes -1.0f, 1.0f, true,
 * true; only the key and the effect change.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class SumoSlothVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    SumoSlothVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event, String paramValue) {
        if (!unit.isVisible()) {
            return;
        }
        if (event.equalsIgnoreCase("fist")) {
            // One punch sends two configurations in this order: the explosion keyed to
            // "L_Wrist_FK_J", then the fist effect keyed to "SumoSloth".
            EventBus.send(EffectFactory.createTargetConfig(unit, "L_Wrist_FK_J", ParticleEffect2.Sumo_Sloth_Attack_Explo, -1.0f, 1.0f, true, true));
            EventBus.send(EffectFactory.createTargetConfig(unit, "SumoSloth", ParticleEffect2.Sumo_Sloth_Attack_Fist, -1.0f, 1.0f, true, true));
        } else if (event.equalsIgnoreCase("skill1_vfx")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "SumoSloth", ParticleEffect2.Sumo_Sloth_Skill1_Shock, -1.0f, 1.0f, true, true));
        } else if (event.equalsIgnoreCase("skill2_ground")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "SumoSloth", ParticleEffect2.Sumo_Sloth_Skill2_Shockwave, -1.0f, 1.0f, true, true));
            // Sent right after the shockwave, with the same key and arguments.
            EventBus.send(EffectFactory.createTargetConfig(unit, "SumoSloth", ParticleEffect2.Sumo_Sloth_Skill2_Glow, -1.0f, 1.0f, true, true));
        }
    }
}
