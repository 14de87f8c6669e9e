/*
 * Renders a projectile as a group of models and particle effects that can wind down instead of
 * vanishing. Building it registers each trail listed for the object's kind with the world
 * renderer, and particle actors are kept in the effects list rather than passed to the parent.
 * disable stops emission and starts fades, then leaves the group enabled while anything still
 * runs. update polls those items each frame, unloading the finished ones, and turns the group off
 * once none remain.
 */
package com.prirevik.voxelgo.render;

import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.data.display.TrailDisplayData;
import com.prirevik.voxelgo.game.data.display.TrailDisplayDataUtil;
import com.prirevik.voxelgo.game.objects.SceneObject;

import java.util.ArrayList;

public final class TrailedProjectileEffect extends ModelEffectGroup {
    private boolean needsUpdate;

    public TrailedProjectileEffect(final WorldRenderer worldRenderer, final SceneObject object) {
        super(worldRenderer, object);
        this.needsUpdate = false;
        final ArrayList<TrailDisplayData> trails = TrailDisplayDataUtil.getTrailsForProjectile(object.getKind());
        // A null list means the kind has no trails.
        if (trails != null) {
            for (TrailDisplayData trailData : trails) {
                worldRenderer.addTrail(trailData, object);
            }
        }
    }

    @Override
    public final void addRenderable(final RenderItem renderObject) {
        if (renderObject instanceof ParticleEffectActor) {
            this.effects.add((ParticleEffectActor) renderObject);
        } else {
            super.addRenderable(renderObject);
        }
    }

    @Override
    public final void disable(final boolean finalRemoval) {
        super.disable(finalRemoval);
        int activeCount = 0;
        // Walks backwards so removeIndex does not skip the next actor; looping actors only stop
        // emitting and stay counted, while non-looping ones are unloaded and dropped at once.
        for (int i = this.effects.size - 1; i >= 0; --i) {
            final ParticleEffectActor eff = this.effects.get(i);
            if (eff.isLooping()) {
                eff.stopEmission();
                ++activeCount;
            } else {
                eff.unload(this.renderer);
                this.effects.removeIndex(i);
            }
        }
        for (int i = 0; i < this.modelEntries.size; ++i) {
            final ModelEntry entry = this.modelEntries.get(i);
            if (entry.renderable == null) {
                continue;
            }
            // Model entries holding particle actors stop emitting and fading quads begin their
            // fade; both then count as active, while other renderables are skipped.
            if (entry.renderable instanceof ParticleEffectActor) {
                ParticleEffectActor.disableEmission(((ParticleEffectActor) entry.renderable).getEffect());
            }else if (entry.renderable instanceof FadingQuadEffect){
            	((FadingQuadEffect) entry.renderable).startFade();
            } else {
                continue;
            }
            ++activeCount;
        }
        // keep updating until the remaining effects have finished fading out
        if(activeCount > 0) {
        	this.needsUpdate = true;
        	super.enabled = true;
        }else {
        	// With nothing left running, the group is disabled at once and update never starts
        	// polling.
        	super.enabled = false;
        }
    }

    @Override
    public final void update(final float deltaTime, final float perlinCoord) {
        super.update(deltaTime, perlinCoord);
        if (this.needsUpdate) {
            int activeCount = 0;
            // Iterates backwards because finished entries are removed in place.
            for (int i = this.modelEntries.size - 1; i >= 0; --i) {
                final ModelEntry entry = this.modelEntries.get(i);
                if (entry.renderable == null) {
                    continue;
                }
                if (entry.renderable instanceof ParticleEffectActor) {
                    final ParticleEffectActor peActor = (ParticleEffectActor) entry.renderable;
                    if (peActor.getEffect().isComplete()) {
                        // The entry is removed as well as unloaded, because unload clears the
                        // actor's effect and a later isComplete check on it would find no effect.
                        this.modelEntries.removeIndex(i);
                       	peActor.unload(this.renderer);
                    }else {
                    	++activeCount;
                    }
                }else if (entry.renderable instanceof FadingQuadEffect ) {
	                FadingQuadEffect fadingQuad = (FadingQuadEffect) entry.renderable;
	                // A fading quad counts as active while enabled or still fading, and is removed
	                // and unloaded only once it is neither.
	                if (fadingQuad.enabled) {
	                    ++activeCount;
	                }else {
	                	if(fadingQuad.fading) {
	                		++activeCount;
	                	}else {
		                	this.modelEntries.removeIndex(i);
		                	entry.renderable.unload(this.renderer);
	                	}
	                }
                }
                
            }
            for (int i = this.effects.size - 1; i >= 0; --i) {
                final ParticleEffectActor entry2 = this.effects.get(i);
                if (entry2.getEffect().isComplete()) {
                    this.effects.removeIndex(i);
                    entry2.unload(this.renderer);
                }else{
                	++activeCount;
                }
            }
            // Once nothing counts as active, polling stops and the group disables itself.
            if (activeCount == 0) {
                this.needsUpdate = false;
                super.enabled = false;
            }
        }
    }

    @Override
    public final void unload(final VoxelAssetManager assetManager) {
        super.unload(assetManager);
    }
}
