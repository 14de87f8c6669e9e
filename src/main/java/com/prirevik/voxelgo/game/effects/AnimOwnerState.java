/*
 * Entity event holding a particle effect source, a time, a transform listener and a draw scale. Of
 * these, only the scale has a getter here.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.render.TransformListener;

public class AnimOwnerState extends EntityEvent<GameEntity> {

    private ParticleEffect2 source;
    private long time;
    private TransformListener owner;

    private float scale = 1;
    private boolean enabled = false;

    @Override
    public void reset() {
        super.reset();
        this.time = 0;
        this.source = null;
        // Scale goes back to 1, its declared default, not 0, so a reused instance starts at the
        // same scale as a new one.
        this.scale = 1;
        this.owner = null;
    }

    public final float getScale() {
        return this.scale;
    }

}
