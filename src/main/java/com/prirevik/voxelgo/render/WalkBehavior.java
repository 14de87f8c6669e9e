/*
 * A unit's task during a hallway walk, steered by the DungeonWalkManager set on it. start picks
 * the walk or idle loop, derives the animation rate from the manager's hallway speed and the
 * unit's movement speed, and arms a random timer; update advances the animation and adds the
 * manager's progress to the x of the unit's position vector. clearState drops the manager and
 * animation references.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.SimulationTask;

public class WalkBehavior extends SimulationTask<BattleUnit> {
    private float animSpeed;
    private long idleTimer;
    private AnimationPlayer animation;
    public DungeonWalkManager walkManager;

    @Override
    protected final void clearState() {
    	this.walkManager = null;
    	this.animSpeed = 0.0F;
    	this.animation = null;
    }

    public final void start() {
        super.start();
        this.animation = ((BattleUnit) this.target).getModel();
        if(this.animation != null) {
            if(this.walkManager.walking) {
                this.animation.playLoop(AnimationState.walk.clipFor(this.target), true);
            } else {
                this.animation.playLoop(AnimationState.idle.clipFor(this.target), true);
            }
        }

        // Animation rate per millisecond: hallway speed 2 and movement speed 4 give 0.0005, so
        // 1000 ms advance the clip by 0.5 before the stride factor.
        this.animSpeed = this.walkManager.pathLength / (((BattleUnit) this.target).getMovementSpeed() * 1000.0F);
        ((BattleUnit) this.target).getRotation().setEulerAngles(90.0F, 0.0F, 0.0F);
        // Random timer of 1000 to 1999 milliseconds.
        this.idleTimer = (long)(1000 + RandomUtil.getSharedRandom().nextInt(1000));
    }

    public final void update(long elapsedTime) {
        if(this.animation != null) {
            if(this.walkManager.startIdle) {
                this.animation.playLoop(AnimationState.idle.clipFor(this.target), true);
            }

            if(this.walkManager.startWalk) {
                this.animation.playLoop(AnimationState.walk.clipFor(this.target), true);
            }

            float dt;
            if(this.walkManager.walking) {
                dt = (float)elapsedTime * this.animSpeed;
            } else {
                // When not walking the clip runs in real time, converting elapsed milliseconds to
                // seconds.
                dt = (float)elapsedTime / 1000.0F;
            }

            this.animation.update(dt * ((BattleUnit) this.target).getStrideFactor());
        }

        Vector3 position = ((BattleUnit) this.target).getPosition();
        position.x += this.walkManager.progress * (float)elapsedTime / 1000.0F;
        this.idleTimer -= elapsedTime;
        // Once the timer runs out it is parked at Long.MAX_VALUE so it does not run out again.
        if(this.idleTimer <= 0L) {
            this.idleTimer = Long.MAX_VALUE;
        }

    }
}
