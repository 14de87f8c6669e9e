package com.prirevik.voxelgo.tween;

import static org.junit.Assert.assertEquals;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.audio.Sound;
import com.prirevik.voxelgo.util.PooledSound;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Sound fades as the client registers them: on the way down the playing instance's volume follows
 * the tween, reaching 0 stops that instance, and a pooled sound with nothing attached still keeps
 * the volume it was faded to.
 */
public class SoundVolumeAccessorTest {

    private static final int VOLUME = 1;

    @BeforeClass
    public static void register() {
        Tween.registerAccessor(PooledSound.class, new SoundVolumeAccessor());
    }

    @Test
    public void aFadeToSilenceStopsThePlayingInstance() {
        final List<String> calls = new ArrayList<>();
        final PooledSound playing = new PooledSound();
        playing.sound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                });
        playing.timestamp = 7L;
        playing.volume = 1f;

        final TweenManager manager = new TweenManager();
        Tween.to(playing, VOLUME, 1f).target(0f).ease(Linear.INOUT).start(manager);
        manager.update(0.5f);
        manager.update(0.5f);
        assertEquals(Arrays.asList("setVolume[7, 0.5]", "stop[7]"), calls);
        assertEquals(0f, playing.volume, 0f);

        final PooledSound detached = new PooledSound();
        Tween.to(detached, VOLUME, 1f).target(0.8f).ease(Linear.INOUT).start(manager);
        manager.update(1f);
        assertEquals(0.8f, detached.volume, 1e-6f);
    }
}
