package com.fyber.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad SDK's HTTP requests carry the session on: a cookie the server set on one answer goes
 * back with the next request to that host.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestCookieReplayTest {

    private static final class Get extends HttpRequest<Get, String> {
        Get(final String url) throws MalformedURLException {
            super(url);
        }
    }

    @Test
    public void aCookieSetByTheServerGoesBackWithTheNextRequest() throws Exception {
        final List<String> cookieHeaders = new ArrayList<>();
        try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
            final Thread serving = new Thread(() -> {
                try {
                    for (int i = 0; i < 2; i++) {
                        try (Socket socket = server.accept()) {
                            final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                            String cookie = "";
                            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                                if (line.toLowerCase().startsWith("cookie:")) {
                                    cookie = line.substring(7).trim();
                                }
                            }
                            synchronized (cookieHeaders) {
                                cookieHeaders.add(cookie);
                            }
                            final OutputStream out = socket.getOutputStream();
                            out.write(("HTTP/1.1 200 OK\r\nSet-Cookie: wall_visit=42\r\nContent-Length: 2\r\nConnection: close\r\n\r\nok")
                                    .getBytes(StandardCharsets.US_ASCII));
                            out.flush();
                        }
                    }
                } catch (final IOException ignored) {
                    // the test fails on its own side
                }
            });
            serving.start();
            final String base = "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();

            assertEquals("ok", new Get(base + "/wall").send().responseBody);
            assertEquals("ok", new Get(base + "/offers").send().responseBody);
            serving.join(5000);
        }
        assertEquals(2, cookieHeaders.size());
        assertFalse(cookieHeaders.get(0), cookieHeaders.get(0).contains("wall_visit"));
        assertTrue(cookieHeaders.get(1), cookieHeaders.get(1).contains("wall_visit=42"));
    }
}
