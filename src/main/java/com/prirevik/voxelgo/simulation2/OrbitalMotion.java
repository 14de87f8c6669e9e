/*
 * Moves its target object around an anchor entity over a set duration, interpolating angle, orbit
 * radius and height from start to end values. The setters configure it before updates run, and
 * clearState resets it to defaults for reuse. In ping-pong mode the endpoints swap each time the
 * duration is passed and the motion keeps going; otherwise the task finishes and passes on the
 * overshoot.
 */
package com.prirevik.voxelgo.simulation2;

import aurelienribon.tweenengine.TweenEquation;
import com.badlogic.gdx.math.MathUtils;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;

public class OrbitalMotion extends SimulationTask<SceneObject> {
    private GameEntity anchor;
    /**
     * Height is a Y offset added to the anchor's position; radius values are multiples of twice
     * the anchor's hit radius.
     */
    private float startHeight, endHeight;
    private float startRadius, endRadius;
    private float curvePower;
    /**
     * These go to MathUtils.cos and sin, so they are in radians.
     */
    private float startAngle, endAngle;
    private long elapsedTime, duration;
    private TweenEquation radiusCurve, angleCurve, heightCurve;
    private boolean paused, pingPong;

    public OrbitalMotion() {
        super(null);
    }
    
    public final void setTarget(GameEntity target) {
        this.anchor = target;
    }
    
    public final void setStartHeight(float startHeight) {
        this.startHeight = startHeight;
    }
    
    public final void setEndHeight(float endHeight) {
        this.endHeight = endHeight;
    }
    
    public final void setStartRadius(float startRadius) {
        this.startRadius = startRadius;
    }
    
    public final void setEndRadius(float endRadius) {
        this.endRadius = endRadius;
    }
    
    public final void setCurvePower(float curvePower) {
        this.curvePower = curvePower;
    }
    
    public final void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }
    
    public final void setEndAngle(float endAngle) {
        this.endAngle = endAngle;
    }
    
    public final void setDuration(long duration) {
        this.duration = duration;
    }
    
    @Override
    public final void clearState() {
        anchor = null;
        startHeight = 0;
        // Defaults: height rises from 0 to 1, radius stays at 1, and curvePower 1 makes the height
        // change linear.
        endHeight = 1;
        startRadius = 1;
        endRadius = 1;
        curvePower = 1;
        startAngle = 0;
        duration = 0;
        endAngle = 0;
        elapsedTime = 0;
        paused = false;
        pingPong = false;
        radiusCurve = null;
        angleCurve = null;
        heightCurve = null;
    }

    @Override
    public final void update(long elapsed) {
        if (elapsed > 0) {
            elapsedTime += elapsed;
            // Not clamped, so progress can exceed 1 on the update that passes the duration, and
            // lerp then places the object beyond the end values.
            float lerpProgress = (float)elapsedTime / duration;
            
            float heightProgress, angleProgress, radiusProgress;
            if (heightCurve != null) heightProgress = heightCurve.compute(lerpProgress);
            else heightProgress = (float)Math.pow(lerpProgress, curvePower);
            angleProgress = lerpProgress;
            radiusProgress = lerpProgress;
            
            float curAngle = MathUtils.lerp(startAngle, endAngle, angleProgress);
            // For example, hit radius 0.5 with radii 1 to 3 at progress 0.5 gives 0.5 * 2 * 2 = 2
            // units from the anchor.
            float orbitRadius = anchor.getHitRadius() * 2 * MathUtils.lerp(startRadius, endRadius, radiusProgress);
            float offsetX = MathUtils.cos(curAngle) * orbitRadius;
            float offsetZ = MathUtils.sin(curAngle) * orbitRadius;
            float offsetY = MathUtils.lerp(startHeight, endHeight, heightProgress);
            
            // The position is rebuilt from the anchor on every update, so the orbit follows a
            // moving anchor.
            target.getPosition().set(anchor.getPosition()).add(offsetX, offsetY, offsetZ);
            
            if (pingPong && elapsedTime > duration) {
                // Wraps elapsed time back into a single period: duration 1000 and elapsed 1150
                // leave 150.
                while (elapsedTime > duration) {
                    elapsedTime -= duration;
                }
                
                float swap = startHeight;
                startHeight = endHeight;
                endHeight = swap;
                
                swap = startRadius;
                startRadius = endRadius;
                endRadius = swap;
                
                // Height and radius swap ends, but the angle keeps advancing in the same
                // direction: a sweep from 0 to π continues from π to 2π.
                float angleDiff = endAngle - startAngle;
                startAngle = endAngle;
                endAngle += angleDiff;
            }
        }
        
        // The remains value passed here is the positive overshoot past the duration.
        if (!pingPong && elapsedTime > duration) {
            finish(elapsedTime - duration);
        }
    }
    
    @Override
    public final void free() {
        super.free();
    }
    
    public final OrbitalMotion setPingPong(boolean pingPong) {
        // This turns ping-pong on or off as requested.
        this.pingPong = pingPong;
        return this;
    }

    /**
     * When set, the tween equation replaces the curvePower shaping for height only; angle and
     * radius stay linear.
     */
    public final OrbitalMotion setHeightCurve(TweenEquation heightCurve) {
        this.heightCurve = heightCurve;
        return this;
    }
}
