/*
 * Carries seven purchase fields: signature, signed data, product id, entry point, a success flag,
 * a purchase id and a failure message. It is encoded in the same two layouts as the other messages
 * here: a legacy one with int 42 markers between fields and a typed one with a status per field.
 * The constructor chooses the layout from the first byte and decodes the legacy form inline
 * instead of through a readBody method.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class IapVerificationRequest extends Message {
    private static final long serialVersionUID = 1L;

    public String signature = "";
    public String signedData = "";
    public String productId = "";
    public String entryPoint = "";
    public boolean success = false;
    public String purchaseId = "";
    public String failureMessage = "";

    public IapVerificationRequest() {
        super("IAPVerificationRequest1");
    }

    /**
     * An empty body gives V1 with defaults, and a 43 sends decoding to readFields. A 42 must be
     * followed by three zero bytes, otherwise the constructor returns with defaults and no version
     * set. Any other first byte throws RuntimeException.
     */
    public IapVerificationRequest(MarkableInputStream stream) throws IOException {
        super("IAPVerificationRequest1", stream);
        if (stream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int firstByte = stream.read();
        if (firstByte == 42) {
            if (stream.read()!=0) return;
            if (stream.read()!=0) return;
            if (stream.read()!=0) return;
        } else if (firstByte == 43) {
        } else {
            throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
        }
        if (firstByte == 42) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            // The first legacy field has no marker because the constructor has already consumed
            // the leading 42 bytes. Each later field needs an int 42, and reading stops at the
            // first missing or different marker. A message holding only signature and signedData
            // therefore decodes with productId through failureMessage left empty or false.
            signature = (String)BinaryCodec.readString(stream);
            if (stream.available() == 0 || (BinaryCodec.readInt(stream)) != 42)
                return;
            signedData = (String)BinaryCodec.readString(stream);
            if (stream.available() == 0 || (BinaryCodec.readInt(stream)) != 42)
                return;
            productId = (String)BinaryCodec.readString(stream);
            if (stream.available() == 0 || (BinaryCodec.readInt(stream)) != 42)
                return;
            entryPoint = (String)BinaryCodec.readString(stream);
            if (stream.available() == 0 || (BinaryCodec.readInt(stream)) != 42)
                return;
            // success is the only boolean and sits between entryPoint and purchaseId in both
            // layouts, so every reader and writer must keep it in that position.
            success = BinaryCodec.readBoolean(stream);
            if (stream.available() == 0 || (BinaryCodec.readInt(stream)) != 42)
                return;
            purchaseId = (String)BinaryCodec.readString(stream);
            if (stream.available() == 0 || (BinaryCodec.readInt(stream)) != 42)
                return;
            failureMessage = (String)BinaryCodec.readString(stream);
        } else
            readFields(stream, this);
    }

    @Override
    protected final boolean readFields(MarkableInputStream stream, Message oldMessage) throws IOException {
        if (stream.available() != 0) { // signature
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                signature = (String)BinaryCodec.readString(stream);
    
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
    
        if (stream.available() != 0) { // signedData
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                signedData = (String)BinaryCodec.readString(stream);
    
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
    
        if (stream.available() != 0) { // productID
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                productId = (String)BinaryCodec.readString(stream);
    
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
    
        if (stream.available() != 0) { // entryPoint
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                entryPoint = (String)BinaryCodec.readString(stream);
    
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
    
        if (stream.available() != 0) { // success
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                success = BinaryCodec.readBoolean(stream);
    
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
    
        if (stream.available() != 0) { // purchaseID
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                purchaseId = (String)BinaryCodec.readString(stream);
    
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
    
        if (stream.available() != 0) { // failureMessage
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                failureMessage = (String)BinaryCodec.readString(stream);
    
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
    
        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream stream) throws IOException {
        // This order must match readFields; each field is preceded by the type byte 16 that
        // readFieldStatus reads.
        stream.write(16); // signature
    
    	BinaryCodec.writeString(stream, signature);
    
        stream.write(16); // signedData
    
    	BinaryCodec.writeString(stream, signedData);
    
        stream.write(16); // productID
    
    	BinaryCodec.writeString(stream, productId);
    
        stream.write(16); // entryPoint
    
    	BinaryCodec.writeString(stream, entryPoint);
    
        stream.write(16); // success
    
    	BinaryCodec.writeBoolean(stream, success);
    
        stream.write(16); // purchaseID
    
    	BinaryCodec.writeString(stream, purchaseId);
    
        stream.write(16); // failureMessage
    
    	BinaryCodec.writeString(stream, failureMessage);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream stream) throws IOException {
        // Writes a 42 before signature as well, so every one of the seven fields carries a leading
        // marker.
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, signature);
    
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, signedData);
    
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, productId);
    
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, entryPoint);
    
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeBoolean(stream, success);
    
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, purchaseId);
    
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, failureMessage);
    }

    @Override
    public final String toString() {
        // The labels use the wire names (productID, purchaseID, IAPVerificationRequest) rather
        // than the Java field names.
        final String s0 = "signature=" + signature;
        final String s1 = ", signedData=" + signedData;
        final String s2 = ", productID=" + productId;
        final String s3 = ", entryPoint=" + entryPoint;
        final String s4 = ", success=" + success;
        final String s5 = ", purchaseID=" + purchaseId;
        final String s6 = ", failureMessage=" + failureMessage;
        return "IAPVerificationRequest [" + s0 + s1 + s2 + s3 + s4 + s5 + s6 + "]";
    }
}
