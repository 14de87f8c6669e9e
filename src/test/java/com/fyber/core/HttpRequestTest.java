package com.fyber.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The offer wall's HTTP calls: a body is read as UTF-8 whatever the status (an error's from the
 * error stream), and the cookies the server sets are kept for the address called.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private static final class Get extends HttpRequest<Get, String> {
        Get(final String url) throws MalformedURLException {
            super(url);
        }
    }

    private ServerSocket server;
    private Thread serving;
    private String base;

    /** Answers two requests on loopback: the wall page with a cookie, then a 404. */
    @Before
    public void startServer() throws IOException {
        server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
        base = "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
        serving = new Thread(() -> {
            try {
                answer("200 OK", "Set-Cookie: session=abc\r\n", "Grüße");
                answer("404 Not Found", "", "no offers");
            } catch (final IOException ignored) {
                // the test fails on its own side
            }
        });
        serving.start();
    }

    private void answer(final String status, final String headers, final String body) throws IOException {
        try (Socket socket = server.accept()) {
            final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                // request headers are not looked at
            }
            final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            final OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 " + status + "\r\n" + headers + "Content-Length: " + bytes.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(bytes);
            out.flush();
        }
    }

    @After
    public void stopServer() throws Exception {
        server.close();
        serving.join(5000);
    }

    @Test
    public void bodiesReadBackWhateverTheStatusAndCookiesAreKept() throws IOException {
        final Get wall = new Get(base + "/wall").send();
        assertTrue(wall.completed);
        assertEquals(200, wall.responseCode);
        assertEquals("Grüße", wall.responseBody);
        final String kept = CookieManager.getInstance().getCookie(base + "/wall");
        assertTrue(kept, kept.contains("session=abc"));

        final Get missing = new Get(base + "/missing").send();
        assertEquals(404, missing.responseCode);
        assertEquals("no offers", missing.responseBody);
    }
}
