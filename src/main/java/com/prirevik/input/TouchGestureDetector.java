/*
 * libGDX GestureDetector that hands fixed timing constants and the given callback to its
 * superclass and leaves scroll events unhandled.
 */
package com.prirevik.input;

import com.badlogic.gdx.input.GestureDetector;

public final class TouchGestureDetector extends GestureDetector {

    private GestureCallback listener;
    
    public TouchGestureDetector(float extraRadius, float gestureTimeout, float longPressSeconds, float maxFlingDelay, GestureCallback callback) {
        super(extraRadius, 0.4f, 0.5f, 0.15f, callback);
        listener = callback;
    }
    
    @Override
    public final boolean scrolled(float amountX, float amountY) {
        // Returning false marks the scroll as unhandled, so other libGDX input processors can
        // still receive it.
        return false;
    }

}
