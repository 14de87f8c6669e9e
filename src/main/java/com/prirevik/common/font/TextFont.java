package com.prirevik.common.font;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.prirevik.common.distancefield.DistanceFieldShader;

/**
 * What the distance field labels need from the game: fonts, shaders, number formatting and the
 * tween manager.
 */
public interface TextFont {
    public BitmapFont getFont(String str, int i);

    public TweenManager getTweenManager();

    public DistanceFieldShader getDistanceFieldShader(int i) ;

    public String formatNumber(float f);

    public String formatCount(float f);
}
