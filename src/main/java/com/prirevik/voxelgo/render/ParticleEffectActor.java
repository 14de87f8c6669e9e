/*
 * Wraps one pooled 3D particle effect as a render item whose lifetime is driven by update. The
 * constructor initialises and starts the effect and places it through the transform listener. Each
 * update scales the frame time, may pause or end the effect depending on its owner, repositions
 * it, steps the simulation at a fixed rate, then checks the duration and completion. Once active
 * is false, isVisible reports false; unload re-enables emission before returning the effect to its
 * pool.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.particles.Particle3DEffectPool;
import com.badlogic.gdx.graphics.g3d.particles.ParticleController;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect;
import com.badlogic.gdx.graphics.g3d.particles.emitters.Emitter;
import com.badlogic.gdx.graphics.g3d.particles.emitters.RegularEmitter;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.util.GdxPools;

public final class ParticleEffectActor implements RenderItem {
    protected boolean active;
    private float elapsedTime;
    /**
     * Frame time not yet used up by fixed simulation steps; the remainder carries over between
     * updates, so uneven frames still yield about 60 steps per scaled second.
     */
    private float stepAccumulator;
    private boolean looping;
    private boolean triggered;
    private Particle3DEffectPool.Pooled3DEffect effect;
    private ParticleEffect2 type;
    /**
     * Seconds of scaled time before the effect stops; -1 means no timed end, so only completion or
     * deactivate ends it.
     */
    private float duration;
    private GameEntity owner;
    private TransformListener transform;
    private Vector3 tmpPosition;
    private Vector3 tmpVector;
    private boolean ignoresFreeze;
    private float speedScale;
    /** Whether the effect goes where its owner goes, out of the scene too. */
    private boolean followTarget;

    public ParticleEffectActor(ParticleEffect2 type, Particle3DEffectPool.Pooled3DEffect effect, TransformListener transform,
            GameEntity owner, float duration, float speedScale) {
        this.ignoresFreeze = false;
        this.effect = null;
        this.triggered = false;
        this.active = true;
        this.speedScale = 1.0f;
        this.effect = effect;
        this.type = type;
        this.duration = duration;
        this.owner = owner;
        this.transform = transform;
        this.speedScale = speedScale;
        this.tmpPosition = GdxPools.obtainVector3();
        this.tmpVector = GdxPools.obtainVector3();
        effect.init();
        effect.start();
        this.applyTransform(0.0f);
    }

    public final ParticleEffectActor setLooping(final boolean looping) {
        this.looping = looping;
        return this;
    }

    public final boolean isLooping() {
        return this.looping;
    }

    /**
     * A following effect ends once its owner is no longer visible, rather than looping on where
     * the owner was.
     */
    public final ParticleEffectActor setFollowTarget(final boolean followTarget) {
        this.followTarget = followTarget;
        return this;
    }

    @Override
    public final void render(final SceneRenderContext context) {
        PerfStats.markPause();
        this.effect.draw();
        PerfStats.elapsedNanos();
    }

    @Override
    public final void update(final float elapsedTime, float delta) {
        // Scaling comes first, so elapsed time, the duration check and the step count all run on
        // scaled time: with speedScale 0.5, a 0.02 s frame adds only 0.01 s.
        delta *= this.speedScale;
        PerfStats.markPause();
        try {
            if (this.followTarget && this.owner != null && !this.owner.isVisible()) {
                this.active = false;
            }
            // the effect pauses while its owner is not interactable or is frozen by a cast
            boolean ignoreUpdates = false;
            if (this.owner != null) {
                if (!this.owner.isInteractable() || !this.owner.isSelectable()) {
                    ignoreUpdates = true;
                }
                if (!ignoreUpdates) {
                    final CastingFreeze cb = this.owner.getBuffOfType(CastingFreeze.class);
                    if (cb != null && cb.isCastable()) {
                        ignoreUpdates = true;
                    }
                }
            }
            // A paused effect advances neither elapsed time nor the step accumulator, so its
            // timeline resumes where it stopped; ignoresFreeze lets it run on regardless.
            if (!this.ignoresFreeze && ignoreUpdates) {
                return;
            }
            if (!this.active) {
                return;
            }
            this.elapsedTime += delta;
            this.applyTransform(delta);
            // advance the particle simulation in fixed 1/60 s steps
            for (this.stepAccumulator += delta; this.stepAccumulator > 0.016666668f; this.stepAccumulator -= 0.016666668f) {
                this.effect.update();
            }
            // A looping effect that reaches its duration stops emitting once, guarded by
            // triggered, and stays active until its live particles finish and isComplete ends it;
            // a non-looping one ends at once.
            if (!this.triggered && this.duration != -1.0f && this.elapsedTime >= this.duration) {
                if (this.looping) {
                    this.triggered = true;
                    disableEmission(this.effect);
                } else {
                    this.active = false;
                }
            }
            if (this.effect.isComplete()) {
                this.active = false;
            }
        } finally {
            PerfStats.elapsedNanos();
        }
    }

    /**
     * OrbitMotion receives the step time so it can advance its own motion, while other listeners
     * only write their current transform; the pooled matrix is freed right after being handed to
     * the effect.
     */
    private void applyTransform(final float deltaTime) {
        if (this.transform == null) {
            return;
        }
        final Matrix4 mtx = GdxPools.obtainMatrix4();
        if (this.transform instanceof OrbitMotion) {
            final OrbitMotion motion = (OrbitMotion) this.transform;
            motion.update(mtx, deltaTime);
        } else {
            this.transform.applyTransform(mtx);
        }
        this.effect.setTransform(mtx);
        GdxPools.freeMatrix4(mtx);
    }

    @Override
    public final boolean isVisible() {
        return this.active;
    }

    public final void deactivate() {
        this.active = false;
    }

    @Override
    public final void unload(final VoxelAssetManager assetManager) {
        // The null check makes repeated unload calls do nothing; getEffect returns null
        // afterwards.
        if (this.effect != null) {
            final Array controllers = this.effect.getControllers();
            for (int i = 0; i < controllers.size; ++i) {
                final Emitter emitter = ((ParticleController) controllers.get(i)).emitter;
                if (emitter instanceof RegularEmitter) {
                    final RegularEmitter regularEmitter = (RegularEmitter) emitter;
                    // Emission is switched back on before the effect goes back to the pool, since
                    // disableEmission may have turned it off and a reused effect would then emit
                    // nothing.
                    regularEmitter.setEmissionMode(RegularEmitter.EmissionMode.Enabled);
                }
            }
            this.effect.free();
            this.effect = null;
        }
    }

    @Override
    public final boolean isTransparent() {
        // True only while the owner carries a castable CastingFreeze buff, the same condition that
        // pauses update.
        if (this.owner != null) {
            final CastingFreeze cb = this.owner.getBuffOfType(CastingFreeze.class);
            if (cb == null) {
                return false;
            }
            return cb.isCastable();
        }
        return false;
    }

    public final void stopEmission() {
        if (this.effect != null) {
            disableEmission(this.effect);
        }
    }

    /**
     * Only RegularEmitter controllers are affected; particles already spawned are not removed.
     */
    public static void disableEmission(final ParticleEffect effect) {
        final Array controllers = effect.getControllers();
        for (int i = 0; i < controllers.size; ++i) {
            final Emitter emitter = ((ParticleController) controllers.get(i)).emitter;
            if (emitter instanceof RegularEmitter) {
                final RegularEmitter regularEmitter = (RegularEmitter) emitter;
                regularEmitter.setEmissionMode(RegularEmitter.EmissionMode.Disabled);
            }
        }
    }

    public final Particle3DEffectPool.Pooled3DEffect getEffect() {
        return this.effect;
    }

    public final ParticleEffect2 getType() {
        return this.type;
    }

    /**
     * When true, update keeps running even while the owner is frozen by a cast or is not
     * interactable or selectable.
     */
    public final void setIgnoresFreeze(final boolean ignoresFreeze) {
        this.ignoresFreeze = ignoresFreeze;
    }
}
