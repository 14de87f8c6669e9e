/*
 * Drives one unit through a group teleport as a simulation task that reads the shared
 * TeleportSequence's phase and elapsed time on every update. Phase 0 starts the exit particles and
 * then shrinks the unit to nothing after enterTime, and phase 1 holds it at zero scale. Phase 2
 * removes the exit effects. Phases 3 and 4 start the entrance particles and grow the unit back
 * after exitTime. Phase 5 ends emission and restores the saved scale, and phase 6, an abort,
 * removes everything at once. sequence, enterTime and exitTime must be set before update runs.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.SimulationTask;

public class TeleportState extends SimulationTask<BattleUnit> {
	public TeleportSequence sequence;
	public long enterTime;
	public long exitTime;
	private AnimationPlayer animation;
	private ParticleEffectActor exitFloor;
	private ParticleEffectActor exitSparkle;
	private ParticleEffectActor exitBlastFloor;
	private ParticleEffectActor exitBlastSparkle;
	private ParticleEffectActor entranceFloor;
	private ParticleEffectActor entranceSparkle;
	private ParticleEffectActor entranceBlastFloor;
	private ParticleEffectActor entranceBlastSparkle;
	/**
	 * Holds the unit's scale as captured in start; every shrink and grow scales from it, and its x
	 * sets the particle size.
	 */
	private Vector3 position = new Vector3();

    public TeleportState(BattleUnit unit) {
        super(unit);
    }

    @Override
    protected final void clearState() {
    }

    @Override
    public final void start() {
        super.start();
        // The animation player may be null, in which case no idle loop plays or advances.
        this.animation = this.target.getModel();
        if(this.animation != null) {
            this.animation.playLoop(AnimationState.idle.clipFor(this.target), true);
        }

        // Captured before any phase changes the scale, so the full size survives the shrink.
        this.position.set(this.target.getScale());
    }

    @Override
    public final void update(long time) {
        // Task time is in milliseconds; the animation advances in seconds scaled by the unit's
        // stride factor, e.g. 50 ms at factor 2 is 0.1 s.
        float elapsed = (float)time / 1000.0F;
        if(this.animation != null) {
            this.animation.update(elapsed * this.target.getStrideFactor());
        }

        switch(this.sequence.phase) {
            case 0:
                // The null checks make each spawn happen once, although update runs on every tick
                // of the phase.
                if(this.exitFloor == null) {
                    this.exitFloor = this.sequence.owner.spawnParticleOnEntityWithOffset(ParticleEffect2.portal_exit_teleport_floor, this.target, Vector3.Zero, false, false, this.position.x, 1.0F, -1.0F, true);
                    this.exitSparkle = this.sequence.owner.spawnParticleOnEntityWithOffset(ParticleEffect2.portal_exit_teleport_sparkle, this.target, Vector3.Zero, false, false, this.position.x, 1.0F, -1.0F, true);
                }

                // The blasts start 500 ms before this unit's entry time, e.g. at 700 ms for an
                // enterTime of 1200.
                if(this.exitBlastFloor == null && this.sequence.elapsed > this.enterTime - 500L) {
                    this.exitBlastFloor = this.sequence.owner.spawnParticleOnEntityWithOffset(ParticleEffect2.portal_exit_teleport_floor_blast, this.target, Vector3.Zero, false, false, this.position.x, 1.0F, -1.0F, true);
                    this.exitBlastSparkle = this.sequence.owner.spawnParticleOnEntityWithOffset(ParticleEffect2.portal_exit_teleport_sparkle_blast, this.target, Vector3.Zero, false, false, this.position.x, 1.0F, -1.0F, true);
                }

                if(this.sequence.elapsed > this.enterTime) {
                    // The shrink runs over 200 ms: 100 ms past enterTime gives 0.5, then 1 - 0.5 =
                    // 0.5 of the saved scale; from 200 ms on the scale is 0.
                    float scale = MathUtils.clamp((float)(this.sequence.elapsed - this.enterTime) / 200.0F, 0.0F, 1.0F);
                    scale = 1.0F - scale;
                    // The vector from getScale is reset from the saved scale on each tick, so the
                    // shrinking does not compound.
                    this.target.setScale(this.target.getScale().set(this.position).scl(scale));
                }
                break;

            case 1:
                // Held at zero for the whole phase, so the unit stays hidden while the sequence
                // waits to be armed.
                this.target.setScaleXYZ(0.0F, 0.0F, 0.0F);
                break;

            case 2:
                if(this.exitFloor != null) {
                    // The exit effects are deactivated here, before the entrance effects start in
                    // phase 3.
                    this.exitFloor.deactivate();
                    this.exitSparkle.deactivate();
                    this.exitFloor = null;
                    this.exitSparkle = null;
                }

                if(this.exitBlastFloor != null) {
                    this.exitBlastFloor.deactivate();
                    this.exitBlastSparkle.deactivate();
                    this.exitBlastFloor = null;
                    this.exitBlastSparkle = null;
                }
                break;

            case 3:
                if(this.entranceFloor == null) {
                    this.entranceFloor = this.sequence.owner.spawnParticleOnEntityWithOffset(ParticleEffect2.portal_entrance_teleport_floor, this.target, Vector3.Zero, false, false, this.position.x, 1.0F, -1.0F, true);
                    this.entranceSparkle = this.sequence.owner.spawnParticleOnEntityWithOffset(ParticleEffect2.portal_entrance_teleport_sparkle, this.target, Vector3.Zero, false, false, this.position.x, 1.0F, -1.0F, true);
                }
                break;

            case 4:
                // exitTime is compared with elapsed as timed from the start of phase 4, because
                // the sequence zeroes elapsed on each transition.
                if(this.entranceBlastFloor == null && this.sequence.elapsed > this.exitTime - 500L) {
                    this.entranceBlastFloor = this.sequence.owner.spawnParticleOnEntityWithOffset(ParticleEffect2.portal_entrance_teleport_floor_blast, this.target, Vector3.Zero, false, false, this.position.x, 1.0F, -1.0F, true);
                    this.entranceBlastSparkle = this.sequence.owner.spawnParticleOnEntityWithOffset(ParticleEffect2.portal_entrance_teleport_sparkle_blast, this.target, Vector3.Zero, false, false, this.position.x, 1.0F, -1.0F, true);
                }

                if(this.sequence.elapsed > this.exitTime) {
                    // Growth mirrors the shrink: 50 ms past exitTime gives a quarter of the saved
                    // scale, and full size is reached at 200 ms.
                    float scale = MathUtils.clamp((float)(this.sequence.elapsed - this.exitTime) / 200.0F, 0.0F, 1.0F);
                    this.target.setScale(this.target.getScale().set(this.position).scl(scale));
                }
                break;

            case 5:
                if(this.exitFloor != null) {
                    this.exitFloor.deactivate();
                    this.exitSparkle.deactivate();
                    this.exitFloor = null;
                    this.exitSparkle = null;
                }

                if(this.exitBlastFloor != null) {
                    this.exitBlastFloor.deactivate();
                    this.exitBlastSparkle.deactivate();
                    this.exitBlastFloor = null;
                    this.exitBlastSparkle = null;
                }

                if(this.entranceFloor != null) {
                    // On completion the entrance effects only stop emitting, while the exit
                    // effects are deactivated outright.
                    this.entranceFloor.stopEmission();
                    this.entranceSparkle.stopEmission();
                    this.entranceFloor = null;
                    this.entranceSparkle = null;
                }

                if(this.entranceBlastFloor != null) {
                    this.entranceBlastFloor.stopEmission();
                    this.entranceBlastSparkle.stopEmission();
                    this.entranceBlastFloor = null;
                    this.entranceBlastSparkle = null;
                }

                // Restoring the saved scale directly sets the unit's final size whatever the last
                // growth step left.
                this.target.setScale(this.position);
                this.finish(0L);
                break;

            case 6:
                // An abort deactivates every effect, including the entrance ones, rather than
                // stopping their emission.
                if(this.exitFloor != null) {
                    this.exitFloor.deactivate();
                    this.exitSparkle.deactivate();
                    this.exitFloor = null;
                    this.exitSparkle = null;
                }

                if(this.exitBlastFloor != null) {
                    this.exitBlastFloor.deactivate();
                    this.exitBlastSparkle.deactivate();
                    this.exitBlastFloor = null;
                    this.exitBlastSparkle = null;
                }

                if(this.entranceFloor != null) {
                    this.entranceFloor.deactivate();
                    this.entranceSparkle.deactivate();
                    this.entranceFloor = null;
                    this.entranceSparkle = null;
                }

                if(this.entranceBlastFloor != null) {
                    this.entranceBlastFloor.deactivate();
                    this.entranceBlastSparkle.deactivate();
                    this.entranceBlastFloor = null;
                    this.entranceBlastSparkle = null;
                }

                this.resetPosition();
                this.finish(0L);
                break;

            default:
        }

    }

    /**
     * Also called directly by TeleportSequence.abort, before phase 6 reaches this state.
     */
    final void resetPosition() {
        this.target.setScale(this.position);
    }
}
