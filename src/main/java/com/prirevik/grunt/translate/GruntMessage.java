/*
 * Base for wire messages that share a header of type name, id and flags. writeTo sends the header,
 * then either the subclass's legacy fields alone (V1) or a version byte followed by the current
 * fields; the stream constructor reads id and flags back. Subclasses supply the field writers and
 * parseFields, and decode per-field meta tags through resolveFieldAction, which keeps one
 * held-back tag as state between calls. Listeners per message class go to a dispatcher created on
 * first registration.
 */
package com.prirevik.grunt.translate;

import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageDispatcher;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public abstract class GruntMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Transient, so it is null after Java deserialization, as it is before the first
     * registerHandler call.
     */
    private transient MessageDispatcher handlers;
    private int id;
    private int flags;
    private final String typeName;
    /**
     * Defaults to V2; only V1 selects the legacy writer.
     */
    private GruntVersion version = GruntVersion.V2;
    /**
     * -1 means no meta tag is held back for the next resolveFieldAction call.
     */
    private int rolledBackTag = -1;

    protected GruntMessage(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Reads id then flags, the order writeTo writes them after the type name; the type name itself
     * is not read here and comes from the subclass.
     */
    protected GruntMessage(String typeName, MarkableInputStream gruntInputStream) throws IOException {
        this(typeName);
        this.id = BinaryCodec.readInt(gruntInputStream);
        this.flags = BinaryCodec.readInt(gruntInputStream);
    }

    public final void writeTo(LengthPrefixedOutputStream gruntOutputStream) throws IOException {
        GruntVersion gruntVersion = this.version;
        BinaryCodec.writeString(gruntOutputStream, this.typeName);
        BinaryCodec.writeInt(gruntOutputStream, this.id);
        BinaryCodec.writeInt(gruntOutputStream, this.flags);
        // V1 gets no version byte; any other version writes V2's wire byte and the current field
        // layout.
        if (gruntVersion == GruntVersion.V1) {
            this.writeFieldsLegacy(gruntOutputStream);
            return;
        }
        gruntOutputStream.write(GruntVersion.V2.getWireVersion());
        this.writeFields(gruntOutputStream);
    }

    /**
     * Creates the dispatcher lazily on the first registration; later calls add to the same one.
     */
    public final <M extends Message> void registerHandler(Class<M> type, MessageListener<M> handler) {
        if (this.handlers == null) {
            this.handlers = new MessageDispatcher();
        }
        this.handlers.register(type, handler);
    }

    public final <M extends Message> void unregisterHandler(Class<M> type) {
        // Throws NullPointerException if no handler was ever registered, since the dispatcher
        // exists only after registerHandler.
        this.handlers.unregister(type);
    }

    public final MessageDispatcher getHandlers() {
        // Null until registerHandler has run.
        return this.handlers;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int n) {
        this.id = n;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final String getTypeName() {
        return this.typeName;
    }

    public final void setVersion(GruntVersion gruntVersion) {
        this.version = gruntVersion;
    }

    /**
     * Turns the next meta tag into PRESENT or ABSENT for a field of kind fieldTag (16, 32 or 33); any
     * other tag or kind throws.
     */
    public final FieldStatus resolveFieldAction(int fieldTag, InputStream inputStream) throws IOException {
        // Worked example: field kind 16 with stream bytes 33, 33, 16 loops past both 33s and
        // returns PRESENT after consuming three bytes. A stream end (-1) or any unlisted byte
        // falls to a default branch and throws.
        int nextTag;
        do {
            //  Use a rolled back meta tag first, else read the next one
            if (this.rolledBackTag != -1) {
                nextTag = this.rolledBackTag;
                this.rolledBackTag = -1;
            } else {
                nextTag = inputStream.read();
            }
            switch (fieldTag) {
                case 16: {
                    switch (nextTag) {
                        case 16: {
                            return FieldStatus.PRESENT;
                        }
                        case 32: {
                            return FieldStatus.ABSENT;
                        }
                        case 33: {
                            //  Read the next tag
                            continue;
                        }
                        default: {
                            throw new IllegalStateException("Unrecoginzed meta tag for this context '" + nextTag + "'");
                        }
                    }
                }
                // Kind 32 never reads past one tag: 16 is PRESENT, 32 and 33 are ABSENT.
                case 32: {
                    switch (nextTag) {
                        case 16: {
                            return FieldStatus.PRESENT;
                        }
                        case 32: {
                            return FieldStatus.ABSENT;
                        }
                        case 33: {
                            return FieldStatus.ABSENT;
                        }
                        default: {
                            throw new IllegalStateException("Unrecoginzed meta tag for this context '" + nextTag + "'");
                        }
                    }
                }
                // For kind 33 a 16 tag belongs to the following field: this call reports ABSENT,
                // and a later call, for example with kind 16, takes the held 16 without reading
                // and returns PRESENT.
                case 33: {
                    switch (nextTag) {
                        case 16: {
                            //  Roll the tag back so the next call reads it
                            if (this.rolledBackTag == -1) {
                                this.rolledBackTag = nextTag;
                                return FieldStatus.ABSENT;
                            }
                            throw new IllegalStateException("Internal Error: previously rolled back meta tag has not been read yet.");
                        }
                        case 32: {
                            return FieldStatus.ABSENT;
                        }
                        case 33: {
                            return FieldStatus.ABSENT;
                        }
                        default: {
                            throw new IllegalStateException("Unrecoginzed meta tag for this context '" + nextTag + "'");
                        }
                    }
                }
            }
            // Reached only for a fieldTag other than 16, 32 or 33, after one tag has already been
            // consumed or the held tag cleared.
            throw new IllegalStateException("Internal Error: Invalid field tag '" + fieldTag + "'");
        } while (true);
    }

    /**
     * On a parse failure resetToMark is not called, so the stream is left inside the nested
     * message.
     */
    public final boolean readNested(MarkableInputStream gruntInputStream, GruntMessage gruntMessage) throws IOException {
        gruntInputStream.setMark();
        // parseFields is dispatched on this instance, with the nested message passed in as its
        // argument, and its false result is returned as is.
        if (!this.parseFields(gruntInputStream, gruntMessage)) {
            return false;
        }
        gruntInputStream.resetToMark();
        return true;
    }

    /**
     * Writes only the fields, with no type name, id, flags or version byte, and always the current
     * layout even for a V1 message, bracketed by beginLengthPrefix and endLengthPrefix.
     */
    public final void writeNested(LengthPrefixedOutputStream gruntOutputStream) throws IOException {
        gruntOutputStream.beginLengthPrefix();
        this.writeFields(gruntOutputStream);
        gruntOutputStream.endLengthPrefix();
    }

    public abstract void writeFields(LengthPrefixedOutputStream output) throws IOException;

    public abstract void writeFieldsLegacy(LengthPrefixedOutputStream output) throws IOException;

    protected abstract boolean parseFields(MarkableInputStream input, GruntMessage message) throws IOException;
}
