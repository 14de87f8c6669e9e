package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.hud.EffectAtlas;

/**
 * A particle effect wrapped in a container
 */
public final class ParticleEffectContainer extends Container<ParticleEffectWidget> {

    private ParticleEffectWidget effectWidget;

    // Passed to the effect widget's setResetOnStart(); defaults to true
    private boolean resetOnStart = true;

    public ParticleEffectContainer() {
        super();
    }

    public ParticleEffectContainer( EffectAtlas atlasEntry ) {
        this( atlasEntry, false );
    }

    public ParticleEffectContainer( EffectAtlas atlasEntry, boolean looping ) {
        this( atlasEntry, looping, null );
    }

    public ParticleEffectContainer( EffectAtlas atlasEntry, boolean looping, ParticleEffectListener listener ) {
        super();
        // Takes an effect from the particle manager's pool. The no-argument constructor leaves
        // effectWidget null.
        effectWidget = new ParticleEffectWidget( SupportUtils.game.getAssetManager().obtainUiParticle( atlasEntry ), looping );
        effectWidget.setListener( listener );
        effectWidget.setResetOnStart( resetOnStart );
        setActor( effectWidget );
    }

    public void setDelay( float start ) {
        effectWidget.setDelay( start );
    }

    @Override
    public void layout() {
        super.layout();
    }

    public ParticleEffectContainer alignBottom() {
        super.bottom();
        return this;
    }

    @Override
    public Container bottom() {
        return super.bottom();
    }

    /**
     * Scales the contained particle effect; the container itself keeps its scale
     */
    public ParticleEffectContainer setEffectScale( float scale ) {
        effectWidget.setScale( scale );
        return this;
    }

    public ParticleEffectWidget getEffect() {
        return effectWidget;
    }

    public ParticleEffectContainer restartEffect() {
        effectWidget.start();
        // This hides and pauses the container after starting, so a show call is needed to make it
        // visible.
        return hideEffect( true );
    }

    public ParticleEffectContainer hide() {
        return hideEffect( true );
    }

    /**
     * The freeEffect flag is not read. The effect is paused but not freed.
     */
    public ParticleEffectContainer hideEffect( boolean freeEffect ) {
        setVisible( false );

        if ( effectWidget != null ) {
            effectWidget.pause();
        }
        return this;
    }

    public ParticleEffectContainer showAfter( float start ) {
        // Returns early when already visible, so the delay is not reapplied.
        if ( isVisible() ) {
            return this;
        }
        setVisible( true );
        effectWidget.resumeAfter( start );
        return this;
    }

    public ParticleEffectContainer show() {
        return showAfter( 0.0f );
    }

    /**
     * Restarts the particle effect scaled by the given scale times the safe scale ratio
     */
    public ParticleEffectContainer playScaled( float scale ) {
        // The paused state is captured before restartEffect, which always pauses.
        boolean wasPaused = effectWidget.isPaused();
        restartEffect();

        float particleScale = scale * UiIconPaths.getSafeScale();
        effectWidget.start();
        effectWidget.setScale( particleScale );

        if ( !wasPaused ) {
            showAfter( 0.0f );
        }
        return this;
    }

    /**
     * Restarts the particle effect scaled by the given x and y scales times the safe scale ratio
     */
    public ParticleEffectContainer playScaledEffect( float scaleX, float scaleY ) {
        boolean wasPaused = effectWidget.isPaused();
        restartEffect();

        float particleScaleX = scaleX * UiIconPaths.getSafeScale();
        float particleScaleY = scaleY * UiIconPaths.getSafeScale();
        effectWidget.start();
        // The container keeps its scale; the effect gets the per-axis values.
        effectWidget.getEffect().scaleEffect( particleScaleX, particleScaleY );

        if ( !wasPaused ) {
            showAfter( 0.0f );
        }
        return this;
    }
}
