/*
 * A loopback server socket on a free port plays the game server: a peer thread reads each
 * length-prefixed frame, decodes it with its own ServerCipher, passes a copy of the plain bytes to
 * the test thread through a queue, and answers with the same message encoded again. The test
 * thread builds the client with ServerCipher as its codec class, sends two BlockUser messages that
 * each carry a reply handler, compares what the peer saw against plain encodings, and collects the
 * echoed user ids. Bounded queues with 10-second polls carry the results between the threads and
 * limit how long the test can wait.
 */
package com.prirevik.voxelgo.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.GruntConnectionBuilder;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.voxelgo.network.messages.BlockUser;
import com.prirevik.voxelgo.network.messages.MessageFactory;

/**
 * The game's connection, built with its cipher as the game builds it: each frame goes out as the
 * cipher's output behind that output's length, a peer with the same cipher reads the frames in
 * order, and the peer's ciphered replies come back as messages.
 */
public class CipheredConnectionTest {

    /**
     * The message is written through the same stream type without any cipher, which gives the
     * bytes the peer should see after decoding.
     */
    private static byte[] plain(final BlockUser message) throws IOException {
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        message.write(out);
        return out.toByteArray();
    }

    @Test
    public void framesAreCipheredBothWays() throws Exception {
        final BlockingQueue<byte[]> seen = new ArrayBlockingQueue<>(2);
        // Port 0 lets the system choose a free port, the backlog is 1, and the loopback address
        // keeps all traffic on this host.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            final Thread peer = new Thread(() -> {
                // The peer has its own cipher instance, separate from the one the connection
                // builder creates from the codec class.
                final ServerCipher cipher = new ServerCipher();
                try (Socket socket = server.accept()) {
                    final InputStream in = socket.getInputStream();
                    final OutputStream out = socket.getOutputStream();
                    // The loop runs exactly two rounds, one for each message the test sends.
                    for (int i = 0; i < 2; i++) {
                        final byte[] frame = new byte[BinaryCodec.readInt(in)];
                        new DataInputStream(in).readFully(frame);
                        final byte[] message = cipher.decode(frame);
                        // The test gets a copy of the decoded bytes, kept apart from the array
                        // that is passed to encode on the next line.
                        seen.add(message.clone());
                        // The reply is the decoded message encoded again, so the client reads a
                        // BlockUser with the same userID, and that message's handler receives it.
                        final byte[] reply = cipher.encode(message);
                        BinaryCodec.writeInt(out, reply.length);
                        out.write(reply);
                        out.flush();
                    }
                    // This read blocks until the client closes its end, which keeps the socket
                    // open until the test is finished with it.
                    in.read();
                } catch (final IOException ignored) {
                    // the test fails on its own side
                }
            });
            peer.start();
            final Connection connection = new GruntConnectionBuilder(MessageFactory.getInstance())
                    .setHost("127.0.0.1").setPort(server.getLocalPort()).setConnectTimeout(5000)
                    .setCodecClass(ServerCipher.class).build();
            final BlockingQueue<Long> answers = new ArrayBlockingQueue<>(2);
            connection.open();
            final BlockUser first = new BlockUser();
            first.userID = 31337L;
            // Each handler puts the userID of its answer on the queue, so the order of the queue
            // shows which reply reached which handler.
            first.addHandler(BlockUser.class, (c, answer) -> answers.add(answer.userID));
            connection.send(first);
            final BlockUser second = new BlockUser();
            second.userID = 42L;
            second.addHandler(BlockUser.class, (c, answer) -> answers.add(answer.userID));
            connection.send(second);

            // poll returns null after 10 seconds, which fails the comparison instead of leaving
            // the test hanging.
            assertArrayEquals(plain(first), seen.poll(10, TimeUnit.SECONDS));
            assertArrayEquals(plain(second), seen.poll(10, TimeUnit.SECONDS));
            assertEquals(Long.valueOf(31337L), answers.poll(10, TimeUnit.SECONDS));
            assertEquals(Long.valueOf(42L), answers.poll(10, TimeUnit.SECONDS));
            // Closing the connection ends the peer's last blocking read, and join then waits at
            // most 10 seconds for the thread to finish.
            connection.close();
            peer.join(10000);
        }
    }
}
