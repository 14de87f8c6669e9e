/*
 * Targeted state between two game entities that also holds a range, a direction vector and a skill
 * instance. Its owner is the target, because the constructor passes false to TargetedState.
 */
package com.prirevik.voxelgo.game.effects;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class AimState extends TargetedState<GameEntity, GameEntity> {

    private float range;
    private Vector3 direction;
    private SkillInstance effect;

    public AimState() {
        // Passing false makes getOwner() return the target rather than the attacker.
        super(false);
    }

    @Override
    public void reset() {
        // The attacker and target are cleared first, then this class's own fields.
        super.reset();
        this.range = 0;
        this.direction = null;
        this.effect = null;
    }

    public final float getRange() {
        return this.range;
    }

    public final void setRange(float radius) {
        this.range = radius;
    }

    public final void setEffect(SkillInstance newEffect) {
        this.effect = newEffect;
    }
}
