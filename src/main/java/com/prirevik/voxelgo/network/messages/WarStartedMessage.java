/*
 * Announces a started war together with the war queue's state, and decodes or encodes both parts
 * in two layouts, with queue before war in each. The deserializing constructor reads one leading
 * byte: 42 followed by three zero bytes picks the version 1 layout of writeTagged, where an int 42
 * marks each part, and 43 picks the layout of writeFields and readFields, where the byte 16 tags
 * each part.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

/**
 * Message that a war has started
 */
public class WarStartedMessage extends Message {
    private static final long serialVersionUID = 1L;
    /** State of the queue */
    public WarQueueStateMessage queue = new WarQueueStateMessage();
    /** The new war */
    public WarInfo war = new WarInfo();

    /**
     * Creates an empty message.
     */
    public WarStartedMessage() {
        super("WarStarted1");
    }

    /**
     * Constructor for deserialization.
     */
    public WarStartedMessage(MarkableInputStream inStream) throws IOException {
        super("WarStarted1", inStream);
        // An empty body is accepted as version 1 and leaves queue and war at their freshly built
        // defaults.
        if (inStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int grunt = inStream.read();
        switch (grunt) {
        case 42:
            // A nonzero byte after 42 stops decoding, keeping the defaults and setting no version.
            if (inStream.read() != 0)
                break;
            if (inStream.read() != 0)
                break;
            if (inStream.read() != 0)
                break;
            setVersion(ProtocolVersion.V1);
            queue = new WarQueueStateMessage();
            queue.readBody(inStream, false);
            // Input that ends after the queue, or a next marker other than 42, leaves war at its
            // default.
            if (inStream.available() == 0)
                break;
            if (BinaryCodec.readInt(inStream) != 42)
                break;
            war = new WarInfo();
            war.readFields(inStream, false);
            break;
        case 43:
            // The boolean result is not used here, so parts read before a failing one stay in
            // place.
            readFields(inStream, this);
            break;
        default:
            throw new RuntimeException("Incompatable grunt version '" + grunt + "'");
        }
    }

    /**
     * Deserialization.
     */
    @Override
    protected final boolean readFields(MarkableInputStream inStream, Message msg) throws IOException {
        if (inStream.available() != 0) {
            // readFieldStatus consumes the tag: PRESENT reads the part, INVALID returns false, and
            // any other status keeps the current value.
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                if (!queue.readNested(inStream, msg))
                    return false;
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                if (!war.readNested(inStream, msg))
                    return false;
                break;
            case INVALID:
                return false;
            }
        }
        return true;
    }

    /**
     * Serialization.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream outStream) throws IOException {
        outStream.write(16);
        queue.writeNested(outStream);
        outStream.write(16);
        war.writeNested(outStream);
    }

    /**
     * Serialization version 1.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream outStream) throws IOException {
        BinaryCodec.writeInt(outStream, 42);
        queue.writeTagged(outStream);
        BinaryCodec.writeInt(outStream, 42);
        war.writeTagged(outStream);
    }

    /**
     * Gives text such as WarStarted [queue=..., war=...], built from each part's own toString.
     */
    @Override
    public String toString() {
        String result = "";

        result += "queue=" + queue;
        result += ", war=" + war;
        return "WarStarted [" + result + "]";
    }
}
