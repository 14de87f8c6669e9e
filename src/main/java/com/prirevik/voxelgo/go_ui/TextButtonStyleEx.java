/*
 * Extends TextButtonStyle with fontStyle, a ShaderPresets value that WrappedTextButton passes into
 * its label's DistanceFieldStyle; the font is looked up from the game's font manager by name and
 * size.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.common.distancefield.ShaderPresets;
import app.SupportUtils;

/**
 * Text button style with a specific font style
 */
public final class TextButtonStyleEx extends TextButtonStyle {
    public int fontStyle = ShaderPresets.DEFAULT;
    
    public TextButtonStyleEx(Drawable up, Drawable down, Drawable checked, String fontName, int size, int style) {
        super(up, down, checked, SupportUtils.game.getFontManager().getFont(fontName, size));
        fontStyle = style;
    }
    
    public TextButtonStyleEx(Drawable up, Drawable down, String fontName, int size, int style) {
        // Same as the first constructor, but with no checked drawable.
        super(up, down, null, SupportUtils.game.getFontManager().getFont(fontName, size));
        this.fontStyle = style;
    }
}
