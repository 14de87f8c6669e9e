/*
 * Turns named animation events into particle effect requests for one unit. onEvent first checks
 * that the unit is visible, then compares the event name, ignoring case, with a fixed set of
 * names. For each effect it builds a config with EffectFactory.createTargetConfig and posts it
 * through EventBus.send. The animationName argument is never read.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class BabyHippoVfxListener extends AnimationEventAdapter {

    /**
     * Set once in the constructor and read on every event; if it is null, onEvent throws at the
     * visibility check.
     */
    final BattleUnit unit;

    BabyHippoVfxListener(BattleUnit u) {
        this.unit = u;
    }

    @Override
    public final void onEvent(String eventName, String animationName) {
        // A hidden unit returns here before the name is examined, so no effect is posted for any
        // event.
        if (!this.unit.isVisible()) return;
        // "SPARKLES" also takes this branch because case is ignored; its three sends go out in
        // order, two on wrist names and one on "BabyHippo".
        if (eventName.equalsIgnoreCase("sparkles")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Wrist_Skn_J", ParticleEffect2.BabyHippo_Victory_Sparkles, -1f, 1.0f, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Wrist_Skn_J", ParticleEffect2.BabyHippo_Victory_Sparkles, -1f, 1.0f, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "BabyHippo", ParticleEffect2.BabyHippo_Victory_Fallingsparkles, -1f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("rain")) {
            // no effect for this event
        } else if (eventName.equalsIgnoreCase("bubbles")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "BabyHippo", ParticleEffect2.BabyHippo_Skill1_Bubble, -1f, 1.0f, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Wrist_Skn_J", ParticleEffect2.BabyHippo_Skill1_Bubbletrail, -1f, 1.0f, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Wrist_Skn_J", ParticleEffect2.BabyHippo_Skill1_Bubbletrail, -1f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("shock")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "BabyHippo", ParticleEffect2.BabyHippo_Defeat_Lightning, -1f, 1.0f, true, true));
        }
    }

}
