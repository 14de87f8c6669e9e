/*
 * Holds a product id and a transaction id as strings and reads or writes them in two byte layouts.
 * The stream constructor checks the first byte. 42 requires three zero bytes, then the product id,
 * an int 42 and the transaction id. 43 delegates to readFields, where tag 16 comes before each id.
 * Anything else throws. writeFields and writeTagged keep the product id first, and every reader
 * here depends on that order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class InAppPurchaseVerifiedAndGiven extends Message {
    private static final long serialVersionUID = 1L;
    private String productId = "";
    private String transactionId = "";
    
    /**
     * Builds an unfilled message named InAppPurchaseVerifiedAndGiven1 with both ids empty.
     */
    public InAppPurchaseVerifiedAndGiven() {
        super("InAppPurchaseVerifiedAndGiven1");
    }
    
    public InAppPurchaseVerifiedAndGiven(MarkableInputStream stream) throws IOException {
        super("InAppPurchaseVerifiedAndGiven1", stream);
        // A body with no bytes is taken as V1, and both ids stay empty.
        if (stream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        final int version = stream.read();
        if (version == 42) {
            // Any of the three bytes after 42 being nonzero stops decoding before setVersion, so
            // both ids stay empty.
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
            // The product id follows the header with no marker in front.
            this.productId = BinaryCodec.readString(stream);
            if (stream.available() == 0) {
                return;
            }
            // A missing or wrong int 42 marker ends decoding quietly, leaving transactionId empty.
            if (BinaryCodec.readInt(stream) != 42) {
                return;
            }
            this.transactionId = BinaryCodec.readString(stream);
            // Decoding stops after the second id, and any trailing bytes are ignored.
            return;
        }
        else {
            if (version == 43) {
                // A false result from readFields is not checked, so an INVALID status simply
                // leaves the unread id empty.
                this.readFields(stream, this);
                return;
            }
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
        return true;
    }
    
    @Override
    public final void writeFields(final LengthPrefixedOutputStream stream) throws IOException {
        // Tag byte 16 comes before each id, matching the tag readFields passes to readFieldStatus.
        stream.write(16);
        BinaryCodec.writeString(stream, this.productId);
        stream.write(16);
        BinaryCodec.writeString(stream, this.transactionId);
    }
    
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream stream) throws IOException {
        // Int 42 comes first, and then each id is written after its own int 42 marker.
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, this.productId);
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, this.transactionId);
    }
    
    @Override
    public final String toString() {
        // For example, an unfilled message prints InAppPurchaseVerifiedAndGiven [productId=,
        // transactionId=].
        final StringBuilder sb = new StringBuilder();
        final String sep = ", ";
        sb.append("productId" + '=' + this.productId);
        sb.append(sep);
        sb.append("transactionId" + '=' + this.transactionId);
        return "InAppPurchaseVerifiedAndGiven [" + sb.toString() + "]";
    }
}
