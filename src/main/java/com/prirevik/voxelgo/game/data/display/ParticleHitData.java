package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.render.ParticleEffect2;

public class ParticleHitData {

    /** The type of particles that can be spawned */
    public ParticleEffect2 type = null;

    /** The hit location of the particles */
    public HitLocation position = null;

    /** Duration of the particles; -1 if none was given */
    public long duration = -1;

    /** Whether the particles should be removed when their emitters have completed playing */
    public boolean removeOnCompletion = true;

    /** A scale multiplier for the particles */
    public float scale = 1.0f;

    /** Additional particle data to spawn */
    public ParticleHitData additional = null;

    /** Whether the effect requires actual damage to happen before it plays */
    public boolean requiresDamage = false;

    /** The bone to attach the particles to */
    public String attachmentBone;

    public ParticleHitData(ParticleEffect2 type, HitLocation position) {
        this.type = type;
        this.position = position;
    }

    /**
     * With an explicit duration the particles are not removed when their emitters complete.
     */
    public ParticleHitData(ParticleEffect2 type, HitLocation position, long duration) {
        this.type = type;
        this.position = position;
        this.duration = duration;
        this.removeOnCompletion = false;
    }

    /**
     * Appends to the end of the chain, so A.addAdditional(B).addAdditional(C) spawns A, then B,
     * then C. Adding an item already in the chain would loop forever.
     */
    public ParticleHitData addAdditional(ParticleHitData data) {
        if (this.additional != null) {
            this.additional.addAdditional(data);
        } else {
            this.additional = data;
        }

        return this;
    }

    public ParticleEffect2 getParticleType() {
        return this.type;
    }

    public ParticleHitData setRequiresDamage(boolean requiresDamage) {
        this.requiresDamage = requiresDamage;

        return this;
    }

    public ParticleHitData setScale(float scale) {
        this.scale = scale;

        return this;
    }
}
