package com.prirevik.common.font;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.prirevik.common.distancefield.DistanceFieldShader;

/**
 * Font loading, a skin, styles and number-to-text formatting for the font code.
 */
public interface TextFont {
    public BitmapFont loadFont(String str, int i);

    public TweenManager getSkin();

    public DistanceFieldShader getStyle(int i) ;

    public String formatFloat(float f);

    public String formatPercent(float f);
}
