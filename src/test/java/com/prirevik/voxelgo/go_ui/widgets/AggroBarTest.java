package com.prirevik.voxelgo.go_ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.GLOnlyTextureData;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A hero portrait's aggro bar: it draws the left part of its picture, as wide as the fill, which
 * is kept from 0 to 1; an empty bar draws nothing, scaled or not.
 */
public class AggroBarTest {

    private static Object none(final Class<?> type) {
        if (type == boolean.class) {
            return Boolean.FALSE;
        }
        return type == int.class ? (Object) 0 : type == float.class ? (Object) 0f : null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T quiet(final Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> none(method.getReturnType()));
    }

    /** Only a texture's size is read; the GL calls that make one go nowhere. */
    @Before
    public void noGraphics() {
        Gdx.gl = Gdx.gl20 = quiet(GL20.class);
        Gdx.graphics = quiet(Graphics.class);
    }

    @After
    public void graphicsGone() {
        Gdx.gl = Gdx.gl20 = null;
        Gdx.graphics = null;
    }

    private TextureRegion drawn;
    private float drawnWidth;

    private final Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class},
            (proxy, method, args) -> {
                if (method.getName().equals("draw") && args[0] instanceof TextureRegion) {
                    drawn = (TextureRegion) args[0];
                    drawnWidth = (Float) args[args.length == 5 ? 3 : 5];
                }
                return null;
            });

    @Test
    public void theBarDrawsTheFilledLeftPartOfItsPicture() {
        final Texture sheet = new Texture(new GLOnlyTextureData(100, 10, 0, 0, 0, 0));
        final AggroBar bar = new AggroBar(new TextureRegion(sheet, 20, 0, 50, 10));

        bar.setFill(0.4f);
        bar.draw(batch, 1f, 2f, 80f, 6f);
        assertEquals(32f, drawnWidth, 1e-4f);
        assertEquals(20, drawn.getRegionX());
        assertEquals(20, drawn.getRegionWidth());

        bar.setFill(1.5f);
        bar.draw(batch, 1f, 2f, 0f, 0f, 80f, 6f, 2f, 2f, 0f);
        assertEquals(1f, bar.getFill(), 0f);
        assertEquals(80f, drawnWidth, 0f);
        assertEquals(50, drawn.getRegionWidth());
    }

    @Test
    public void anEmptyBarDrawsNothing() {
        final AggroBar bar = new AggroBar(new TextureRegion(new Texture(new GLOnlyTextureData(64, 8, 0, 0, 0, 0))));
        bar.setFill(-0.5f);
        assertEquals(0f, bar.getFill(), 0f);

        bar.draw(batch, 0f, 0f, 64f, 8f);
        bar.draw(batch, 0f, 0f, 0f, 0f, 64f, 8f, 1f, 1f, 0f);
        assertNull(drawn);
    }
}
