/*
 * Plays a pooled libGDX particle effect as a scene2d widget, updating and drawing it in draw() at
 * the widget's position. The effect starts in start(), or on the first layout pass if start() has
 * not run. Each frame, draw() restarts a completed looping effect, or frees a completed one-shot
 * effect and detaches the widget. Otherwise it advances by the frame time, held at zero while
 * paused or during a delay. Actor scale is kept uniform and mirrored onto the effect through
 * effectScale.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.utils.Array;

public final class ParticleEffectWidget extends Widget {
    private ParticleEffectPool.PooledEffect effect;
    private boolean looping;

    // Passed to the effect's reset() in start(); defaults to true
    private boolean resetOnStart = true;

    private boolean paused = false;

    private boolean started = false;

    private float delay = 0.0f;

    private ParticleEffectListener listener;

    // The scale last applied to the effect; libGDX's effect scales relative to its current size
    // and reset(true) returns it to 1.
    private float effectScale = 1.0f;

    public ParticleEffectWidget( ParticleEffectPool.PooledEffect effect, boolean looping ) {
        this.effect = effect;
        this.looping = looping;
        setTouchable( Touchable.disabled );
    }

    @Override
    public float getPrefHeight() {
        // Reports no preferred height, so the effect takes no vertical room in a layout.
        return 0;
    }

    public void start() {
        // With resetOnStart true, reset also undoes scaling, so effectScale returns to 1 and the
        // current actor scale is applied again from there.
        effect.reset( resetOnStart );
        if ( resetOnStart ) {
            effectScale = 1.0f;
        }
        applyEffectScale( scaleFactor() );
        effect.start();
        started = true;
    }

    @Override
    public void setColor( Color color ) {
        setColor( color.r, color.g, color.b, color.a );
    }

    public void setResetOnStart( boolean resetOnStart ) {
        this.resetOnStart = resetOnStart;
    }

    public void free() {
        effect.free();
    }

    @Override
    public void setColor( float r, float g, float b, float a ) {
        super.setColor( r, g, b, a );
        //Set the colors of all emitters
        Array<ParticleEmitter> emitters = effect.getEmitters();
        for ( int i = 0, l = emitters.size; i < l; i++ ) {
            // A single timeline point at 0 makes each emitter use this one tint for its whole
            // lifetime.
            emitters.get( i ).getTint().setTimeline( new float[] { 0 } );
            emitters.get( i ).getTint().setColors( new float[] { r, g, b, a } );
        }
    }

    @Override
    public void layout() {
        super.layout();
        // The effect starts on the first layout pass unless it was already started.
        if ( !started ) {
            started = true;
            effect.start();
        }
    }

    @Override
    public void draw( Batch batch, float parentAlpha ) {
        super.draw( batch, parentAlpha );
        if ( effect.isComplete() ) {
            // onLoop fires on every completed cycle, but the effect is only reset and restarted
            // when not paused; onRestart fires either way.
            if ( looping ) {
                if ( listener != null ) {
                    listener.onLoop();
                }
                if ( !paused ) {
                    effect.reset();
                    // reset() also resets scaling, hence effectScale goes to 1 before the actor
                    // scale is reapplied.
                    effectScale = 1.0f;
                    applyEffectScale( scaleFactor() );
                    effect.start();
                }
                if ( listener != null ) {
                    listener.onRestart();
                }
                return;
            } else {
                // A one-shot effect hides, reports completion, returns its effect to the pool and
                // detaches the widget; the effect must not be used after this.
                setVisible( false );
                if ( listener != null ) {
                    listener.onFinished();
                }
                effect.free();
                setParent( null );
                return;
            }
        }
        float delta = Gdx.graphics.getDeltaTime();
        if ( !paused ) {
            // The delay only counts down while unpaused, and while it stays positive the effect
            // gets zero time. Example: delay 0.5 with delta 0.016 leaves 0.484 and a zero update.
            delay = Math.max( 0.0f, delay - delta );
            if ( delay > 0.0f ) {
                delta = 0.0f;
            }
        }
        effect.setPosition( getX(), getY() );
        effect.update( paused ? 0.0f : delta );
        effect.draw( batch );
    }

    public ParticleEffectWidget setListener( ParticleEffectListener listener ) {
        this.listener = listener;
        return this;
    }

    public ParticleEffectWidget pause() {
        this.paused = true;
        return this;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setDelay( float start ) {
        this.delay = start;
    }

    public ParticleEffectWidget resumeAfter( float start ) {
        this.delay = start;
        this.paused = false;
        return this;
    }

    /**
     * Sets the effect's absolute scale by scaling it relative to the scale applied before.
     */
    private void applyEffectScale( float scale ) {
        // Skips no-op changes and zero, since effectScale is the divisor on the next call.
        // Example: effectScale 2 and scale 3 call scaleEffect(1.5).
        if ( scale == effectScale || scale == 0.0f ) {
            return;
        }
        effect.scaleEffect( scale / effectScale );
        effectScale = scale;
    }

    private float scaleFactor() {
        // Non-uniform actor scale collapses to the larger axis, the one value the effect is scaled
        // by.
        return Math.max( getScaleX(), getScaleY() );
    }

    @Override
    public void setScale( float scale ) {
        super.setScale( scale );
        applyEffectScale( scale );
    }

    @Override
    @Deprecated
    public void setScaleX( float scaleX ) {
        super.setScale( scaleX, scaleX );
        applyEffectScale( scaleX );
    }

    @Override
    @Deprecated
    public void setScaleY( float scaleY ) {
        super.setScale( scaleY, scaleY );
        applyEffectScale( scaleY );
    }

    @Override
    @Deprecated
    public void setScale( float scaleX, float scaleY ) {
        super.setScale( Math.max( scaleX, scaleY ) );
        applyEffectScale( Math.max( scaleX, scaleY ) );
    }

    @Override
    public void scaleBy( float scale ) {
        // Adds to the x scale: scale 1.5 with scaleBy(0.5) becomes setScale(2).
        setScale( getScaleX() + scale );
    }

    @Override
    @Deprecated
    public void scaleBy( float scaleX, float scaleY ) {
        scaleBy( Math.max( scaleX, scaleY ) );
    }

    public ParticleEffectPool.PooledEffect getEffect() {
        return effect;
    }

    /**
     * Whether the pooled effect has finished playing.
     */
    public boolean isComplete() {
        return effect.isComplete();
    }
}
