package com.seldara.android.internal.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;
import android.webkit.URLUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.seldara.android.internal.data.AdData;
import com.seldara.android.internal.data.CachedAd;
import com.seldara.android.internal.network.ApiClient;

/**
 * The video ad cache, on a worker thread as it must run: an ad whose media are already cached is
 * taken from the cache and remembered across restarts, one whose media cannot be fetched is not
 * cached, and of the ads loaded the last two keep their files.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCacheTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void stopWorker() {
        worker.shutdownNow();
    }

    private <T> T onWorker(final Callable<T> task) throws Exception {
        return worker.submit(task).get();
    }

    /** Puts a file where the cache keeps the media of the URL. */
    private File cachedMedia(final String url) throws IOException {
        final File dir = new File(context.getCacheDir(), "video-cache");
        dir.mkdirs();
        final String name = Base64.encodeToString(url.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)
                + '_' + URLUtil.guessFileName(url, null, null);
        final File file = new File(dir, name);
        assertTrue(file.createNewFile());
        return file;
    }

    @Test
    public void cachedMediaAreUsedAndRememberedAndMissingOnesCacheNothing() throws Exception {
        final VideoCache cache = new VideoCache(context, new ApiClient(), "ads");
        final AdData unfetched = new AdData("http://ads.invalid/v/intro.mp4", null, null);
        assertNull(onWorker(() -> cache.loadAd(unfetched)));
        assertNull(onWorker(cache::getCachedAd));
        assertFalse(onWorker(cache::isFresh));

        final File video = cachedMedia("http://ads.invalid/v/hero.mp4");
        final File background = cachedMedia("http://ads.invalid/i/hero.png");
        final AdData noBackgroundYet = new AdData("http://ads.invalid/v/hero.mp4", "http://ads.invalid/i/other.png", null);
        assertNull(onWorker(() -> cache.loadAd(noBackgroundYet)));

        final AdData ad = new AdData("http://ads.invalid/v/hero.mp4", "http://ads.invalid/i/hero.png", "");
        final CachedAd loaded = onWorker(() -> cache.loadAd(ad));
        assertEquals(video, loaded.videoFile);
        assertEquals(background, loaded.backgroundFile);
        assertEquals("", loaded.interstitialFile.getPath());
        assertTrue(onWorker(cache::isFresh));

        final VideoCache restarted = new VideoCache(context, new ApiClient(), "ads");
        final CachedAd remembered = onWorker(restarted::getCachedAd);
        assertEquals(video, remembered.videoFile);
        assertEquals("http://ads.invalid/i/hero.png", remembered.ad.backgroundUrl);
        assertNull(onWorker(new VideoCache(context, new ApiClient(), "other")::getCachedAd));
    }

    @Test
    public void onlyTheLastTwoAdsKeepTheirFiles() throws Exception {
        final VideoCache cache = new VideoCache(context, new ApiClient(), "rotation");
        final File first = cachedMedia("http://ads.invalid/v/1.mp4");
        final File second = cachedMedia("http://ads.invalid/v/2.mp4");
        final File third = cachedMedia("http://ads.invalid/v/3.mp4");
        onWorker(() -> cache.loadAd(new AdData("http://ads.invalid/v/1.mp4", null, null)));
        onWorker(() -> cache.loadAd(new AdData("http://ads.invalid/v/2.mp4", null, null)));
        onWorker(() -> cache.loadAd(new AdData("http://ads.invalid/v/1.mp4", null, null)));
        assertTrue("the ad loaded again keeps its files", first.exists());

        onWorker(() -> cache.loadAd(new AdData("http://ads.invalid/v/3.mp4", null, null)));
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertTrue(third.exists());
        assertEquals(third, onWorker(cache::getCachedAd).videoFile);
    }
}
