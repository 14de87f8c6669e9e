/*
 * Entity event carrying a float duration and a skill instance. Both are cleared by reset() after
 * the base event state.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class DurationEffectState extends EntityEvent<GameEntity> {

    private float duration;
    private SkillInstance effect;

    public final float getDuration() {
        return this.duration;
    }

    public final void setDuration(float newDuration) {
        this.duration = newDuration;
    }

    @Override
    public void reset() {
        super.reset();
        // Duration goes back to 0. The skill reference is dropped so a reused event no longer
        // holds the old instance.
        this.duration = 0;
        this.effect = null;
    }

    public final void setEffect(SkillInstance newEffect) {
        this.effect = newEffect;
    }
}
