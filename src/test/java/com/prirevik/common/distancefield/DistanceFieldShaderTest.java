/*
 * Runs the distance-field shader with no GL context. shader() installs proxy implementations of
 * Application and GL20 that write every glUniform1f into the uniforms map, and batch() returns a
 * Batch proxy that counts flush calls, so each test reads the edge window and the flush count
 * straight from these fields. The compiles flag decides the compile status the GL proxy reports,
 * so it must be set before shader() runs. tearDown clears the programs registered against Gdx.app
 * and resets both globals, so no GL state carries from one test to the next.
 */
package com.prirevik.common.distancefield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.font.TextFont;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import org.junit.After;
import org.junit.Test;

/**
 * The edge of distance-field text: a label drawn with the game's shader sets the shader's edge
 * window (u_lower, u_upper) centred on 0.5 and half the smoothing wide, which shrinks as the font
 * grows; the batch is flushed and the window set again only when the smoothing changes, a
 * smoothing outside 0..1 is clamped, and a shader that does not compile is refused with its log.
 */
public class DistanceFieldShaderTest {

    /**
     * Last value each edge uniform received, keyed by name; clearing it shows whether a later draw
     * wrote anything.
     */
    private final Map<String, Float> uniforms = new HashMap<>();
    /**
     * Number of flush calls made on any batch that batch() returned.
     */
    private int flushes;
    /**
     * Compile status the GL proxy reports for every shader; false makes constructing the shader
     * throw.
     */
    private boolean compiles = true;

    /** A proxy answering the named calls and giving zero, false or null to the rest. */
    private static <T> T fake(final Class<T> type, final BiFunction<String, Object[], Object> answers) {
        // The handler asks answers first, and only a null answer falls through to the defaults, so
        // answers cannot return null as a real result. hashCode and equals use identity. Boolean,
        // int, float and long returns get false or zero, because a null for a primitive return
        // would fail when unboxed.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            final Object answer = answers.apply(method.getName(), args);
            if (answer != null) return answer;
            if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
            if (method.getName().equals("equals")) return proxy == args[0];
            final Class<?> r = method.getReturnType();
            if (r == boolean.class) return Boolean.FALSE;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            return r == long.class ? (Object) 0L : null;
        }));
    }

    /**
     * The globals are set before construction because libGDX's ShaderProgram compiles and links
     * through Gdx.gl20 in its constructor. Both create calls return handle 1, and the compile
     * query writes the compiles flag into the status buffer. The link query reports success only
     * for GL_LINK_STATUS. u_lower gets location 1, u_upper gets location 2 and any other name gets
     * -1, and glUniform1f maps location 1 back to u_lower and any other location to u_upper.
     */
    private DistanceFieldShader shader() {
        Gdx.app = fake(Application.class, (name, args) -> null);
        Gdx.gl20 = fake(GL20.class, (name, args) -> {
            switch (name) {
            case "glCreateShader": case "glCreateProgram": return 1;
            case "glGetShaderiv": ((IntBuffer) args[2]).put(0, compiles ? 1 : 0); return null;
            case "glGetProgramiv": ((IntBuffer) args[2]).put(0, (Integer) args[1] == GL20.GL_LINK_STATUS ? 1 : 0); return null;
            case "glGetShaderInfoLog": return "0:1: syntax error";
            case "glGetUniformLocation": return args[1].equals("u_lower") ? 1 : args[1].equals("u_upper") ? 2 : -1;
            case "glUniform1f": uniforms.put((Integer) args[0] == 1 ? "u_lower" : "u_upper", (Float) args[1]); return null;
            default: return null;
            }
        });
        // Both shader stages receive the same one-line source through this overridden readString.
        final FileHandle source = new FileHandle("distance_field.glsl") {
            @Override
            public String readString(final String charset) {
                return "void main() {}";
            }
        };
        return new DistanceFieldShader(source, source);
    }

    private Batch batch() {
        // flushes++ yields the old count, a non-null answer, so the default branch is skipped;
        // because flush returns void, the proxy drops the value.
        return fake(Batch.class, (name, args) -> name.equals("flush") ? flushes++ : null);
    }

    @After
    public void tearDown() {
        // Drops the programs libGDX tracks for this Application, so the next test starts with
        // none.
        ShaderProgram.clearAllShaderPrograms(Gdx.app);
        Gdx.gl20 = null;
        Gdx.app = null;
    }

    private void assertWindow(final float lower, final float upper) {
        assertEquals(lower, uniforms.get("u_lower"), 1e-6f);
        assertEquals(upper, uniforms.get("u_upper"), 1e-6f);
    }

    @Test
    public void aLabelSetsTheEdgeWindowOnceAndNarrowsItAsTheFontGrows() {
        final DistanceFieldShader shader = shader();
        final BitmapFontData data = new BitmapFontData();
        data.imagePaths = new String[0];
        final BitmapFont font = new BitmapFont(data, Array.with(new TextureRegion()), true);
        final TextFont fonts = fake(TextFont.class, (name, args) -> name.equals("getDistanceFieldShader") ? shader
                : name.equals("getTweenManager") ? new TweenManager() : null);
        final DistanceFieldLabel label = new DistanceFieldLabel("7", new DistanceFieldStyle(font, Color.WHITE, 0), fonts);
        final Batch batch = batch();

        // Smoothing 2 at scale 1: 0.25 / 2 = 0.125, so the window is 0.5 -/+ 0.0625.
        label.draw(batch, 1f);
        assertWindow(0.4375f, 0.5625f);
        assertEquals(1, flushes);
        uniforms.clear();
        label.draw(batch, 1f);
        // Same scale and same smoothing, so no uniform is written and no second flush happens.
        assertTrue(uniforms.isEmpty());
        assertEquals(1, flushes);

        // Scale 2 halves the smoothing to 0.25 / 4 = 0.0625, so the window narrows to 0.5 -/+
        // 0.03125, and the change forces a second flush.
        data.setScale(2f);
        label.draw(batch, 1f);
        assertWindow(0.46875f, 0.53125f);
        assertEquals(2, flushes);
    }

    @Test
    public void smoothingIsClampedAndTinyChangesAreIgnored() {
        final DistanceFieldShader shader = shader();
        final Batch batch = batch();
        // 3 is clamped to 1, so the window opens to the full range of 0 to 1.
        shader.applySmoothing(batch, 3f);
        assertWindow(0f, 1f);
        // 0.2 gives 0.5 -/+ 0.1.
        shader.applySmoothing(batch, 0.2f);
        assertWindow(0.4f, 0.6f);
        // A change of 0.0005 is ignored: the window stays and no third flush happens.
        shader.applySmoothing(batch, 0.2005f);
        assertWindow(0.4f, 0.6f);
        assertEquals(2, flushes);
        // -1 is clamped to 0, which closes the window to the single edge 0.5.
        shader.applySmoothing(batch, -1f);
        assertWindow(0.5f, 0.5f);
    }

    @Test
    public void aShaderThatDoesNotCompileIsRefusedWithItsLog() {
        compiles = false;
        try {
            shader();
            fail("compiled");
        } catch (final RuntimeException expected) {
            // The message carries the prefix and then the log that glGetShaderInfoLog returned.
            assertTrue(expected.getMessage(), expected.getMessage().startsWith("Shader compilation failed:\n"));
            assertTrue(expected.getMessage(), expected.getMessage().contains("0:1: syntax error"));
        }
    }
}
