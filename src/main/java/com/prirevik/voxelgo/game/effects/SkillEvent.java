/*
 * Pooled targeted event describing one use of a skill: the SkillInstance, a delay, a damage type
 * as its source, a position, and active and stopped flags. reset clears each field after the base
 * reset, so a reused event carries nothing over from its last use.
 */
package com.prirevik.voxelgo.game.effects;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SkillEvent extends TargetedState<GameEntity, GameEntity> {
    private float delay;
    private DamageType source;
    /**
     * Held by reference; reset sets it to null and does not change the vector it pointed to.
     */
    private Vector3 position;
    private boolean active;
    private boolean stopped;
    private SkillInstance skill;

    public SkillEvent() {
        super(false);
    }

    public void reset() {
        super.reset();
        this.delay = 0.0F;
        this.position = null;
        this.active = false;
        this.stopped = false;
        this.skill = null;
        this.source = null;
    }

    public final float getDelay() {
        return this.delay;
    }

    public final void setDelay(final float delay) {
        this.delay = delay;
    }

    public final void setSource(final DamageType source) {
        this.source = source;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(final boolean active) {
        this.active = active;
    }

    public final SkillInstance getSkill() {
        return this.skill;
    }

    public final void setSkill(final SkillInstance skill) {
        this.skill = skill;
    }

    public final boolean isStopped() {
        return this.stopped;
    }

    public final void setStopped(final boolean stopped) {
        this.stopped = stopped;
    }
}
