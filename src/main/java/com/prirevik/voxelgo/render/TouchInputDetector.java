/*
 * Extends libGDX's GestureDetector with a bitmask of pressed pointers, so it can tell a single
 * touch from multi-touch and remember where a single touch began. touchDown and touchUp still pass
 * on to the base detector, which reports gestures to the GestureHandler built in the public
 * constructor. touchDragged, key and scroll events return false without reaching the base
 * detector.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.data.display.VGOUnits$Map;

public final class TouchInputDetector extends GestureDetector {
    private GestureHandler gestureListener;
    private int pointerMask;
    private int activePointer;
    private boolean multiTouch;
    private Camera camera;
    private float touchStartX;
    private float touchStartY;
    private final Vector3 cameraDelta;
    private final Vector3 targetPosition;
    private final Vector2 screenPosition;

    private TouchInputDetector(GestureHandler listener, Camera camera) {
        super(listener);
        this.activePointer = -1;
        this.cameraDelta = new Vector3();
        this.targetPosition = new Vector3();
        this.screenPosition = new Vector2();
        this.gestureListener = listener;
        this.gestureListener.inputDetector = this;
        this.camera = camera;
    }

    public TouchInputDetector(Camera camera) {
        this(new GestureHandler(), camera);
    }

    static {
        VGOUnits$Map.meters(60.0F);
        VGOUnits$Map.meters(260.0F);
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Bit n marks pointer n as down: pointers 0 and 1 give mask 3, which is not a power of
        // two, so multiTouch is true; pointer 0 alone gives 1.
        this.pointerMask |= 1 << pointer;
        this.multiTouch = !MathUtils.isPowerOfTwo(this.pointerMask);
        if(this.multiTouch) {
            this.activePointer = -1;
        } else if(this.activePointer < 0) {
            this.touchStartX = (float)screenX;
            this.touchStartY = (float)screenY;
            // activePointer stores the button, not the pointer index, and touchUp matches against
            // the button.
            this.activePointer = button;
        }

        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        this.pointerMask &= ~(1 << pointer);
        // Lifting the last pointer leaves mask 0, which isPowerOfTwo rejects, so multiTouch reads
        // true until the next touchDown.
        this.multiTouch = !MathUtils.isPowerOfTwo(this.pointerMask);
        if(button == this.activePointer) {
            this.activePointer = -1;
        }

        return super.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public final boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public final boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
