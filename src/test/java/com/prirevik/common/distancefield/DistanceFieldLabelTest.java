package com.prirevik.common.distancefield;

import static org.junit.Assert.assertEquals;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.font.TextFont;
import com.prirevik.voxelgo.tween.LabelAccessor;

import org.junit.Test;

/**
 * The distance-field number labels of the HUD and dialogs: a value set at once shows through the
 * game's number format, an animated one counts toward its target through the game's tween
 * manager (with the label accessor the game registers), a displayed count of zero shows nothing,
 * and a label given no vertical alignment sits at the top.
 */
public class DistanceFieldLabelTest {

    /** The game's font manager as the labels use it: formats, tweens, no shader without GL. */
    private static final class Fonts implements TextFont {
        final TweenManager tweens = new TweenManager();

        @Override
        public BitmapFont getFont(final String name, final int size) {
            return null;
        }

        @Override
        public TweenManager getTweenManager() {
            return tweens;
        }

        @Override
        public DistanceFieldShader getDistanceFieldShader(final int preset) {
            return null;
        }

        @Override
        public String formatNumber(final float f) {
            return "n" + (int) f;
        }

        @Override
        public String formatCount(final float f) {
            return "c" + (int) f;
        }
    }

    /** A font with no glyphs and one page of no texture, enough for a label's layout. */
    private static BitmapFont font() {
        final BitmapFontData data = new BitmapFontData();
        data.imagePaths = new String[0];
        return new BitmapFont(data, Array.with(new TextureRegion()), true);
    }

    @Test
    public void valuesShowAtOnceOrCountUpThroughTheTweenManager() {
        // As the game registers it at start.
        Tween.registerAccessor(DistanceFieldLabel.class, new LabelAccessor());
        final Fonts fonts = new Fonts();
        final DistanceFieldLabel label = new DistanceFieldLabel("", new DistanceFieldStyle(font(), Color.WHITE, 0), fonts);
        label.setValueImmediate(5);
        assertEquals("n5", label.getText().toString());

        label.setValue(105, true, 1f);
        assertEquals(105, label.getTargetValue());
        assertEquals(5, label.getDisplayedValue());
        fonts.tweens.update(0.5f);
        assertEquals("n55", label.getText().toString());
        fonts.tweens.update(0.6f);
        assertEquals("n105", label.getText().toString());
        assertEquals(105, label.getDisplayedValue());
    }

    @Test
    public void aCountOfZeroShowsNothingAndLabelsSitAtTheTopUnlessTold() {
        final DistanceFieldLabel label = new DistanceFieldLabel("", new DistanceFieldStyle(font(), Color.WHITE, 0), new Fonts());
        label.setDisplayedValue(12, false, 0f);
        assertEquals("c12", label.getText().toString());
        label.setDisplayedValue(0, false, 0f);
        assertEquals("", label.getText().toString());
        assertEquals(0, label.getDisplayedValue());

        label.setAlignment(Align.left, Align.left);
        assertEquals(Align.topLeft, label.getLabelAlign());
        assertEquals(Align.left, label.getLineAlign());
        label.setAlignment(Align.bottomRight, Align.right);
        assertEquals(Align.bottomRight, label.getLabelAlign());
    }
}
