package com.prirevik.common.distancefield;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;

/**
 * The game's text fields can be built: TextField's constructor sets the initial text, and the
 * distance-field field's setText then moves the cursor under the shared lock.
 */
public class BaseTextFieldTest {

    /** DistanceFieldTextField's setText and setCursorPosition, as they take the lock. */
    private static final class Field extends BaseTextField {
        Field(final String text, final TextFieldStyle style) {
            super(text, style, null);
        }

        @Override
        public void setText(final String text) {
            super.setText(text);
            this.setCursorPosition(text.length());
        }

        @Override
        public void setCursorPosition(final int position) {
            synchronized (this.lock) {
                super.setCursorPosition(position);
            }
        }
    }

    @After
    public void tearDown() {
        Gdx.files = null;
        Gdx.app = null;
    }

    @Test
    public void aFieldThatMovesTheCursorUnderTheLockCanBeBuilt() {
        // Cell defaults are made once per Gdx.files, and TextField asks Gdx.app for the clipboard.
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
                (proxy, method, args) -> null);
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] {Application.class},
                (proxy, method, args) -> null);
        final BitmapFontData data = new BitmapFontData();
        data.imagePaths = new String[0];
        final BitmapFont font = new BitmapFont(data, Array.with(new TextureRegion()), true);
        for (final char c : "name".toCharArray()) {
            data.setGlyph(c, new BitmapFont.Glyph());
        }
        final Field field = new Field("name", new BaseTextField.TextFieldStyle(font, null, null, null, null));
        assertEquals("name", field.getText());
        assertEquals(4, field.getCursorPosition());
    }
}
