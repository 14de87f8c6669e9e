package com.prirevik.voxelgo.render;

import static org.junit.Assert.assertSame;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

/**
 * The battle view's draw order: opaque renderables first, blended ones last (a blending attribute
 * that doesn't blend counts as opaque), then by the CodeLabel level, then opaque near to far and
 * blended far to near.
 */
public class RenderableDepthSorterTest {

    private static Renderable at(final float z, final BlendingAttribute blending, final CodeLabel label) {
        final Renderable renderable = new Renderable();
        renderable.material = blending == null ? new Material() : new Material(blending);
        renderable.worldTransform.setTranslation(0f, 0f, z);
        renderable.userData = label;
        return renderable;
    }

    @Test
    public void opaqueNearToFarThenByLevelThenBlendedFarToNear() {
        final Renderable opaqueFar = at(-10f, null, null);
        final Renderable opaqueNear = at(-2f, new BlendingAttribute(false, 1f), null);
        final Renderable raisedNear = at(-1f, null, new CodeLabel(1, "raised"));
        final Renderable loweredFar = at(-20f, null, new CodeLabel(-2, "lowered"));
        final Renderable blendedNear = at(-2f, new BlendingAttribute(), null);
        final Renderable blendedFar = at(-10f, new BlendingAttribute(), null);

        final Array<Renderable> renderables = new Array<Renderable>();
        renderables.addAll(blendedNear, raisedNear, opaqueFar, blendedFar, opaqueNear, loweredFar);
        // Only the position is read; a camera of its own keeps libGDX's native projection out.
        final Camera camera = new Camera() {
            @Override
            public void update() {
            }

            @Override
            public void update(final boolean updateFrustum) {
            }
        };
        camera.position.set(0f, 0f, 0f);
        new RenderableDepthSorter().sort(camera, renderables);

        assertSame(loweredFar, renderables.get(0));
        assertSame(opaqueNear, renderables.get(1));
        assertSame(opaqueFar, renderables.get(2));
        assertSame(raisedNear, renderables.get(3));
        assertSame(blendedFar, renderables.get(4));
        assertSame(blendedNear, renderables.get(5));
    }
}
