/*
 * Holds two string ids, a product id and a transaction id, and converts them to and from bytes.
 * The stream constructor reads a layout byte. 42 expects three zero bytes, the product id, then
 * int 42 and the transaction id. 43 reads both ids through readFields with tag 16. Any other byte
 * throws. Both writers emit the product id before the transaction id, which is the order every
 * reader depends on.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class InAppPurchaseVerified extends Message {
    private static final long serialVersionUID = 1L;
    private String productId = "";
    private String transactionId = "";
    
    /**
     * Builds an unfilled message named InAppPurchaseVerified1 with both ids empty.
     */
    public InAppPurchaseVerified() {
        super("InAppPurchaseVerified1");
    }
    
    public InAppPurchaseVerified(MarkableInputStream stream) throws IOException {
        super("InAppPurchaseVerified1", stream);
        // An empty body gives a V1 message with both ids left empty.
        if (stream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        final int version = stream.read();
        if (version == 42) {
            // The header is byte 42 plus three zero bytes. Any nonzero byte returns early without
            // setting a version.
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
            this.productId = BinaryCodec.readString(stream);
            if (stream.available() == 0) {
                return;
            }
            // The second id needs a leading int 42. Without it, transactionId stays empty and no
            // error is raised.
            if (BinaryCodec.readInt(stream) != 42) {
                return;
            }
            this.transactionId = BinaryCodec.readString(stream);
            // The constructor returns here, and any bytes after the second id are left unread.
            return;
        }
        else {
            if (version == 43) {
                // The result of readFields is not checked, so an INVALID status leaves the unread
                // id empty.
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
        // Writes tag byte 16 before each string, in the same order readFields reads them.
        stream.write(16);
        BinaryCodec.writeString(stream, this.productId);
        stream.write(16);
        BinaryCodec.writeString(stream, this.transactionId);
    }
    
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream stream) throws IOException {
        // Int 42 goes before both values, and this order must match the constructor's 42 path.
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, this.productId);
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, this.transactionId);
    }
    
    @Override
    public final String toString() {
        // For example, it prints InAppPurchaseVerified [productId=p, transactionId=t] when the ids
        // are p and t.
        final StringBuilder sb = new StringBuilder();
        final String sep = ", ";
        sb.append("productId" + '=' + this.productId);
        sb.append(sep);
        sb.append("transactionId" + '=' + this.transactionId);
        return "InAppPurchaseVerified [" + sb.toString() + "]";
    }
}
