package com.prirevik.voxelgo.render;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;

/**
 * An atlas frame on a 3D quad (region animations, fading quads): the material's diffuse texture
 * takes the region's U offset and both scales; its V offset is doubled except on iOS, as the
 * quads' V runs to 2 there (FadingQuadEffect), and on iOS it is the region's own.
 */
public class ShaderTextureAttributeTest {

    /** The region from (0.25, 0.125) to (0.5, 0.375) of its page. */
    private static final TextureRegion REGION = new TextureRegion() {
        @Override
        public float getU() {
            return 0.25f;
        }

        @Override
        public float getV() {
            return 0.125f;
        }

        @Override
        public float getU2() {
            return 0.5f;
        }

        @Override
        public float getV2() {
            return 0.375f;
        }
    };

    private static TextureAttribute frameOn(final ApplicationType type) {
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getType") ? type : null);
        return ShaderTextureAttribute.fromRegion(REGION);
    }

    @After
    public void noApp() {
        Gdx.app = null;
    }

    @Test
    public void aFrameCoversItsRegionWithTheVOffsetDoubledOffIos() {
        final TextureAttribute android = frameOn(ApplicationType.Android);
        assertEquals(TextureAttribute.Diffuse, android.type);
        assertEquals(0.25f, android.offsetU, 0f);
        assertEquals(0.25f, android.offsetV, 0f);
        assertEquals(0.25f, android.scaleU, 0f);
        assertEquals(0.25f, android.scaleV, 0f);

        final TextureAttribute ios = frameOn(ApplicationType.iOS);
        assertEquals(0.125f, ios.offsetV, 0f);
        assertEquals(0.25f, ios.scaleV, 0f);
    }
}
