/*
 * Owns the particle effects attached to one target entity. Each add method obtains a pooled effect
 * from the renderer, builds a transform source to place it, and appends a new ParticleEffectActor.
 * The transform source is a node-following updater, a fixed offset, a tracking model transform or
 * an orbit path. The buff-based add methods also record the actor under its buff. Removal is
 * deferred: removeBuffEffect only clears the active flag, and the next update() unloads and drops
 * every inactive actor.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.particles.Particle3DEffectPool.Pooled3DEffect;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Renders a group of particle effects
 */
public class ParticleEffectGroup extends BaseEffect {

    protected Array<ParticleEffectActor> effects = new Array<>();
    /**
     * Holds one entry per buff. Adding another effect for the same buff overwrites the entry,
     * leaving the older actor in effects but no longer reachable by buff.
     */
    protected ObjectMap<LabeledBuff, ParticleEffectActor> effectsByBuff = new ObjectMap<>();

    /**
     * Constructs a particle effect group for the given renderer and target entity.
     */
    public ParticleEffectGroup(WorldRenderer renderable, GameEntity target) {
        super(renderable, target);
    }

    @Override
    public void update(float parentAlpha, float delta) {
        // Walking backwards lets removeIndex run inside the loop without skipping the next actor.
        for (int i = effects.size - 1; i >= 0; i--) {
            if (effects.get(i).active) {
                // Transparency only pauses updates; inactive actors are still unloaded and
                // dropped.
                if (!isTransparent()) {
                    effects.get(i).update(parentAlpha, delta);
                }
            } else {
                effects.get(i).unload(renderer);
                effects.removeIndex(i);
            }
        }
    }

    @Override
    public void render(SceneRenderContext context) {
        for (int i = 0; i < effects.size; i++) {
            effects.get(i).render(context);
        }
    }

    /**
     * Adds a particle effect attached to a node of the target entity.
     */
    public final ParticleEffectActor addEffectOnNode(ParticleEffect2 effect, Node node, float relativeHeight, boolean relativePosition,
                                                     boolean keepEffectAlive, float scale, float duration) {
        Pooled3DEffect particleEffect = renderer.obtainParticleEffect(effect);
        // Use billboard if not wide
        final boolean matchYAxis = !effect.isWide();

        final boolean keepZAxis = effect.isConcentricRing();

        // Anchors the effect at the given node of the target and uses the passed scale as is.
        // Unlike the buff variants, it does not multiply in the effect's own scale, set looping,
        // or record the actor by buff.
        TransformListener modelTransform = com.prirevik.voxelgo.render.WorldRenderer.createTransformUpdater(0, 0, 0, this.target, node, scale, true, keepEffectAlive,
                matchYAxis, false, keepZAxis);

        ParticleEffectActor particleActor = new ParticleEffectActor(effect, particleEffect, modelTransform, this.target, -1f,
        		effect.getRipplingScale() * 1f);
        
        effects.add(particleActor);
        return particleActor;
    }

    public final ParticleEffectActor addEffectAt(LabeledBuff buff, ParticleEffect2 effect, Vector3 pos, float relativeHeight,
            float scale, float duration) {
        Pooled3DEffect particleEffect = renderer.obtainParticleEffect(effect);
        // The final scale is the argument times the effect's own scale; for example, 2 × 0.5 = 1.
        scale *= effect.getScale();

        // Use billboard if not wide
        final boolean matchYAxis = !effect.isWide();

        final boolean keepZAxis = effect.isConcentricRing();

        // Positions the effect at pos relative to the target, with no node, and with the
        // keep-alive flag fixed to true.
        TransformListener modelTransform = com.prirevik.voxelgo.render.WorldRenderer.createTransformUpdater(pos.x, pos.y, pos.z,
                this.target, null, scale, true, true, matchYAxis, false, keepZAxis);

        ParticleEffectActor particleActor = new ParticleEffectActor(effect, particleEffect, modelTransform, this.target, -1f,
        		effect.getRipplingScale() * 1f);
        
        // Looping is on exactly when the effect is not a projectile.
        particleActor.setLooping(effect.isNotProjectile());
        effects.add(particleActor);
        effectsByBuff.put(buff, particleActor);
        return particleActor;
    }

