/*
 * Pooled targeted event for a strike. It carries a delay, a damage type as its source, an active
 * flag and the SkillInstance behind it, each cleared on reset after the base reset.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class StrikeEvent extends TargetedState<GameEntity, GameEntity> {
    private float delay;
    private DamageType source;
    private boolean active;
    private SkillInstance skill;

    public StrikeEvent() {
        super(false);
    }

    /**
     * Same clearing order as SkillEvent, without the position and stopped state.
     */
    public void reset() {
        super.reset();
        this.delay = 0.0F;
        this.active = false;
        this.skill = null;
        this.source = null;
    }

    public final float getDelay() {
        return this.delay;
    }

    public final void setDelay(float delay) {
        this.delay = delay;
    }

    public final void setSource(DamageType source) {
        this.source = source;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setSkill(SkillInstance skill) {
        this.skill = skill;
    }
}
