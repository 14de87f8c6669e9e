/*
 * A scene2d group shows a tinted glow image and, after a delay, spawns swirl effects through
 * SwirlSpawner. On each frame it rotates and scales itself by a rotation speed and growth rate
 * that are set from outside. Once its horizontal scale drops below zero, it calls the finished
 * listener a single time and stops animating. The center and radius define six points on a circle,
 * which are returned in stage coordinates. Removing the group also removes every actor held in its
 * swirl list.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.ArrayList;
import java.util.List;

public class RotatingGlowGroup extends Group {
    private AtlasSkin context;
    private float rotationSpeed = 0.0F;
    private float growthRate = 0.0F;
    private List<Actor> swirls = new ArrayList<>();
    private Vector2 center;
    private float radius;
    private ChangeListener onFinished;
    private boolean finished = false;

    public RotatingGlowGroup(AtlasSkin context, Vector2 center, float radius,
                             ChangeListener finishedListener) {
        this.context = context;
        this.center = center;
        this.radius = radius;
        this.onFinished = finishedListener;

        float glowSize = UiIconPaths.heightPercent(70.0F);
        Table glowContainer = new Table();
        Image glowImage = new Image(context.getDrawable("base/gear_state/vortex_Glow_Soft"));
        glowImage.setColor(0.6666667F, 0.972549F, 1.0F, 1.0F);
        glowContainer.add(glowImage).size(glowSize);

        // Alpha is zeroed before the tween is queued, so the glow starts invisible; the tween on
        // the shared manager begins after a 0.8 second delay and runs for 1 second toward a target
        // of 1.0.
        glowImage.getColor().a = 0.0F;
        aurelienribon.tweenengine.Tween fadeIn = aurelienribon.tweenengine.Tween.to(glowImage, 3, 1.0F).delay(0.8F).target(1.0F);
        SupportUtils.game.getTweenManager().add(fadeIn);
        this.addActor(glowContainer);

        // Delay swirl spawning
        UiIconPaths.runAfterDelay(new SwirlSpawner(this), 1.6F);
    }

    public final void setRotationSpeed(float speed) {
        this.rotationSpeed = speed;
    }

    public final float getRotationSpeed() {
        return this.rotationSpeed;
    }

    public final void setGrowthRate(float rate) {
        this.growthRate = rate;
    }

    public final float getGrowthRate() {
        return this.growthRate;
    }

    /**
     * Returns the i-th of six points spaced 60 degrees apart around center; for example, i = 1
     * gives angle pi/3, which is center plus (radius * 0.5, radius * 0.866). The vector is
     * obtained from GdxPools and converted to stage coordinates in place, and it is not freed
     * here. Since i and i + 6 land on the same point, any int works.
     */
    public final Vector2 getPointPosition(int i) {
        Vector2 point = GdxPools.obtainVector2();
        double angle = 2.0 * Math.PI * i / 6.0;
        point.x = (float)(this.center.x + this.radius * Math.cos(angle));
        point.y = (float)(this.center.y + this.radius * Math.sin(angle));
        return this.localToStageCoordinates(point);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // super.act runs before this check, so attached actions keep advancing after the group has
        // finished.
        if (this.finished) {
            return;
        }
        this.rotateBy(this.rotationSpeed * delta);
        // A negative growth rate shrinks the group; starting from scale 1 with a rate of -0.5, the
        // scale reaches 0 after about 2 seconds.
        this.scaleBy(delta * this.growthRate);
        // The check is strict, so a scale of exactly zero does not finish; the event passed is
        // null, and setting finished stops the callback from repeating and halts further rotation
        // and scaling.
        if (this.getScaleX() < 0.0F) {
            this.onFinished.changed(null, this);
            this.finished = true;
        }
    }

    /**
     * Each actor in swirls is detached from its parent before the group itself is removed, and the
     * list is then emptied.
     */
    @Override
    public boolean remove() {
        for (Actor actor : this.swirls) {
            actor.remove();
        }
        this.swirls.clear();
        return super.remove();
    }
}
