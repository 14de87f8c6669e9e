/*
 * Each test serves files from an in-process HTTP server on a loopback port, where only paths
 * ending in /shot.png return the body and everything else gets a 404. The DownloadManager gets a
 * memory-backed store and an executor that keeps tasks instead of running them. A test can
 * therefore count how many downloads were queued, then run them on its own thread with runAll.
 * Results listeners record each onResult call as its success flag, key and value, so the tests can
 * check who was told what and how often.
 */
package com.helpshift.download.core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.helpshift.d.a.a.Config;
import com.helpshift.d.a.a.ConfigBuilder;
import com.helpshift.d.a.a.a.b_2;
import com.helpshift.download.core.manager.contracts.ResultListener;
import com.helpshift.util.StorageKeys;
import com.sun.net.httpserver.HttpServer;

/**
 * Attachment downloads: callers asking for a file already on its way share that one download and
 * are each told its end once; a finished file is then answered from the cache while it is on
 * disk, and a failed download reaches every caller and is not cached.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private static final byte[] BODY = "attachment bytes".getBytes(StandardCharsets.UTF_8);

    /** Keeps the tasks handed to it until the test runs them. */
    private static final class HeldTasks extends ThreadPoolExecutor {
        final List<Runnable> tasks = new ArrayList<>();

        HeldTasks() {
            // The pool sizes only satisfy the superclass constructor; execute is overridden, so no
            // pool thread ever runs a task.
            super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        }

        @Override
        public void execute(final Runnable task) {
            // Keeping the task instead of running it means startDownload returns before any
            // download takes place.
            tasks.add(task);
        }

        void runAll() {
            // Copying and clearing first means a task queued while another runs waits for the next
            // runAll, and the list is never changed while it is being iterated.
            final List<Runnable> now = new ArrayList<>(tasks);
            tasks.clear();
            now.forEach(Runnable::run);
        }
    }

    private static final class MapStore implements b_2 {
        /**
         * Writes always succeed and reads return exactly what was put, so cache behaviour depends
         * only on the manager.
         */
        final Map<String, Serializable> values = new HashMap<>();

        @Override
        public boolean a(final String key, final Serializable object) {
            values.put(key, object);
            return true;
        }

        @Override
        public Object a(final String key) {
            return values.get(key);
        }
    }

    private static final class Results implements ResultListener {
        final List<Object[]> heard = new ArrayList<>();

        @Override
        public void onResult(final boolean success, final String key, final Object value) {
            heard.add(new Object[] {success, key, value});
        }
    }

    private HttpServer server;
    private String base;
    private final HeldTasks executor = new HeldTasks();
    private DownloadManager manager;
    private final Config config = new ConfigBuilder().enable(true).build();

    @Before
    public void serve() throws IOException {
        // Port 0 lets the system pick a free port, and the real port is read back into base after
        // start.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/files/", exchange -> {
            final boolean found = exchange.getRequestURI().getPath().endsWith("/shot.png");
            // For a 404 the length -1 tells the server there is no body, so nothing is written
            // before the stream closes.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? BODY.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(BODY);
                }
            }
        });
        server.start();
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        // A new manager is built for each test, so its cache and its waiting-listener map start
        // empty.
        manager = new DownloadManager(RuntimeEnvironment.getApplication(), new MapStore(), executor);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void callersShareOneDownloadAndLaterOnesAreAnsweredFromTheCache() throws IOException {
        final String url = base + "/files/shot.png";
        final StorageKeys keys = new StorageKeys(url, true, null);
        final Results first = new Results();
        final Results second = new Results();
        manager.startDownload(keys, config, null, null, first);
        manager.startDownload(keys, config, null, null, second);
        // The second request for the same keys joins the first instead of queuing a task of its
        // own.
        assertEquals(1, executor.tasks.size());
        // The task runs on the test thread, so both listeners have already been called when runAll
        // returns.
        executor.runAll();

        for (final Results results : List.of(first, second)) {
            assertEquals(1, results.heard.size());
            assertEquals(true, results.heard.get(0)[0]);
            assertEquals(url, results.heard.get(0)[1]);
        }
        // A successful result carries the local file's path as its value.
        final File file = new File((String) first.heard.get(0)[2]);
        assertEquals(new String(BODY, StandardCharsets.UTF_8), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        final Results later = new Results();
        manager.startDownload(keys, config, null, null, later);
        // A cached file still on disk is answered at once, without queuing a task.
        assertTrue(executor.tasks.isEmpty());
        assertEquals(file.getAbsolutePath(), later.heard.get(0)[2]);

        assertTrue(file.delete());
        manager.startDownload(keys, config, null, null, new Results());
        assertEquals("a cached file that is gone is fetched again", 1, executor.tasks.size());
    }

    @Test
    public void aFinishedFileIsCachedWhenCachingIsOnAndVerboseOff() {
        final StorageKeys keys = new StorageKeys(base + "/files/shot.png", true, null);
        // Turning verbose off must not change caching: the second request is still answered
        // without a new task.
        final Config quiet = new ConfigBuilder().enable(true).setVerbose(false).build();
        manager.startDownload(keys, quiet, null, null, new Results());
        executor.runAll();

        manager.startDownload(keys, quiet, null, null, new Results());
        assertTrue(executor.tasks.isEmpty());
    }

    @Test
    public void aFailedDownloadReachesEveryCallerAndIsNotCached() {
        final String url = base + "/files/missing.png";
        final StorageKeys keys = new StorageKeys(url, true, null);
        final Results first = new Results();
        final Results second = new Results();
        manager.startDownload(keys, config, null, null, first);
        manager.startDownload(keys, config, null, null, second);
        // The server answers this path with a 404, so the single shared download fails.
        executor.runAll();

        // Each caller hears the failure: the first gets a false flag, and the second gets an
        // IOException as its value.
        assertFalse((Boolean) first.heard.get(0)[0]);
        assertTrue(second.heard.get(0)[2] instanceof IOException);
        // Nothing is cached for the failed URL, so a later request would download it again.
        assertNull(manager.cache.get(url));
        // The listeners waiting on the URL are dropped once they have been told, so none is kept
        // after a failure.
        assertTrue(manager.resultListeners.isEmpty());
    }
}
