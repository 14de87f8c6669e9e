/*
 * Every test starts from the field that setUp builds and adds to a Stage, so stage.keyTyped
 * delivers keys to it once it has keyboard focus. The listener writes its events into heard in the
 * order they arrive. The font subclass writes into drawn instead of rendering anything. The libGDX
 * globals are replaced by proxies before the field is built and set back to null afterwards, so no
 * fake reaches other tests.
 */
package com.prirevik.common.distancefield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The game's text fields (chat, names, search): a key typed into the focused field first tells
 * the listener the new text and then the key, text set by the game tells nobody, a numeric field
 * takes digits only, and an empty field draws its hint as given, so a localized hint reads in the
 * language of the moment, cut with "..." to the field's width.
 */
public class BaseTextFieldInputTest {

    /**
     * Listener events in the order they arrive, as "text <text>" or "key <char>".
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * One line per font draw: the drawn slice, then the width, the alignment and the truncate
     * string.
     */
    private final List<String> drawn = new ArrayList<>();
    /**
     * The exact sequence passed to the font, so the test can check identity rather than equal
     * text.
     */
    private CharSequence drawnSequence;
    private Stage stage;
    private BaseTextField field;

    @SuppressWarnings("unchecked")
    private static <T> T fake(final Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            final Class<?> r = method.getReturnType();
            return r == int.class ? (Object) 0 : r == boolean.class ? (Object) false : r == float.class ? (Object) 0f : null;
        });
    }

    @Before
    public void setUp() {
        // The field's construction reads these globals, so they have to be in place before it is
        // built.
        Gdx.files = fake(Files.class);
        Gdx.app = fake(Application.class);
        Gdx.graphics = fake(Graphics.class);
        Gdx.input = fake(Input.class);
        final BitmapFont.BitmapFontData data = new BitmapFont.BitmapFontData();
        data.imagePaths = new String[0];
        final BitmapFont font = new BitmapFont(data, Array.with(new TextureRegion()), true) {
            @Override
            public GlyphLayout draw(final Batch batch, final CharSequence str, final float x, final float y, final int start, final int end,
                    final float width, final int align, final boolean wrap, final String truncate) {
                drawnSequence = str;
                drawn.add(str.subSequence(start, end) + " " + width + " " + align + " " + truncate);
                return null;
            }

            @Override
            public GlyphLayout draw(final Batch batch, final CharSequence str, final float x, final float y, final int start, final int end,
                    final float width, final int align, final boolean wrap) {
                // Draws without truncation are recorded with the marker "none", so they can be
                // told apart from truncated ones.
                return draw(batch, str, x, y, start, end, width, align, wrap, "none");
            }
        };
        // Only a, 7 and x get glyphs, the characters the tests type or set.
        for (final char c : "a7x".toCharArray()) {
            data.setGlyph(c, new BitmapFont.Glyph());
        }
        field = new BaseTextField("", new BaseTextField.TextFieldStyle(font, Color.WHITE, null, null, null), null);
        field.setTextInputListener(new TextInputListener() {
            @Override
            public void onKeyTyped(final BaseTextField typedInto, final char c) {
                // A key reported from any other field is marked "elsewhere", which would break the
                // expected list.
                heard.add("key " + c + (typedInto == field ? "" : " elsewhere"));
            }

            @Override
            public void onTextChanged(final String text) {
                heard.add("text " + text);
            }
        });
        // The game's stages are sized by the screen; this one only routes keys.
        stage = new Stage(new ScreenViewport() {
            @Override
            public void update(final int width, final int height, final boolean centerCamera) {
            }
        }, fake(Batch.class));
        stage.addActor(field);
    }

    @After
    public void tearDown() {
        // Clears the fakes so that later test classes never see them.
        Gdx.files = null;
        Gdx.app = null;
        Gdx.graphics = null;
        Gdx.input = null;
    }

    @Test
    public void aTypedKeyTellsTheNewTextThenTheKeyAndTextSetByTheGameTellsNobody() {
        // Keys reach the field only once it holds the stage's keyboard focus.
        stage.setKeyboardFocus(field);
        stage.keyTyped('a');
        // The new text is reported before the key that produced it.
        assertEquals(Arrays.asList("text a", "key a"), heard);
        heard.clear();
        field.setText("x7");
        assertEquals("x7", field.getText());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void aNumericFieldTakesDigitsOnlyUntilItIsTurnedOff() {
        stage.setKeyboardFocus(field);
        field.setNumericOnly(true);
        // The rejected 'x' changes nothing and fires no event, so heard gets only the 7's two
        // events.
        stage.keyTyped('x');
        stage.keyTyped('7');
        assertEquals("7", field.getText());
        assertEquals(Arrays.asList("text 7", "key 7"), heard);
        field.setNumericOnly(false);
        stage.keyTyped('x');
        assertEquals("7x", field.getText());
    }

    @Test
    public void anEmptyFieldDrawsItsHintAsGivenAndTextDrawsWithoutCut() {
        final StringBuilder hint = new StringBuilder("Say something");
        // The builder is kept by reference, not as a copy, so its later edit is what gets drawn.
        field.setMessageText(hint);
        field.setSize(120f, 30f);
        field.setAlignment(Align.center);
        // The language changes after the hint was set.
        hint.replace(0, hint.length(), "Dis quelque chose");
        field.draw(fake(Batch.class), 1f);
        assertSame(hint, drawnSequence);
        // Width 120.0 comes from setSize, alignment 1 is Align.center, and the hint is cut with
        // "...".
        assertEquals(Arrays.asList("Dis quelque chose 120.0 1 ..."), drawn);

        drawn.clear();
        field.setText("a7");
        field.draw(fake(Batch.class), 1f);
        // Text is drawn through the overload without a truncate string, with width 0.0 and
        // alignment 8 (Align.left), so nothing is cut.
        assertEquals(Arrays.asList("a7 0.0 8 none"), drawn);
    }
}
