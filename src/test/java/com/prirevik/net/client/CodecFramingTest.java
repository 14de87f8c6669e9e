package com.prirevik.net.client;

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

import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.voxelgo.network.messages.BlockUser;
import com.prirevik.voxelgo.network.messages.MessageFactory;

/**
 * A connection built with a codec class: what goes out is the codec's encoding, framed by the
 * encoded length, and what comes in is decoded before it is read as a message.
 */
public class CodecFramingTest {

    /** Puts two marker bytes in front and flips every bit of the body. */
    public static final class MaskCodec implements Codec {
        @Override
        public byte[] encode(final byte[] message) {
            final byte[] out = new byte[message.length + 2];
            out[0] = 'M';
            out[1] = 'K';
            for (int i = 0; i < message.length; i++) {
                out[i + 2] = (byte) ~message[i];
            }
            return out;
        }

        @Override
        public byte[] decode(final byte[] rawMessage) {
            final byte[] out = new byte[rawMessage.length - 2];
            for (int i = 0; i < out.length; i++) {
                out[i] = (byte) ~rawMessage[i + 2];
            }
            return out;
        }

        @Override
        public void endDecode() {
        }

        @Override
        public void endEncode() {
        }
    }

    @Test
    public void framesCarryTheEncodingAndRepliesAreDecoded() throws Exception {
        final BlockUser request = new BlockUser();
        request.userID = 31337L;
        final BlockingQueue<byte[]> seen = new ArrayBlockingQueue<>(1);
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            final Thread peer = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    final InputStream in = socket.getInputStream();
                    final byte[] frame = new byte[BinaryCodec.readInt(in)];
                    new DataInputStream(in).readFully(frame);
                    seen.add(frame);
                    final OutputStream out = socket.getOutputStream();
                    BinaryCodec.writeInt(out, frame.length);
                    out.write(frame);
                    out.flush();
                    in.read();
                } catch (IOException ignored) {
                }
            });
            peer.start();
            final Connection connection = new GruntConnectionBuilder(MessageFactory.getInstance())
                    .setHost("127.0.0.1").setPort(server.getLocalPort()).setConnectTimeout(5000)
                    .setCodecClass(MaskCodec.class).build();
            final BlockingQueue<BlockUser> answers = new ArrayBlockingQueue<>(1);
            request.addHandler(BlockUser.class, (c, answer) -> answers.add(answer));
            connection.open();
            connection.send(request);

            final byte[] frame = seen.poll(10, TimeUnit.SECONDS);
            final LengthPrefixedOutputStream plain = new LengthPrefixedOutputStream();
            request.write(plain);
            assertArrayEquals(new MaskCodec().encode(plain.toByteArray()), frame);
            final BlockUser answer = answers.poll(10, TimeUnit.SECONDS);
            assertEquals(31337L, answer.userID);
            connection.close();
            peer.join(10000);
        }
    }
}
