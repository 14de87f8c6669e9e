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
     * Set on touch down and cleared in act once no touch remains, so release is detected by
     * polling.
     */
    boolean pressed = false;
    protected boolean bounceEnabled = true;
    
    public BounceStack() {
        setTouchable(Touchable.enabled);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer starts a bounce; returning false leaves extra touches to
                // other listeners.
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
        // Polled every frame because the listener handles touch down only.
        if (pressed && !Gdx.input.isTouched()) {
            pressed = false;
            bounce();
        }
    }
    
    /**
     * Wide widgets shrink less: over 30% of screen width scales to 0.95, otherwise to 0.9.
     */
    private float getBounceScale() {
        return getWidth() / Gdx.graphics.getWidth() > 0.3f ? 0.95f : 0.9f;
    }
    
    private void bounce() {        
        // Killing tweens on this actor first stops a running scale-up or scale-down from fighting
        // the new one.
        if (bounceEnabled && pressed) {
            setTransform(true);
            centerOrigin();
            SupportUtils.game.getTweenManager().a(this);
            a.a.i scaleDown = a.a.i.a(this, 2, 0.07f).d(getBounceScale());
            SupportUtils.game.getTweenManager().a(scaleDown);
        } else {
            SupportUtils.game.getTweenManager().a(this);
            a.a.i scaleUp = a.a.i.a(this, 2, 0.15f).d(1f);
            SupportUtils.game.getTweenManager().a(scaleUp);
            // After the 0.15s scale-up, transform is dropped unless a new press started meanwhile,
            // since transformed groups cost more to draw.
            a.a.i clearTween = (a.a.i) a.a.i.b(new a.a.m() {         
                @Override
                public void a(int type) {
                    if (!pressed || !bounceEnabled) {
                        setTransform(false);
                    }
                }
            }).a(0.15f);
            SupportUtils.game.getTweenManager().a(clearTween);
        }
    }

    public final void setBounceEnabled(boolean bounceEnabled) {
        this.bounceEnabled = bounceEnabled;
    }

    protected void centerOrigin() {
        setOrigin(getWidth() * 0.5f, getHeight() * 0.5f);
    }
    
}
