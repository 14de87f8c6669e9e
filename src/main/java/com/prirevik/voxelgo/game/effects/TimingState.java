/*
 * Game-entity event that configures a timed particle effect: a ParticleEffect2 source, a time,
 * attachment, looping, pause, speed, scale and a positional offset. Most setters write straight to
 * their field. setOffset() copies into an owned vector instead of keeping the caller's. reset()
 * restores speed 1, scale 1, attached true, not looping, not paused and a zero offset.
 */
package com.prirevik.voxelgo.game.effects;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class TimingState extends EntityEvent<GameEntity> {

    private ParticleEffect2 source;
    private long time;

    /**
     * Read through isAttached(). reset() sets it to true, but a new instance starts false until
     * reset() or setActive() runs.
     */
    private boolean active;
    private boolean loop;
    /**
     * reset() sets this to 1, but a new instance starts at 0 until reset() or setSpeed() runs.
     */
    private float speed;
    private float scale = 1f;
    private boolean paused = false;

    /**
     * Allocated once per instance. getOffset() returns this same object, so a caller holding it
     * sees later setOffset() and reset() changes.
     */
    private Vector3 offset = new Vector3();

    @Override
    public void reset() {
        super.reset();
        this.time = 0;
        this.speed = 1;
        this.source = null;
        this.scale = 1;
        this.active = true;
        this.loop = false;
        this.paused = false;
        this.offset.setZero();
    }

    public final ParticleEffect2 getSource() {
        return this.source;
    }

    public final void setSource(ParticleEffect2 source) {
        this.source = source;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setTime(long timestamp) {
        this.time = timestamp;
    }

    public final void setActive(boolean newActive) {
        this.active = newActive;
    }

    /** The active flag: whether the effect follows the entity (WorldRenderer.spawnTimedParticle). */
    public final boolean isAttached() {
        return this.active;
    }

    public final boolean isLoop() {
        return this.loop;
    }

    public final void setLoop(boolean newLoop) {
        this.loop = newLoop;
    }

    public final float getSpeed() {
        return this.speed;
    }

    public final void setSpeed(float newSpeed) {
        this.speed = newSpeed;
    }

    /**
     * This class has no setter for scale. It changes only when reset() puts it back to 1.
     */
    public final float getScale() {
        return this.scale;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    public final void setPaused(boolean newPaused) {
        this.paused = newPaused;
    }

    public final Vector3 getOffset() {
        return offset;
    }

    public final TimingState setOffset(Vector3 newOffset) {
        this.offset.set(newOffset);
        return this;
    }
}
