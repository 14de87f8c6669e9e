package com.prirevik.net.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * Base class for all incoming and outgoing Grunt messages. There are methods to register for them to be dispatched when messages of
 * that type are received, methods to serialize and deserialize the headers for all messages of any type, and methods to serialize and
 * deserialize fields specific to that message type.
 */
public abstract class Message implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Transient, so listeners are not serialized with the message. It is created lazily by
     * addHandler.
     */
    private transient MessageDispatcher dispatcher;
    private ProtocolVersion protocolVersion;
    private int rolledBackTag;
    private final String messageType;
    private int clientId;
    private int serverId;

    protected Message(final String messageType) {
        this.protocolVersion = ProtocolVersion.V2;
        // -1 means no tag is held back; readFieldStatus takes a held-back tag before reading the
        // stream.
        this.rolledBackTag = -1;
        this.messageType = messageType;
    }

    /**
     * Reads the client id, then the server id, in the same order that write emits them.
     */
    protected Message(final String messageType, final MarkableInputStream stream) throws IOException {
        this(messageType);
        this.clientId = BinaryCodec.readInt(stream);
        this.serverId = BinaryCodec.readInt(stream);
    }

    protected abstract boolean readFields(final MarkableInputStream stream, final Message message)
            throws IOException;

    public abstract void writeFields(final LengthPrefixedOutputStream out) throws IOException;

    public abstract void writeTagged(final LengthPrefixedOutputStream out) throws IOException;

    /**
     * Wire layout is type string, client id, server id, then the body. For V1 this is the legacy
     * body. Otherwise it is a version marker followed by the body. Readers must consume the fields
     * in this order.
     */
    public final void write(final LengthPrefixedOutputStream out) throws IOException {
        final ProtocolVersion protocolVersion = this.protocolVersion;
        BinaryCodec.writeString(out, this.messageType);
        BinaryCodec.writeInt(out, this.clientId);
        BinaryCodec.writeInt(out, this.serverId);
        if (protocolVersion == ProtocolVersion.V1) {
            this.writeTagged(out);
        } else {
            // The version marker is written only for V2; V1 bodies follow the header directly.
            out.write(ProtocolVersion.V2.getValue());
            this.writeFields(out);
        }
    }

    /**
     * send keeps this dispatcher under the message's assigned client id.
     */
    public final <M extends Message> void addHandler(final Class<M> message, final MessageListener<M> messageListener) {
        if (this.dispatcher == null) {
            this.dispatcher = new MessageDispatcher();
        }
        this.dispatcher.register(message, messageListener);
    }

    public final <M extends Message> void removeHandler(final Class<M> message) {
        this.dispatcher.unregister(message);
    }

    public final MessageDispatcher getDispatcher() {
        return this.dispatcher;
    }

    public final int getClientId() {
        return this.clientId;
    }

    public final void setClientId(final int clientId) {
        this.clientId = clientId;
    }

    public final int getServerId() {
        return this.serverId;
    }

    public final String getMessageType() {
        return this.messageType;
    }

    public final void setVersion(final ProtocolVersion protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    /**
     * Reads the next meta tag, taking a held-back one first, and says what it means for a field of
     * kind expectedTag (16, 32 or 33; any other kind throws). A tag of 16 precedes a field's value,
     * 32 and 33 stand for a field left out. A tag that does not fit, including -1 at end of stream,
     * gives INVALID.
     */
    public final FieldStatus readFieldStatus(final int expectedTag, final InputStream instream) throws IOException {
        int flag = 0;
        do {
            flag = this.rolledBackTag;
            if (flag != -1) {
                this.rolledBackTag = -1;
            } else {
                flag = instream.read();
            }
            switch (expectedTag) {
            // Looking for 32, a 16 counts as a match, while a 32 or 33 does not.
            case 32: {
                switch (flag) {
                case 16: {
                    return FieldStatus.PRESENT;
                }
                case 33:
                case 32: {
                    return FieldStatus.ABSENT;
                }
                default:
                    break;
                }
                break;
            }
            // Looking for 33, a 16 is held back so the next call reads it instead of the stream.
            // Only one tag can be held, and holding a second throws.
            case 33: {
                switch (flag) {
                case 16: {
                    if (this.rolledBackTag != -1) {
                        throw new IllegalStateException("Internal Error: previously rolled back meta tag has not been read yet.");
                    }
                    this.rolledBackTag = flag;
                    return FieldStatus.ABSENT;
                }
                case 33:
                case 32: {
                    return FieldStatus.ABSENT;
                }
                default:
                    break;
                }
                break;
            }
            // Looking for 16, a 32 ends without a match. A 33 falls out of the switch, and the
            // loop reads the next tag.
            case 16: {
                switch (flag) {
                case 16: {
                    return FieldStatus.PRESENT;
                }
                case 32: {
                    return FieldStatus.ABSENT;
                }
                default:
                    break;
                }
                break;
            }
            default: {
                throw new IllegalStateException("Internal Error: Invalid field tag '" + expectedTag + "'");
            }
            }
            // tag 33 is skipped while looking for tag 16
        } while (flag == 33 && expectedTag == 16);
        return FieldStatus.INVALID;
    }

    /**
     * Reads the body for {@code other} between the stream's marks; returns false if it could not be read.
     */
    public final boolean readNested(final MarkableInputStream stream, final Message other) throws IOException {
        stream.setMark();
        boolean success = this.readFields(stream, other);
        if (!success)
            return false;
        stream.resetToMark();
        return true;
    }

    /**
     * Writes only the body inside a length prefix, without the header that write emits.
     */
    public final void writeNested(final LengthPrefixedOutputStream out) throws IOException {
        out.beginLengthPrefix();
        writeFields(out);
        out.endLengthPrefix();
    }

}
