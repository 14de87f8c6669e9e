package com.prirevik.common.font;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.prirevik.common.distancefield.DistanceFieldShader;

/**
 * What the distance field labels need from the game: fonts, shaders, number formatting and the
 * tween manager.
 */
public interface TextFont {
    /** The distance field shader for a shader preset or font type. */
    public DistanceFieldShader getShader(int fontType);

    public BitmapFont getFont(String fontName, int size);

    /** A number as the labels show it. */
    public String formatValue(float value);

    /** A number in its short form. */
    public String formatShortValue(float value);

    /** The tween manager that animates the labels. */
    public TweenManager getTimer();
}
