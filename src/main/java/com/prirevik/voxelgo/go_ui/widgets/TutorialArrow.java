/*
 * Floating tutorial arrow that points at a target actor, or pulses in place for a GameEntity
 * target. attachTo adds the arrow to the target's stage and hooks the dismiss listener onto the
 * target. layout and updatePosition then move the arrow through computePosition, which resolves
 * AUTO to top or bottom and maps the direction through ArrowDirectionMap.CASES. Each positioning
 * pass also calls animateArrow, which starts the looping tweens once and sets the rotation. act
 * fades the arrow in only after the target has stopped changing, and remove undoes the listener
 * and kills the tweens.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.tutorial.ButtonStyle;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

/**
 * An arrow that will float above or below another actor depending on where it is on the screen.
 * 
 */
public final class TutorialArrow extends Container<Image> {

    /**
     * Keeps the endless tweens from being added again on later layout passes.
     */
    private boolean animating;
    private Image arrowImage;

    /**
     * Target values from the last frame; any change restarts idleTime, which hides the arrow while
     * the target moves.
     */
    private float lastX;
    private float lastY;
    private float lastSize;
    /**
     * Seconds the target has been unchanged, or seconds since a GameEntity arrow appeared; drives
     * the fade-in.
     */
    private float idleTime;

    /**
     * A ButtonStyle value, used as a 1-based index into ArrowDirectionMap.CASES, so setDirection
     * must be called before the arrow is positioned.
     */
    private int direction;

    /**
     * Package-private so the click and dismiss listeners can read it.
     */
    Actor target;
    boolean dismissable;
    private GameEntity targetData;

    /** Removes the arrow when the target is clicked, if it is dismissable */
    private ClickListener clickListener = new TutorialArrowDismissListener(this);

    private static float arrowWidth = UiIconPaths.scaleDp(81f);
    private static float arrowHeight = UiIconPaths.scaleDp(69.6f);

    public TutorialArrow(AtlasSkin skin) {
        // A null skin leaves the container with no image.
        if (skin == null) { return; }

        arrowImage = new Image(skin.getDrawable("base/tutorial/tutorial_arrow"));
        setActor(arrowImage);
        setSize(arrowWidth, arrowHeight);
        arrowImage.setBounds(0, 0, getWidth(), getHeight());
        // The image ignores touches so that clicks land on the container, where
        // TutorialArrowClickListener passes them on to the target.
        arrowImage.setTouchable(Touchable.disabled);
        setTouchable(Touchable.enabled);
        addListener(new TutorialArrowClickListener(this));

        // Starts hidden; act decides when to show it.
        setVisible(false);
    }

