/*
 * A peer thread reads the client's single request, then sends two BlockUser replies. One carries
 * client id 1, expected to match the request, and the other carries an id no request holds. The
 * request's own handler is registered only for ChatMessage, so neither reply is taken there, and
 * the test expects both at the connection's BlockUser listener, in order.
 */
package com.prirevik.net.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.voxelgo.network.messages.BlockUser;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.MessageFactory;

/**
 * A reply that the handlers of the message it answers do not take, and a reply to a client id
 * no sent message holds, both fall back to the listener registered on the connection.
 */
public class ReplyRoutingTest {

    /**
     * Frames a message the way the client reads it: a length header, then the serialized body.
     */
    private static void writeFrame(final OutputStream out, final Message message) throws IOException {
        final LengthPrefixedOutputStream body = new LengthPrefixedOutputStream();
        message.write(body);
        BinaryCodec.writeInt(out, body.toByteArray().length);
        out.write(body.toByteArray());
    }

    @Test
    public void repliesNotTakenByTheirRequestReachTheConnectionsListener() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            final Thread peer = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    final InputStream in = socket.getInputStream();
                    // Consumes the whole request frame before replying, so the replies follow the
                    // request on the wire.
                    new DataInputStream(in).readFully(new byte[BinaryCodec.readInt(in)]);
                    final OutputStream out = socket.getOutputStream();
                    final BlockUser reply = new BlockUser();
                    reply.userID = 1L;
                    // The test expects the request to have been given client id 1, so this reply
                    // answers it.
                    reply.setClientId(1);
                    writeFrame(out, reply);
                    final BlockUser stray = new BlockUser();
                    stray.userID = 2L;
                    // No sent message holds id 77, so this reply has no request to go to.
                    stray.setClientId(77);
                    writeFrame(out, stray);
                    out.flush();
                    // Blocks until the client closes, keeping the socket open while the client
                    // reads both replies.
                    in.read();
                } catch (IOException ignored) {
                }
            });
            peer.start();
            final Connection connection = new GruntConnectionBuilder(MessageFactory.getInstance())
                    .setHost("127.0.0.1").setPort(server.getLocalPort()).setConnectTimeout(5000).build();
            final BlockingQueue<String> heard = new ArrayBlockingQueue<>(4);
            connection.register(BlockUser.class, (c, message) -> heard.add("connection " + message.userID));
            final BlockUser request = new BlockUser();
            // The handler is only for ChatMessage, so a BlockUser reply to this request is not
            // taken by it.
            request.addHandler(ChatMessage.class, (c, message) -> heard.add("request"));
            connection.open();
            connection.send(request);

            assertEquals("connection 1", heard.poll(10, TimeUnit.SECONDS));
            assertEquals("connection 2", heard.poll(10, TimeUnit.SECONDS));
            // The request's handler never ran, and nothing else was delivered.
            assertNull(heard.poll(200, TimeUnit.MILLISECONDS));
            // Closing ends the peer's blocking read, so the join below can finish.
            connection.close();
            peer.join(10000);
        }
    }
}
