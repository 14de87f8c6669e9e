/*
 * Posts particle effects for one unit on two animation event names. The names are matched without
 * regard to case, and each match sends one or two configs through EventBus.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class EntVfxListener extends AnimationEventAdapter {

    /**
     * Final unit reference supplied by the constructor.
     */
    final BattleUnit unit;
    EntVfxListener(BattleUnit u) {
        this.unit = u;
    }

    @Override
    public final void onEvent(String eventName, String animationName) {
        // A hidden unit exits before matching, so neither branch runs.
        if (!this.unit.isVisible()) return;
        if (eventName.equalsIgnoreCase("skill1_glow")) {
            // The same glow effect is sent twice, once for "L_Wrst_Skn_J" and once for
            // "R_Fingers_Skn_J", as two separate messages.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Wrst_Skn_J", ParticleEffect2.Ent_Skill1_Glow, -1f, 1.0f, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Fingers_Skn_J", ParticleEffect2.Ent_Skill1_Glow, -1f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("skill2_impact")) {
            // Targets the unit's own name, "Ent", rather than a joint-style name.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Ent", ParticleEffect2.Ent_Skill2_Impactground, -1f, 1.0f, true, true));
        }
    }

}
