/*
 * Compresses outgoing byte arrays with a Deflater and expands incoming ones with an Inflater, one
 * message per call. Each call feeds in the whole array, drains output through a 512-byte buffer
 * into a growing stream, then resets its engine so the next message starts a fresh stream.
 * endEncode and endDecode release the engines and record a stack trace of where that happened,
 * which later failures log to show the engine had already been closed.
 */
package com.prirevik.common.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import lombok.SneakyThrows;

import org.apache.commons.logging.Log;

import com.prirevik.net.client.Codec;
import com.prirevik.common.logging.Logs;

public final class DeflateCodec implements Codec {

    private static final Log log = Logs.forCaller();

    /**
     * Each holds a stack trace captured when the matching engine was ended; it stays null until
     * then and is only logged as context on later failures.
     */
    private Exception inflaterClosedAt = null;
    private Exception deflaterClosedAt = null;

    private final Inflater inflater;
    private final Deflater deflater;
    /**
     * Scratch buffers for one inflate or deflate step; longer output is collected over several
     * passes of the loop.
     */
    private byte[] inflateBuffer = new byte[512];
    private byte[] deflateBuffer = new byte[512];

    public DeflateCodec() {
        this.inflater = new Inflater();
        this.deflater = new Deflater();
    }

    @Override
    @SneakyThrows
    public final byte[] decode(byte[] data) {
        try {
            this.inflater.setInput(data);
            ByteArrayOutputStream bab = new ByteArrayOutputStream();
            // Loops until the inflater has consumed all input or reports the end of a compressed
            // stream, whichever comes first.
            while (!this.inflater.needsInput()) {
                try {
                    int c = this.inflater.inflate(this.inflateBuffer);
                    if (c > 0) {
                        bab.write(this.inflateBuffer, 0, c);
                    }
                    if (this.inflater.finished()) {
                        break;
                    }
                } catch (DataFormatException e) {
                    // Resets before throwing so the inflater can still take the next message after
                    // bad data.
                    this.inflater.reset();
                    throw new IOException("Problem inflating data");
                }
            }

            // Reset discards any partial stream state, so each decode call must carry a complete
            // compressed stream.
            this.inflater.reset();
            return bab.toByteArray();
        } catch (IllegalStateException e) {
            // the inflater is in a bad state
            if (this.inflaterClosedAt != null) {
                log.warn("Error when wraping in, but connection already closed", this.inflaterClosedAt);
            }
            throw new IOException(e);
        } catch (IOException e) {
            if (this.inflaterClosedAt != null) {
                log.warn("Error when wraping in, but connection already closed", this.inflaterClosedAt);
            }
            throw e;
        } catch (RuntimeException e) {
            if (this.inflaterClosedAt != null) {
                log.warn("Error when wraping in, but connection already closed", this.inflaterClosedAt);
            }
            throw e;
        }
    }

    @Override
    public final byte[] encode(byte[] data) {
        try {
            this.deflater.setInput(data);

            ByteArrayOutputStream bab = new ByteArrayOutputStream();

            while (!this.deflater.needsInput()) {
                int c;
                do {
                    c = this.deflater.deflate(this.deflateBuffer);
                    bab.write(this.deflateBuffer, 0, c);
                } while (c > 0);
            }

            // finish() marks the end of input so the deflater flushes what remains and writes the
            // stream trailer; the loop below drains until finished() is true.
            this.deflater.finish();
            while (!this.deflater.finished()) {
                int c;
                do {
                    c = this.deflater.deflate(this.deflateBuffer);
                    bab.write(this.deflateBuffer, 0, c);
                } while (c > 0);
            }

            this.deflater.reset();

            return bab.toByteArray();
        } catch (NullPointerException e) { // NOSONAR
            // Can occur when a connection was closed while sending a message
            // so just throw away the message.
            log.warn("Null pointer exception on connection close");
            return null; // NOSONAR
        } catch (RuntimeException e) {
            if (this.deflaterClosedAt != null) {
                log.warn("Error when wraping in, but connection already closed", this.deflaterClosedAt);
            }
            throw e;
        }
    }

    @Override
    public final void endDecode() {
        this.inflaterClosedAt = new Exception();
        this.inflater.end();
    }

    @Override
    public final void endEncode() {
        this.deflaterClosedAt = new Exception();
        this.deflater.end();
    }
}
