/*
 * Checks the client's message layer. A BlockUser is serialized into memory and read back through
 * the static READER, and the tag reader's FieldStatus cases are traced. An unknown type name is
 * read, and a real TCP connection sends one message to a loopback peer, on a second thread, that
 * echoes its frame. The socket test joins that thread before the server socket closes.
 */
package com.prirevik.net.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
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
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.voxelgo.network.messages.BlockUser;
import com.prirevik.voxelgo.network.messages.MessageFactory;

/**
 * The grunt codec and the client's TCP connection, against a peer on the loopback address.
 */
public class SocketConnectionTest {

    /** The game's message factory, as the connection is built with it. */
    private static final MessageReader READER = MessageFactory.getInstance();

    private static byte[] written(final Message message) throws IOException {
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        message.write(out);
        return out.toByteArray();
    }

    @Test
    public void messageWrittenReadsBackEqualInBothProtocolVersions() throws IOException {
        final BlockUser tagged = new BlockUser();
        tagged.userID = 1234567890123L;
        tagged.setClientId(7);
        // The reader chooses the class from the bytes, so the cast holds because a BlockUser was
        // written; both userID and client id 7 must survive the round trip.
        final BlockUser read = (BlockUser) READER.readMessage(new MarkableInputStream(written(tagged)));
        assertEquals(tagged.userID, read.userID);
        assertEquals(7, read.getClientId());

        final BlockUser plain = new BlockUser();
        plain.userID = 42L;
        // Under V1 the bytes begin with the type name string, here "BlockUser1", followed by the
        // fields that the stream constructor reads.
        plain.setVersion(ProtocolVersion.V1);
        final MarkableInputStream in = new MarkableInputStream(written(plain));
        assertEquals("BlockUser1", BinaryCodec.readString(in));
        assertEquals(42L, new BlockUser(in).userID);
    }

    @Test
    public void fieldStatusFollowsTheMetaTags() throws IOException {
        final BlockUser message = new BlockUser();
        assertSame(FieldStatus.PRESENT, message.readFieldStatus(16, new MarkableInputStream(new byte[] {33, 16})));
        assertSame(FieldStatus.ABSENT, message.readFieldStatus(16, new MarkableInputStream(new byte[] {32})));
        assertSame(FieldStatus.INVALID, message.readFieldStatus(16, new MarkableInputStream(new byte[0])));
        // A 16 met while looking for 33 is held back for the next read.
        final MarkableInputStream held = new MarkableInputStream(new byte[] {16});
        assertSame(FieldStatus.ABSENT, message.readFieldStatus(33, held));
        // PRESENT here proves the earlier call left the 16 unread.
        assertSame(FieldStatus.PRESENT, message.readFieldStatus(16, held));
    }

    @Test
    public void unknownMessageTypeReadsAsNull() throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        BinaryCodec.writeString(out, "NoSuchMessage1");
        // An unrecognized name yields null rather than an exception, so callers must check for it.
        assertNull(READER.readMessage(new MarkableInputStream(out.toByteArray())));
    }

    @Test
    public void sentMessageIsFramedAndItsAnswerReachesItsHandler() throws Exception {
        // Port 0 lets the system pick a free port, read back with getLocalPort below; backlog 1 is
        // enough for the single client.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            final Thread peer = new Thread(() -> {
                // Reads one length-prefixed frame and sends it straight back.
                try (Socket socket = server.accept()) {
                    final InputStream in = socket.getInputStream();
                    final byte[] frame = new byte[BinaryCodec.readInt(in)];
                    new DataInputStream(in).readFully(frame);
                    final OutputStream out = socket.getOutputStream();
                    BinaryCodec.writeInt(out, frame.length);
                    out.write(frame);
                    out.flush();
                    // This read blocks until the client closes or sends more, keeping the socket
                    // open until the echo has been read.
                    in.read();
                } catch (IOException ignored) {
                }
            });
            peer.start();
            final Connection connection = new GruntConnectionBuilder(READER)
                    .setHost("127.0.0.1").setPort(server.getLocalPort()).setConnectTimeout(5000).build();
            final BlockingQueue<BlockUser> answers = new ArrayBlockingQueue<>(1);
            connection.open();
            final BlockUser request = new BlockUser();
            request.userID = 99L;
            // The handler is registered on the request itself, and the queue hands the echoed
            // answer to the test, which waits up to 10 seconds for it.
            request.addHandler(BlockUser.class, (c, answer) -> answers.add(answer));
            connection.send(request);
            final BlockUser answer = answers.poll(10, TimeUnit.SECONDS);
            assertEquals(99L, answer.userID);
            // The request never set a client id, yet the answer carries 1. The peer changes no
            // bytes, so the connection supplied it while sending or receiving.
            assertEquals(1, answer.getClientId());
            connection.close();
            peer.join(10000);
        }
    }
}
