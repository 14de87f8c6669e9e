/*
 * Covers two ways a connection refuses to work, each against a loopback server socket. In the
 * first test, build is expected to throw a ConnectionException wrapping an IOException when
 * nothing listens on the port. In the second, the listener's onOpened and onClosed calls count
 * down latches, and the test waits on them to sequence send before open, open, the server dropping
 * the socket, and send after that drop.
 */
package com.prirevik.net.client;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.prirevik.voxelgo.network.messages.BlockUser;
import com.prirevik.voxelgo.network.messages.MessageFactory;

/**
 * A connection refuses what it cannot do: no server at the port fails the build, a send before
 * open or after the server has closed the stream is refused; open and close reach the listener.
 */
public class ConnectionLifecycleTest {

    @Test
    public void unreachableServerFailsTheBuild() throws IOException {
        // A port bound to the loopback address and closed at once, so nothing listens on it when
        // the builder connects.
        final int port;
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = gone.getLocalPort();
        }
        try {
            // The failure must come from build itself, before any open call.
            new GruntConnectionBuilder(MessageFactory.getInstance()).setHost("127.0.0.1").setPort(port)
                    .setConnectTimeout(5000).build();
            fail("connected to a closed port");
        } catch (final ConnectionException expected) {
            // The underlying socket failure is kept as the cause rather than swallowed.
            assertTrue(expected.getCause() instanceof IOException);
        }
    }

    @Test
    public void sendsBeforeOpenAndAfterTheServerLeftAreRefused() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            final CountDownLatch opened = new CountDownLatch(1);
            final CountDownLatch closed = new CountDownLatch(1);
            final Connection connection = new GruntConnectionBuilder(MessageFactory.getInstance())
                    .setHost("127.0.0.1").setPort(server.getLocalPort()).setConnectTimeout(5000)
                    .setListener(new ConnectionListener() {
                        @Override
                        public void onOpened() {
                            opened.countDown();
                        }

                        @Override
                        public void onClosed() {
                            closed.countDown();
                        }
                    }).build();
            // The connection is built and the server socket is listening, yet sending is still
            // refused because open has not been called.
            try {
                connection.send(new BlockUser());
                fail("sent before open");
            } catch (final ConnectionException expected) {
                // refused
            }
            // Leaving this block closes the accepted socket, which ends the client's stream and
            // should lead to onClosed.
            try (Socket accepted = server.accept()) {
                connection.open();
                assertTrue(opened.await(10, TimeUnit.SECONDS));
            }
            assertTrue(closed.await(10, TimeUnit.SECONDS));
            // Once onClosed has fired, a send is refused just as one before open.
            try {
                connection.send(new BlockUser());
                fail("sent after the server closed");
            } catch (final ConnectionException expected) {
                // refused
            }
        }
    }
}
