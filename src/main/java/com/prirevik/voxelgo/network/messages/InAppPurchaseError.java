/*
 * Holds a purchase error report of product id, transaction id, error text and a boolean flag, and
 * converts it to and from bytes. Decoding starts from the first byte. 42 selects a header of three
 * zero bytes followed by values separated by int markers of 42. 43 selects readFields and its tag
 * bytes of 16. Any other byte throws. writeFields and writeTagged write the four values in the
 * same order the readers consume them.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class InAppPurchaseError extends Message {
    private static final long serialVersionUID = 1L;
    private String productId = "";
    private String transactionId = "";
    private String errorMessage = "";
    /**
     * Defaults to false, so a message cut short before this field reads as false.
     */
    private boolean validationFailed = false;
    
    /**
     * Builds an unfilled message named InAppPurchaseError1 with empty strings and the flag false.
     */
    public InAppPurchaseError() {
        super("InAppPurchaseError1");
    }
    
    public InAppPurchaseError(MarkableInputStream stream) throws IOException {
        super("InAppPurchaseError1", stream);
        // An empty body is accepted as a V1 message with all defaults.
        if (stream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        final int version = stream.read();
        if (version == 42) {
            // The three bytes after 42 must all be zero. Otherwise the constructor returns without
            // setting a version or reading any field.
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
            // The first field follows the header with no marker of its own.
            this.productId = BinaryCodec.readString(stream);
            if (stream.available() == 0) {
                return;
            }
            // From here on, each field needs a leading int 42. Any other value ends decoding
            // quietly, keeping the defaults.
            if (BinaryCodec.readInt(stream) != 42) {
                return;
            }
            this.transactionId = BinaryCodec.readString(stream);
            if (stream.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(stream) != 42) {
                return;
            }
            this.errorMessage = BinaryCodec.readString(stream);
            if (stream.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(stream) != 42) {
                return;
            }
            // The boolean is the last field, and the constructor returns after it even if bytes
            // remain.
            this.validationFailed = BinaryCodec.readBoolean(stream);
            return;
        }
        else {
            if (version == 43) {
                // A false result from readFields on INVALID is not checked, so the message keeps
                // defaults for the fields after the stop.
                this.readFields(stream, this);
                return;
            }
            // Any byte other than 42 or 43 throws an unchecked exception rather than returning a
            // partly filled message.
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }
    }
    
    @Override
    protected final boolean readFields(final MarkableInputStream stream, final Message message) throws IOException {
        if (stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                default: {
                    break;
                }
                case PRESENT: {
                    this.productId = BinaryCodec.readString(stream);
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
                    this.transactionId = BinaryCodec.readString(stream);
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
                    this.errorMessage = BinaryCodec.readString(stream);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        // If the stream ends before this step, validationFailed stays false and the method still
        // returns true.
        if (stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                default: {
                    break;
                }
                case PRESENT: {
                    this.validationFailed = BinaryCodec.readBoolean(stream);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        return true;
    }
    
    @Override
    public final void writeFields(final LengthPrefixedOutputStream stream) throws IOException {
        // Each value goes out after tag byte 16, the tag readFields checks through
        // readFieldStatus, in the order readFields reads them.
        stream.write(16);
        BinaryCodec.writeString(stream, this.productId);
        stream.write(16);
        BinaryCodec.writeString(stream, this.transactionId);
        stream.write(16);
        BinaryCodec.writeString(stream, this.errorMessage);
        stream.write(16);
        BinaryCodec.writeBoolean(stream, this.validationFailed);
    }
    
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream stream) throws IOException {
        // Int 42 goes before every value, the first one included, and the boolean comes last.
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, this.productId);
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, this.transactionId);
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, this.errorMessage);
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeBoolean(stream, this.validationFailed);
    }
    
    @Override
    public final String toString() {
        // For example, an unfilled message prints InAppPurchaseError [productId=, transactionId=,
        // errorMessage=, validationFailed=false].
        final StringBuilder sb = new StringBuilder();
        final String sep = ", ";
        sb.append("productId" + '=' + this.productId);
        sb.append(sep);
        sb.append("transactionId" + '=' + this.transactionId);
        sb.append(sep);
        sb.append("errorMessage" + '=' + this.errorMessage);
        sb.append(sep);
        sb.append("validationFailed" + '=' + this.validationFailed);
        return "InAppPurchaseError [" + sb.toString() + "]";
    }
}