    private void animateArrow(int direction) {
        // The pulse and alpha tweens are added only once, and only while the arrow is visible.
        // Before the first visible frame, only the rotation below is applied.
        if (!animating && isVisible()) {
            // These defaults stand if the direction maps to 0, which matches no case: a vertical
            // bob of -10 dp.
            float deltaPosition = UiIconPaths.scaleDp(-10);
            int direction2 = 5; // vertical
            switch (ArrowDirectionMap.CASES[direction - 1]) {
                case 1: // bottom
                    deltaPosition = UiIconPaths.scaleDp(10);
                    direction2 = 5; // vertical
                    break;
                case 2: // top
                case 3: // center
                    deltaPosition = UiIconPaths.scaleDp(-10);
                    direction2 = 5; // vertical
                    break;
                case 4: // left
                    deltaPosition = UiIconPaths.scaleDp(10);
                    direction2 = 4; // horizontal
                    break;
                case 5: // right
                    deltaPosition = UiIconPaths.scaleDp(-10);
                    direction2 = 4; // horizontal
                    break;
            }

            // Set up the repeating tweens
            Timeline b = Timeline.createSequence();
            // Moves the image by deltaPosition over 0.6s. repeatYoyo with -1 repeats forever, back
            // and forth.
            b.push(Tween.to(arrowImage, direction2, .6f).target(deltaPosition));
            b.delay(0);
            b.repeatYoyo(-1, 0);
            SupportUtils.game.getScreenManager().getTweenManager().add(b);

            // Dropping alpha to 0.65 first makes the next tween pulse between 0.65 and 1.
            arrowImage.setColor(arrowImage.getColor().r, arrowImage.getColor().g, arrowImage.getColor().b, .65f);

            b = Timeline.createSequence();
            b.push(Tween.to(arrowImage, 3 /* alpha */, 0.6f).target(1f));
            b.delay(0);
            b.repeatYoyo(-1, 0);
            SupportUtils.game.getScreenManager().getTweenManager().add(b);

            animating = true;
        }

        // Rotating about the center keeps the arrow in place as it turns. This runs on every call,
        // so a changed direction re-orients an arrow that is already animating.
        arrowImage.setOrigin(getWidth() / 2, getHeight() / 2);
        switch (ArrowDirectionMap.CASES[direction - 1]) {
            case 2: // top
            case 3: // center
                arrowImage.addAction(Actions.rotateTo(0));
                break;
            case 1: // bottom
                arrowImage.addAction(Actions.rotateTo(180));
                break;
            case 4: // left
                arrowImage.addAction(Actions.rotateTo(90));
                break;
            case 5: // right
                arrowImage.addAction(Actions.rotateTo(270));
                break;
        }
    }

    @Override
    public void layout() {
        // An attached arrow is moved again on each layout. A GameEntity arrow is only animated
        // here and never positioned.
        if (target != null) {
            Vector2 coords = computePosition(target);
            setPosition(coords.x, coords.y);
        } else if (targetData != null) {
            animateArrow(direction);
        }
        // Keeps the image filling the container after any size or scale change.
        arrowImage.setBounds(0, 0, getWidth(), getHeight());
        arrowImage.setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Compares target values from UiIconPaths against the last frame. The arrow shows only
        // once they have stayed the same for over 0.45s.
        if (target != null) {
            float worldX = UiIconPaths.getWorldAlpha(target);
            float worldY = UiIconPaths.getWorldScaleX(target);
            float worldScale = UiIconPaths.getWorldScaleY(target);
            if (worldX != lastX || worldY != lastY || worldScale != lastSize) {
                lastX = worldX;
                lastY = worldY;
                lastSize = worldScale;
                idleTime = 0;
            } else {
                idleTime += delta;
            }
            float fadeOutDuration = .45f;
            float fadeInDuration = .5f;
            if (idleTime > fadeOutDuration) {
                // Alpha climbs over 0.5s; for example, idleTime 0.7 gives (0.7 - 0.45) / 0.5 =
                // 0.5. onArrowVisible then runs on every frame the arrow is shown in this branch.
                setColor(1, 1, 1, (idleTime - fadeOutDuration) / fadeInDuration);
                setVisible(true);
                if (SupportUtils.game.getTutorialManager() != null) {
                    SupportUtils.game.getTutorialManager().onArrowVisible();
                }
            } else {
                setVisible(false);
            }

        } else if (targetData != null) {
            // For GameEntity arrows the timer stops at 1s. Alpha follows (idleTime - 0.1) / 0.3,
            // so 0.25 gives 0.5.
            if (idleTime < 1.0f) {
                idleTime += delta;
                float fadeInDuration = .1f;
                float fadeTime = .3f;
                if (idleTime > fadeInDuration) {
                    setColor(1, 1, 1, (idleTime - fadeInDuration) / fadeTime);
                    setVisible(true);
                    if (SupportUtils.game.getTutorialManager() != null) {
                        SupportUtils.game.getTutorialManager().onArrowVisible();
                    }
                } else {
                    setVisible(false);
                }
            } else {
                setVisible(true);
            }
        } else {
            // With neither kind of target, the arrow is simply shown.
            setVisible(true);
        }
    }

