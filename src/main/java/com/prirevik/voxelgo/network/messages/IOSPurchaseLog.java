/*
 * Holds a transaction state, transaction id, product id, a long date and a free-text note, and
 * converts them to and from bytes. The stream constructor picks a layout from the first byte. 42
 * means a header of three zero bytes and int markers of 42 between fields. 43 means readFields
 * with a tag byte per field. Anything else throws. writeFields and writeTagged emit the five
 * values in the order both read paths expect, so that order must stay identical across all four
 * methods.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class IOSPurchaseLog extends Message {
    private static final long serialVersionUID = 1L;
    /**
     * The strings start empty, so an unfilled field is written as an empty string and prints as
     * nothing after '='.
     */
    private String transactionState = "";
    private String transactionID = "";
    private String productID = "";
    /**
     * Read and written as a raw long. This class applies no unit or epoch to it.
     */
    private long transactionDate = 0L;
    private String note = "";
    
    /**
     * Builds an unfilled message named IOSPurchaseLog1 with every field at its initializer value.
     */
    public IOSPurchaseLog() {
        super("IOSPurchaseLog1");
    }
    
    /**
     * Field initializers run after super returns, so the decoding below overwrites their starting
     * values.
     */
    public IOSPurchaseLog(MarkableInputStream stream) throws IOException {
        super("IOSPurchaseLog1", stream);
        // An empty body is accepted as a V1 message with every field left at its initializer
        // value.
        if (stream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        final int version = stream.read();
        if (version == 42) {
            // After byte 42 come three zero bytes. A nonzero byte aborts decoding before
            // setVersion is called.
            if (stream.read() != 0) {
                return;
            }
            if (stream.read() != 0) {
                return;
            }
            if (stream.read() != 0) {
                return;
            }
            this.setVersion(ProtocolVersion.V1);
            // No marker comes before the first string. It follows the four header bytes directly.
            this.transactionState = BinaryCodec.readString(stream);
            if (stream.available() == 0) {
                return;
            }
            // Each later field needs an int marker of 42. A mismatch returns silently, and the
            // remaining fields stay empty or zero.
            if (BinaryCodec.readInt(stream) != 42) {
                return;
            }
            this.transactionID = BinaryCodec.readString(stream);
            if (stream.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(stream) != 42) {
                return;
            }
            this.productID = BinaryCodec.readString(stream);
            if (stream.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(stream) != 42) {
                return;
            }
            // The date is the only field that is not a string, so here readLong replaces
            // readString. Its slot between productID and note must match the writers.
            this.transactionDate = BinaryCodec.readLong(stream);
            if (stream.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(stream) != 42) {
                return;
            }
            // This is the last field, and decoding stops here even if bytes remain.
            this.note = BinaryCodec.readString(stream);
            return;
        }
        else {
            if (version == 43) {
                // The false that readFields returns on INVALID is not checked. The message is
                // still built, with the fields after the stop at their defaults.
                this.readFields(stream, this);
                return;
            }
            // An unknown layout byte throws instead of returning a half-read message.
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }
    }
    
    @Override
    protected final boolean readFields(final MarkableInputStream stream, final Message message) throws IOException {
        if (stream.available() != 0) {
            // readFieldStatus's result maps through the switch map. 1 reads the field, 2 aborts the read
            // and returns false, and anything else skips this field without consuming a value.
            switch (message.readFieldStatus(16, stream)) {
                default: {
                    break;
                }
                case PRESENT: {
                    this.transactionState = BinaryCodec.readString(stream);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                default: {
                    break;
                }
                case PRESENT: {
                    this.transactionID = BinaryCodec.readString(stream);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                default: {
                    break;
                }
                case PRESENT: {
                    this.productID = BinaryCodec.readString(stream);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                default: {
                    break;
                }
                case PRESENT: {
                    // The guard is the same as for the string fields, and only the codec call
                    // differs, because this value is a long.
                    this.transactionDate = BinaryCodec.readLong(stream);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                default: {
                    break;
                }
                case PRESENT: {
                    this.note = BinaryCodec.readString(stream);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Each value is preceded by the tag byte 16 that readFields passes to readFieldStatus. Adding or
     * reordering fields breaks older readers.
     */
    @Override
    public final void writeFields(final LengthPrefixedOutputStream stream) throws IOException {
        stream.write(16);
        BinaryCodec.writeString(stream, this.transactionState);
        stream.write(16);
        BinaryCodec.writeString(stream, this.transactionID);
        stream.write(16);
        BinaryCodec.writeString(stream, this.productID);
        stream.write(16);
        BinaryCodec.writeLong(stream, this.transactionDate);
        stream.write(16);
        BinaryCodec.writeString(stream, this.note);
    }
    
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream stream) throws IOException {
        // Marker layout: int 42 goes before each of the five values, the first one included.
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, this.transactionState);
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, this.transactionID);
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, this.productID);
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeLong(stream, this.transactionDate);
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, this.note);
    }
    
    @Override
    public final String toString() {
        // For example, a state of done with everything else unset prints IOSPurchaseLog
        // [transactionState=done, transactionID=, productID=, transactionDate=0, note=].
        final StringBuilder sb = new StringBuilder();
        final String sep = ", ";
        sb.append("transactionState" + '=' + this.transactionState);
        sb.append(sep);
        sb.append("transactionID" + '=' + this.transactionID);
        sb.append(sep);
        sb.append("productID" + '=' + this.productID);
        sb.append(sep);
        sb.append("transactionDate" + '=' + this.transactionDate);
        sb.append(sep);
        sb.append("note" + '=' + this.note);
        return "IOSPurchaseLog [" + sb.toString() + "]";
    }
}
