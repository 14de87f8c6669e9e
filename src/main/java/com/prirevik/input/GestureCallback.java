/*
 * Adds nothing to libGDX's GestureListener; it names the callback type that TouchGestureDetector
 * takes.
 */
package com.prirevik.input;

import com.badlogic.gdx.input.GestureDetector.GestureListener;

public interface GestureCallback extends GestureListener {
    
}
