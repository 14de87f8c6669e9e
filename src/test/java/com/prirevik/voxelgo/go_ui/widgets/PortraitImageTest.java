package com.prirevik.voxelgo.go_ui.widgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.utils.Scaling;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * The narrator's and a war tower's portrait: mirrored, it is drawn from the right edge of the
 * same area with a negative width, tinted like the unmirrored image; without a picture nothing is
 * drawn.
 */
public class PortraitImageTest {

    /** The portrait picture, keeping where it was last drawn. */
    private static final class Picture extends BaseDrawable {
        float[] drawn;

        Picture() {
            setMinWidth(30f);
            setMinHeight(20f);
        }

        @Override
        public void draw(final Batch batch, final float x, final float y, final float width, final float height) {
            drawn = new float[] {x, y, width, height};
        }
    }

    private float tintAlpha = -1f;

    private final Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class},
            (proxy, method, args) -> {
                if (method.getName().equals("setColor") && args.length == 4) {
                    tintAlpha = (Float) args[3];
                }
                return null;
            });

    @Test
    public void aMirroredPortraitIsDrawnFromTheRightEdgeOfItsArea() {
        final Picture picture = new Picture();
        final PortraitImage portrait = new PortraitImage(picture, Scaling.fit).setFlipped(true);
        portrait.setBounds(10f, 5f, 60f, 20f);
        portrait.getColor().a = 0.5f;

        portrait.draw(batch, 0.5f);
        assertArrayEquals(new float[] {55f, 5f, -30f, 20f}, picture.drawn, 0f);
        assertEquals(0.25f, tintAlpha, 0f);

        portrait.setFlipped(false).draw(batch, 1f);
        assertArrayEquals(new float[] {25f, 5f, 30f, 20f}, picture.drawn, 0f);
        assertEquals(0.5f, tintAlpha, 0f);
    }

    @Test
    public void aMirroredPortraitWithoutAPictureDrawsNothing() {
        final PortraitImage portrait = new PortraitImage(null).setFlipped(true);
        portrait.setBounds(0f, 0f, 40f, 40f);

        portrait.draw(batch, 1f);
        assertEquals(-1f, tintAlpha, 0f);
        assertNull(portrait.getDrawable());
    }
}
