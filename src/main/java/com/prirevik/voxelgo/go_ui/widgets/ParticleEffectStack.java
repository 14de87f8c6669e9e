package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.hud.EffectAtlas;

/**
 * Allows for easy stacking and access of particle effects.
 */
public class ParticleEffectStack extends Stack {
    /**
     * One container per atlas entry. Adding the same entry again replaces the map value, but the
     * old container stays in the Stack.
     */
    protected ObjectMap<EffectAtlas, ParticleEffectContainer> effectsByKey = new ObjectMap<EffectAtlas, ParticleEffectContainer>();

    public ParticleEffectStack() {
        super();
    }

    /**
     * Shortcut to avoid needing to know to use the helper container. The effect is created looping
     * only when the looping argument is true.
     */
    public final ParticleEffectContainer addEffect( EffectAtlas atlasEntry, boolean looping ) {
        return addEffect( atlasEntry, looping, null );
    }

    public final ParticleEffectContainer addEffect( EffectAtlas atlasEntry, boolean looping, ParticleEffectListener touchable ) {
        ParticleEffectContainer effect = new ParticleEffectContainer( atlasEntry, looping, touchable );
        effectsByKey.put( atlasEntry, effect );
        add( effect );
        return effect;
    }

    public void scaleAll( float scale ) {
        for ( ParticleEffectContainer container : effectsByKey.values() ) {
            container.playScaled( scale );
        }
    }

    /**
     * Hides every effect and then the stack itself.
     */
    public void hideAll() {
        for ( ParticleEffectContainer container : effectsByKey.values() ) {
            container.hide();
        }
        setVisible( false );
    }

    /**
     * Restarting also leaves each container hidden and paused, as restartEffect does.
     */
    public final void restartAll() {
        for ( ParticleEffectContainer particle : effectsByKey.values() ) {
            particle.restartEffect();
        }

        invalidateHierarchy();
    }
}
