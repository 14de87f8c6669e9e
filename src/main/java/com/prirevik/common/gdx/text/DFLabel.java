/*
 * Scene2d label that draws its text through a distance field shader chosen from a font style, and
 * shows an integer that is either set at once or tweened toward a target. The TextFont given to
 * the constructor supplies the shader, number formatting and tween manager, and it is stored
 * before the first style is applied. Drawing swaps the shader into the batch, sets edge smoothing
 * from the font scale, flushes, then restores the earlier shader. Touch input is disabled so the
 * label never takes input events.
 */
package com.prirevik.common.gdx.text;

import aurelienribon.tweenengine.equations.Linear;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldShader;
import com.prirevik.common.distancefield.ShaderPresets;
import com.prirevik.common.font.TextFont;

public class DFLabel extends Label {

    private DistanceFieldShader shader;
    private float smoothing = 2;
    private boolean dirty;

    // Temp instances
    private static final Color tempColor = new Color();


    private int number;
    private boolean updating = false;
    private int targetValue;
    private TextFont fontFactory;

    public DFLabel( CharSequence text, Style style, TextFont fontFactory ) {
        super( text, style );
		this.fontFactory = fontFactory;

        // Must follow the fontFactory assignment, because applyFontStyle asks the factory for the
        // shader.
        applyFontStyle(style.fontStyle);
        setTouchable( Touchable.disabled );
    }

    // ============================ //
    // Overrides for Label/Actor //
    // ============================ //

    /**
     * Defaults the vertical alignment to top when neither top nor bottom is given.
     */
    @Override
    public void setAlignment(int newAlign, int lineAlign) {
        // Example: Align.left alone becomes left|top, while left|bottom or center|top are passed
        // through unchanged.
        if ( (newAlign & Align.top) == 0 && (newAlign & Align.bottom) == 0 ) newAlign |= Align.top;
        super.setAlignment(newAlign, lineAlign);
    }

    /** Configures the distance field shader smoothing or "blur" of the edge */
    public final void setSmoothing( float smoothing ) {
        this.smoothing = smoothing;
    }

    @Override
    public float getPrefHeight( ) {
        return super.getPrefHeight();
    }

    @Override
    public void draw( Batch batch, float parentAlpha ) {
        validate();
        Color color = tempColor.set( getColor() );
        // Fades the background with the parent group's alpha.
        color.mul( 1, 1, 1, parentAlpha );
        if ( getStyle().background != null) {
            batch.setColor( color.r, color.g, color.b, color.a);
            getStyle().background.draw(batch, getX(), getY(), getWidth(), getHeight());
        }
        // A null font colour leaves the glyph tint as the actor colour alone.
        if ( getStyle().fontColor != null ) {
            color.mul( getStyle().fontColor );
            color.mul( 1, 1, 1, parentAlpha );
        }
        // The cached glyphs take the combined colour and are placed at the actor's origin before
        // drawing.
        getBitmapFontCache().tint( color );
        getBitmapFontCache().setPosition( getX(), getY() );

        //Do the actual drawing
            ShaderProgram getShader = ((SpriteBatch)batch).getShader();
            // The previous shader is saved just above, which requires the batch to be a
            // SpriteBatch for the cast, and restored after the flush so later actors keep their
            // own shader.
            batch.setShader( shader );
            // Smoothing scales inversely with font scale: with smoothing 2 and scaleX 1 the value
            // is 0.25/2 = 0.125; at scaleX 0.5 it becomes 0.25.
            shader.applySmoothing(batch, 0.25f / (smoothing * getBitmapFontCache().getFont().getScaleX()) );
            getBitmapFontCache().draw( batch );
            // Flushing renders the batched glyphs while the distance field shader is still bound;
            // otherwise they would be drawn later with the restored shader.
            batch.flush();
            batch.setShader( getShader );
    }

    private void applyFontStyle( FontStyle style ) {
        // SHADOW selects the SHADOWED preset; every other value, including null, gets PLAIN.
        shader = fontFactory.getDistanceFieldShader( style == FontStyle.SHADOW ? ShaderPresets.SHADOWED : ShaderPresets.PLAIN );
        dirty = false;
    }
    


    // Applies a new style together with its font shader
    public final void applyStyle( Style s ) {
        super.setStyle( s );
        // The shader is re-picked after the base style is set, so a style change that switches
        // font style also switches shader.
        applyFontStyle( s.fontStyle );
    }

    /**
     * Sets the value immediately.
     */
    public final void setValue(int value) {
        setValueAnimated(value, false, 0f);
    }

    /**
     * Sets the value, animated or not based on the given flag.
     * 
     * @param value
     * @param animated = instant change or animated change
     * @param time = number of seconds to animate the change
     */
    public final void setValueAnimated( int value, boolean animated, float time ) {
        // In the animated path only targetValue is recorded here; number and the text are left to
        // the tween.
        if ( animated ) {
            targetValue = value;
            // Running tweens on this label for types 1 and 2 are killed first, so a new target
            // replaces any animation already in progress.
            fontFactory.getTweenManager().killTarget(this, 1);
            fontFactory.getTweenManager().killTarget(this, 2);
            Tween tween = Tween.to(this, 1, time).ease(Linear.INOUT).target(value);
            fontFactory.getTweenManager().add(tween);
        } else {
            // In the instant path number and the visible text change together, and targetValue
            // keeps its old value.
            number = value;
            setText( fontFactory.formatNumber( value ) );
        }
    }

    /**
     * Sets the displayed number; zero is shown as empty text.
     */
    public final void setNumber(int value, boolean useCustomSprite, float time) {
        number = value;

        // This holds only for zero, so negative values go through formatCount like positive ones.
        if ( value <= 0 && value == 0 ) {
            setText("");
        } else {
            setText( fontFactory.formatCount( value ) );
        }
    }

    public final int getNumber( ) {
        return number;
    }
    
    /**
     * Last value passed to an animated set; instant sets leave it unchanged.
     */
    public final int getTarget( ) {
        return targetValue;
    }

    public final BitmapFont getFont( ) {
        return getBitmapFontCache().getFont();
    }


    public static enum FontStyle {
        NORMAL, SHADOW
    }


    // ======================== //
    // Style and Helper Classes //
    // ======================== //

    public static final class Style extends LabelStyle {

        /**
         * Stays NORMAL when the constructor receives a null style.
         */
        public FontStyle fontStyle = FontStyle.NORMAL;

        public Style(BitmapFont font, Color fontColor , FontStyle fontStyle) {
            super(font, fontColor);

            if (fontStyle != null) {
                this.fontStyle = fontStyle;
            }
        }

        private Style(String fontName, int fontSize,  Color fontColor, FontStyle fontStyle, TextFont fontFactory) {
            // The font comes from the factory, looked up by name and size.
            this(fontFactory.getFont(fontName, fontSize), fontColor, fontStyle);
        }

        public Style(String fontName, int fontSize, String fontColorName, FontStyle fontStyle, TextFont fontFactory) {
            // Colors.get yields null for an unregistered name, and draw then skips the font-colour
            // multiply.
            this(fontName, fontSize, Colors.get(fontColorName), fontStyle, fontFactory);
        }
    }
}
