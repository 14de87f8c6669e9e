package com.prirevik.voxelgo.tween;

import static org.junit.Assert.assertEquals;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.audio.Music;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Music fades as the sound manager starts them (type 1, cast to Music): the track's volume follows
 * the tween from the volume it plays at to the target, up for a fade-in and down for a fade-out.
 */
public class MusicVolumeAccessorTest {

    private static final int VOLUME = 1;

    @BeforeClass
    public static void register() {
        Tween.registerAccessor(Music.class, new MusicVolumeAccessor());
    }

    @Test
    public void aTracksVolumeFollowsTheFadeBothWays() {
        final float[] volume = {0f};
        final Music music = (Music) Proxy.newProxyInstance(Music.class.getClassLoader(), new Class<?>[]{Music.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setVolume")) {
                        volume[0] = (Float) args[0];
                    }
                    return method.getName().equals("getVolume") ? volume[0] : null;
                });

        final TweenManager manager = new TweenManager();
        Tween.to(music, VOLUME, 1f).target(0.6f).cast(Music.class).ease(Linear.INOUT).start(manager);
        manager.update(0.5f);
        assertEquals(0.3f, volume[0], 1e-5f);
        manager.update(0.5f);
        assertEquals(0.6f, volume[0], 1e-5f);

        Tween.to(music, VOLUME, 1f).target(0f).cast(Music.class).ease(Linear.INOUT).start(manager);
        manager.update(0.25f);
        assertEquals(0.45f, volume[0], 1e-5f);
        manager.update(0.75f);
        assertEquals(0f, volume[0], 1e-5f);
    }
}
