/*
 * A peer thread on a loopback server socket writes two length-prefixed frames of one large chat
 * message. It sends the first whole, in paced pieces, and the second cut off after 100 bytes
 * before closing. The client registers for ChatMessage before open and collects what arrives in a
 * queue. The test then expects the full message once, an onClosed call, and nothing more.
 */
package com.prirevik.net.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.MessageFactory;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * What the server pushes on its own: a frame of any length (past the receiver's first buffer too)
 * reaches the listeners registered for its class, and a frame cut short by the end of the stream
 * closes the connection and tells its listener, without handing on the piece.
 */
public class ReceiveThreadTest {

    @Test
    public void longFramesArriveWholeAndACutFrameClosesTheConnection() throws Exception {
        final ChatMessage pushed = new ChatMessage();
        final StringBuilder text = new StringBuilder();
        // A fixed seed gives the same text on every run.
        final Random random = new Random(5);
        // 20000 characters make a frame many times the 3000-byte piece size used below.
        while (text.length() < 20000) {
            text.append((char) ('a' + random.nextInt(26)));
        }
        pushed.message = text.toString();
        // Only the message body is serialized here; the peer writes its length header separately.
        final LengthPrefixedOutputStream body = new LengthPrefixedOutputStream();
        pushed.write(body);
        final byte[] frame = body.toByteArray();

        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            final Thread peer = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    final OutputStream out = socket.getOutputStream();
                    BinaryCodec.writeInt(out, frame.length);
                    // Sent in pieces, as a slow network hands it over.
                    for (int i = 0; i < frame.length; i += 3000) {
                        out.write(frame, i, Math.min(3000, frame.length - i));
                        out.flush();
                        Thread.sleep(5);
                    }
                    // The second header announces the full length, but only 100 bytes follow
                    // before the socket closes, ending the stream mid-frame.
                    BinaryCodec.writeInt(out, frame.length);
                    out.write(frame, 0, 100);
                    out.flush();
                } catch (IOException | InterruptedException ignored) {
                }
            });
            peer.start();
            final CountDownLatch closed = new CountDownLatch(1);
            final Connection connection = new GruntConnectionBuilder(MessageFactory.getInstance())
                    .setHost("127.0.0.1").setPort(server.getLocalPort()).setConnectTimeout(5000)
                    .setListener(new ConnectionListener() {
                        @Override
                        public void onOpened() {
                        }

                        @Override
                        public void onClosed() {
                            closed.countDown();
                        }
                    }).build();
            // Registering before open keeps the first frame from arriving with no listener for it.
            final BlockingQueue<ChatMessage> received = new ArrayBlockingQueue<>(4);
            connection.register(ChatMessage.class, (c, message) -> received.add(message));
            connection.open();

            final ChatMessage read = received.poll(10, TimeUnit.SECONDS);
            assertNotNull(read);
            assertEquals(pushed.message, read.message);
            assertTrue(closed.await(10, TimeUnit.SECONDS));
            // No second message arrives, so the 100-byte piece was dropped, not parsed.
            assertNull(received.poll(200, TimeUnit.MILLISECONDS));
            // The peer has finished by now because it closed its socket, which is what triggered
            // onClosed.
            peer.join(10000);
        }
    }
}
