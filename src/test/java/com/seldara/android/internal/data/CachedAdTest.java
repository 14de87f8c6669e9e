package com.seldara.android.internal.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The offer wall's video cache entry: an ad and its media files, kept in preferences as JSON,
 * forgotten once its video is gone, and deleted only where another ad does not share its files.
 */
@RunWith(RobolectricTestRunner.class)
public class CachedAdTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("seed", Context.MODE_PRIVATE);
    }

    @Test
    public void savedAdLoadsBackWhileItsVideoIsCached() throws IOException {
        final File video = folder.newFile("v.mp4");
        final File background = folder.newFile("b.png");
        new CachedAd(new AdData("http://ads.test/v.mp4", "http://ads.test/b.png", null), video, background, new File(""))
                .save(prefs(), "seed_video");

        final CachedAd loaded = CachedAd.load(prefs(), "seed_video");
        assertEquals("http://ads.test/v.mp4", loaded.ad.videoUrl);
        assertEquals("http://ads.test/b.png", loaded.ad.backgroundUrl);
        assertFalse("no interstitial is stored as an empty url", loaded.ad.hasInterstitial());
        assertEquals(video.getPath(), loaded.videoFile.getPath());
        assertEquals(background.getPath(), loaded.backgroundFile.getPath());
        assertEquals("", loaded.interstitialFile.getPath());

        assertNull(CachedAd.load(prefs(), "seed_video_old"));
        assertTrue(video.delete());
        assertNull("an ad whose video is gone is not cached", CachedAd.load(prefs(), "seed_video"));
        prefs().edit().putString("seed_video", "{not json").apply();
        assertNull(CachedAd.load(prefs(), "seed_video"));
    }

    @Test
    public void onlyRealPathsCountAsSharedAndDeleteRemovesTheFiles() throws IOException {
        final File video = folder.newFile("v.mp4");
        final File background = folder.newFile("b.png");
        final File none = new File("");
        final CachedAd old = new CachedAd(new AdData("v", "b", ""), video, background, none);
        final CachedAd sameBackground = new CachedAd(new AdData("w", "b", ""), folder.newFile("w.mp4"), none, background);
        final CachedAd onlyEmptyPaths = new CachedAd(new AdData("x", "", ""), folder.newFile("x.mp4"), none, none);

        assertTrue(old.sharesFilesWith(sameBackground));
        assertTrue(sameBackground.sharesFilesWith(old));
        assertFalse("missing media are no shared file", old.sharesFilesWith(onlyEmptyPaths));

        old.delete();
        assertFalse(video.exists());
        assertFalse(background.exists());
    }
}