    public final ParticleEffectActor addBuffEffectOnNode(LabeledBuff buff, ParticleEffect2 effect, Node node,
            float relativeHeight, boolean relativePosition, boolean keepEffectAlive, float scale, float duration) {
        Pooled3DEffect particleEffect = renderer.obtainParticleEffect(effect);
        scale *= effect.getScale();

        final boolean matchYAxis = !effect.isWide();
        final boolean keepZAxis = effect.isConcentricRing();

        TransformListener modelTransform = com.prirevik.voxelgo.render.WorldRenderer.createTransformUpdater(0, 0, 0, this.target, node, scale,
                true, keepEffectAlive, matchYAxis, false, keepZAxis);

        ParticleEffectActor particleActor = new ParticleEffectActor(effect, particleEffect, modelTransform, this.target, -1f,
        		effect.getRipplingScale() * 1f);
        
        particleActor.setLooping(effect.isNotProjectile());
        effects.add(particleActor);
        effectsByBuff.put(buff, particleActor);
        return particleActor;
    }

    public final ParticleEffectActor addTrackingEffect(ParticleEffect2 effect, GameEntity target, Vector3 offset, boolean parentRot,
            boolean parentScale, float relativeHeight, float scale, float duration, boolean lookAtCamera) {
        Pooled3DEffect particleEffect = renderer.obtainParticleEffect(effect);
        // Here the effect's own scale replaces the scale argument.
        scale = effect.getScale() * 1f;

        // Wide effects never scale with the target's size; other effects follow parentScale.
        boolean scaleWithSize = effect.isWide() ? false : parentScale;

        final ModelTransform transform = new ModelTransform(target).setUseFullTransform(true).setScaleWithSize(scaleWithSize).setScale(scale)
                .setOffset(offset);

        ParticleEffectActor particleActor = new ParticleEffectActor(effect, particleEffect, transform, target, -1f,
        		effect.getRipplingScale() * 1f);
        
        particleActor.setLooping(effect.isNotProjectile());
        // Tracking effects explicitly turn off ignoring freezes.
        particleActor.setIgnoresFreeze(false);
        effects.add(particleActor);
        return particleActor;
    }

    public final ParticleEffectActor addLineEffect(LabeledBuff buff, ParticleEffect2 effect, float minX, float maxX, float startY,
            float endY, float startZ, float endZ, float duration, float scale) {
        Pooled3DEffect particleEffect = renderer.obtainParticleEffect(effect);

        // Builds the orbit path from the passed bounds and sets it to loop, so the effect keeps
        // travelling along it.
        OrbitMotion orbit = new OrbitMotion(target, maxX, endY, startZ, startY, startY, endZ, 1, 0, -1);
        orbit.setLooping(true);

        ParticleEffectActor particleActor = new ParticleEffectActor(effect, particleEffect, orbit, target, -1f,
        		effect.getRipplingScale() * 1f);
        
        particleActor.setLooping(effect.isNotProjectile());
        effects.add(particleActor);

        effectsByBuff.put(buff, particleActor);

        return particleActor;
    }


    /**
     * Removes the effect associated with this buff, if one exists.
     * 
     * @see #addBuffEffectOnNode(LabeledBuff, ParticleEffect2, Node, float, boolean, boolean, float, float)
     * @see #addEffectAt(LabeledBuff, ParticleEffect2, Vector3, float, float, float)
     * @see #addLineEffect(LabeledBuff, ParticleEffect2, float, float, float, float, float, float, float, float)
     */
    public final boolean removeBuffEffect(LabeledBuff buff) {
        // Only marks the actor inactive; the next update() unloads it and removes it from effects.
        ParticleEffectActor effect = effectsByBuff.get(buff);
        if (effect != null) {
            effectsByBuff.remove(buff);
            effect.active = false;
            return true;
        }
        return false;
    }



    @Override
    public void unload(VoxelAssetManager assetManager) {
        super.unload(assetManager);
        // Unloads every actor, active or not, then empties both the list and the buff map.
        for (int i = 0; i < effects.size; i++) {
            effects.get(i).unload(assetManager);
        }
        effects.clear();
        effectsByBuff.clear();
    }

    /**
     * Removes the first effect of the given type, if any.
     */
	public final boolean removeEffect(ParticleEffect2 effect) {
		// Matches on the effect type by identity and stops at the first match. Passing true to
		// removeValue also compares by identity.
		for (ParticleEffectActor actor : effects) {
			if (actor.getType() == effect) {
				// Exits at once after removing, so the foreach iterator is not advanced past the
				// change. The removed actor is unloaded here.
				effects.removeValue(actor, true);
				// The actor is already out of effects, so a later update() will not unload it
				// again.
				actor.unload(renderer);
				actor.active = false; //pretends the effect has completed
				return true;
			} 
		}
		return false;
	}

}
