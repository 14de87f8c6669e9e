/*
 * Supplies the gesture callbacks for TouchInputDetector, which links itself in through the public
 * inputDetector field. Every callback returns false, so each gesture passes on unhandled, and
 * touchDown only clears the zoom accumulator.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.input.GestureDetector.GestureAdapter;
import com.badlogic.gdx.math.Vector2;

public final class GestureHandler extends GestureAdapter {
    public TouchInputDetector inputDetector;
    private float zoomAccum;

    protected GestureHandler() {
    }

	@Override
	public final boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public final boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public final boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public final boolean pinch(Vector2 initialFirstPointer, Vector2 initialSecondPointer, Vector2 firstPointer, Vector2 secondPointer) {
		return false;
	}

	@Override
	public final boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public final boolean touchDown(float x, float y, int pointer, int button) {
		// Reset on each touch so any zoom total starts from zero for a new gesture.
		this.zoomAccum = 0.0F;
		return false;
	}

	@Override
	public final boolean zoom(float initialDistance, float distance) {
		return false;
	}
}