    @Override
    public boolean remove() {
        // Takes the dismiss listener off the target, then stops every tween on the container and
        // the image so none keep running on a removed actor.
        if (target != null) {
            target.removeListener(clickListener);
        }
        SupportUtils.game.getScreenManager().getTweenManager().killTarget(this);
        SupportUtils.game.getScreenManager().getTweenManager().killTarget(arrowImage);
        return super.remove();
    }

    /**
     * Scales the arrow image along with the container.
     */
    @Override
    public void setScale(float scaleXY) {
        super.setScale(scaleXY);
        // Scales the child image too, then invalidates so layout sets the image bounds again.
        getActor().setScale(scaleXY);
        invalidate();
    }

    public void attachTo(Actor t) {
        // The target is stored even when it has no stage. In that case the method returns before
        // the arrow is added or the listener hooked.
        target = t;
        Stage s = t.getStage();
        if (s == null) { return; }
        s.addActor(this);

        Vector2 coords = computePosition(target);
        // This first position adds half the width difference and the target's full height on top
        // of computePosition's result. The next layout or updatePosition replaces it with
        // computePosition's result alone.
        setPosition(coords.x + (target.getWidth() - getWidth()) / 2, coords.y + target.getHeight());
        t.addListener(clickListener);
    }

    public void setTargetData(GameEntity data) {
        this.targetData = data;
    }

    public Actor getTarget() {
        return target;
    }

    public GameEntity getTargetData() {
        return targetData;
    }

    /**
     * Returns the position of the arrow, according to the position of the actor that it targets
     */
    private Vector2 computePosition(Actor actor) {
        // The top-or-bottom choice compares stage y against the window's pixel height.
        float screenHeight = Gdx.graphics.getHeight();
        Vector2 coords = actor.localToStageCoordinates(new Vector2());
        float h = (actor.getHeight() * actor.getScaleY());
        float w = (actor.getWidth() * actor.getScaleX());
        int dir = direction;
        // AUTO flips below the target when an arrow above would pass the top. For example, screen
        // 1080, y 1000, h 60 and arrow height 70 gives 1130 > 1080, so the arrow goes to the
        // bottom.
        if (direction == ButtonStyle.AUTO) {
            if (coords.y + h + getHeight() > screenHeight) {
                dir = ButtonStyle.BOTTOM;
            } else {
                dir = ButtonStyle.TOP;
            }
        }

        switch (ArrowDirectionMap.CASES[dir - 1]) {
            case 2: // top
                // Top sits on the target's scaled top edge, centered horizontally on its scaled
                // width.
                coords.y += h;
                coords.x += (actor.getWidth() * actor.getScaleX() - getWidth()) / 2;
                break;
            case 1: // bottom
                coords.y -= getHeight();
                coords.x += (actor.getWidth() * actor.getScaleX() - getWidth()) / 2;
                break;
            case 3: // center
                coords.y += h * 0.5f;
                coords.x += (actor.getWidth() * actor.getScaleX() - getWidth()) / 2;
                break;
            case 4: // left
                // Left and right center the arrow vertically on the target and place it just
                // outside the matching side.
                coords.y += (actor.getHeight() * actor.getScaleY() - getHeight()) / 2;
                coords.x -= getWidth();
                break;
            case 5: // right
                coords.y += (actor.getHeight() * actor.getScaleY() - getHeight()) / 2;
                coords.x += w;
                break;
        }

        // Positioning also starts the animation and sets the rotation, using the resolved
        // direction rather than AUTO.
        animateArrow(dir);

        return coords;
    }

    public boolean updatePosition() {
        if (target != null) {
            // Returns false only when the target has left its stage. With no target it returns
            // true and leaves the position alone.
            if (target.getStage() == null) { return false; }

            Vector2 coords = computePosition(target);

            setPosition(coords.x, coords.y);
        }

        return true;
    }

    public void setDirection(int target) {
        direction = target;
    }

    public void setDismissable(boolean b) {
        dismissable = b;
    }
}
