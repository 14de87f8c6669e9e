/*
 * A TextButton whose built-in label is replaced by a DistanceFieldLabel styled from
 * TextButtonStyleEx, so the text is drawn with the style's font preset and can wrap. Each
 * constructor clears the children TextButton created and adds the new label alone in one cell,
 * padded by the up drawable's side borders. The pad setters rebuild that cell from scratch.
 * setText and getText are redirected to the new label.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;
import app.SupportUtils;

/**
 * A TextButton that can wrap its text
 */
public class WrappedTextButton extends TextButton {
    private DistanceFieldLabel label;

    private float labelSpacing = 2f;
    
    public WrappedTextButton(CharSequence text, TextButtonStyleEx style) {
        super(text.toString(), style);
        // Removes the label that TextButton built, so only the distance-field label is shown.
        clearChildren();
        label = new DistanceFieldLabel("", new DistanceFieldStyle(style.font, style.fontColor, style.fontStyle), SupportUtils.game.getFontManager());
        label.setAlignment(Align.center);
        // The side pads use the up drawable's border widths, or 0 without an up drawable, keeping
        // the text inside the frame.
        float padLeft = style.up != null ? style.up.getLeftWidth() : 0f;
        float padRight = style.up != null ? style.up.getRightWidth() : 0f;
        label.setText(text);
        // A bottom pad of 1.5 dp with a top pad of -1.5 dp moves the label up by 1.5 dp without
        // shrinking it.
        add(label).expandX().fill().padBottom(UiIconPaths.scaleDp(1.5f)).padTop(UiIconPaths.scaleDp(-1.5f)).padLeft(padLeft).padRight(padRight);
    }
    
    public WrappedTextButton(CharSequence text, TextButtonStyleEx style, float wrapWidth) {
        super(text.toString(), style);
        clearChildren();
        label = new DistanceFieldLabel("", new DistanceFieldStyle(style.font, style.fontColor, style.fontStyle), SupportUtils.game.getFontManager());
        label.setWrap(true);
        label.setAlignment(Align.center);
        float padLeft = style.up != null ? style.up.getLeftWidth() : 0f;
        float padRight = style.up != null ? style.up.getRightWidth() : 0f;
        label.setText(text);
        // The fixed cell width gives the wrapping label its line length.
        add(label).width(wrapWidth).fillY().padBottom(UiIconPaths.scaleDp(1.5f)).padTop(UiIconPaths.scaleDp(-1.5f)).padLeft(padLeft).padRight(padRight);
    }
    
    public final void setLabelLeftPad(float pad) {
        // Rebuilding the cell replaces the border side pads and, for the wrapping constructor, the
        // fixed width with this single left pad.
        clearChildren();
        add(label).expandX().fill().padLeft(pad).padBottom(UiIconPaths.scaleDp(1.5f)).padTop(UiIconPaths.scaleDp(-1.5f));
    }
    
    public final void setLabelHorizontalPadding(float top, float left, float bottom, float right) {
        clearChildren();
        // The vertical pads are 0 here, which drops the 1.5 dp shift.
        add(label).expandX().fill().pad(0f, left, 0f, right);
    }
    
    @Override
    public void setText(String text) {
        // Goes to the replacement label, because TextButton's own label is no longer shown.
        label.setText(text);
    }
    
    public final void setLabelText(CharSequence text) {
        label.setText(text);
    }
    
    public final void setLabelWrap(boolean wrap) {
        label.setWrap(wrap);
    }
    
    @Override
    public CharSequence getText() {
        CharSequence text = label.getText();
        return text;
    }
}
