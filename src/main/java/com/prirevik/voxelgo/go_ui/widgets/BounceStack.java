/*
 * Makes a Stack shrink slightly while the first pointer is held on it and spring back to full size
 * on release, using the game's shared tween manager. A touch listener sets the pressed flag and
 * starts the shrink. act polls the global touch state each frame to notice the release, clears the
 * flag and starts the grow-back. bounce picks the direction from pressed and bounceEnabled, and
 * kills running tweens on this actor first so a new scale tween replaces the old one rather than
 * competing with it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;

/**
 * Widget that bounces out when pressed.
 * 
 */
public class BounceStack extends Stack {
    
    /**
     * Set on touch-down of the first pointer and cleared in act once no touch is down; bounce
     * reads it to choose between shrinking and restoring.
     */
    boolean pressed = false;
    protected boolean bounceEnabled = true;
    
    public BounceStack() {
        setTouchable(Touchable.enabled);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only pointer 0 starts a bounce; returning false for other pointers also keeps
                // this listener from getting their later events.
                if (pointer > 0) {
                    return false;
                }
                
                pressed = true;
                bounce();
                return true;
            }
        });
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Release is detected by polling Gdx.input rather than by a touchUp event, so lifting the
        // finger anywhere on screen, even off the widget, restores the scale.
        if (pressed && !Gdx.input.isTouched()) {
            pressed = false;
            bounce();
        }
    }
    
    private float getBounceScale() {
        // Wide widgets shrink less: a width of 400 against a 1080-pixel screen gives a ratio of
        // about 0.37, which is above 0.3, so the target scale is 0.95; narrower widgets go to 0.9.
        return getWidth() / Gdx.graphics.getWidth() > 0.3f ? 0.95f : 0.9f;
    }
    
    private void bounce() {        
        if (bounceEnabled && pressed) {
            // Transform must be on for scale to affect drawing, and centering the origin makes the
            // shrink pull toward the middle instead of the bottom-left corner.
            setTransform(true);
            centerOrigin();
            SupportUtils.game.getTweenManager().killTarget(this);
            aurelienribon.tweenengine.Tween scaleDown = aurelienribon.tweenengine.Tween.to(this, 2, 0.07f).target(getBounceScale());
            SupportUtils.game.getTweenManager().add(scaleDown);
        } else {
            // Runs on release or when bouncing is disabled, so a widget left shrunk is brought
            // back to scale 1 over 0.15 seconds.
            SupportUtils.game.getTweenManager().killTarget(this);
            aurelienribon.tweenengine.Tween scaleUp = aurelienribon.tweenengine.Tween.to(this, 2, 0.15f).target(1f);
            SupportUtils.game.getTweenManager().add(scaleUp);
            aurelienribon.tweenengine.Tween clearTween = aurelienribon.tweenengine.Tween.call(new aurelienribon.tweenengine.TweenCallback() {         
                @Override
                public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
                    // Transform is dropped only if no new press arrived during the 0.15-second
                    // restore; a press in that window keeps it on for the fresh shrink.
                    if (!pressed || !bounceEnabled) {
                        setTransform(false);
                    }
                }
            }).delay(0.15f);
            SupportUtils.game.getTweenManager().add(clearTween);
        }
    }

    public final void setBounceEnabled(boolean bounceEnabled) {
        this.bounceEnabled = bounceEnabled;
    }

    protected void centerOrigin() {
        setOrigin(getWidth() * 0.5f, getHeight() * 0.5f);
    }
    
}
