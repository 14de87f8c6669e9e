/*
 * Carries a purchaseData string and a valid flag in the same two layouts as the other messages
 * here: a legacy one with int 42 markers and a typed one with a status per field. The constructor
 * picks the layout from the first byte and decodes the legacy form inline.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class IapVerificationResponse extends Message {
	private static final long serialVersionUID = 1L;

	public String purchaseData = "";
	public boolean valid = false;

    public IapVerificationResponse() {
        super("IAPVerificationResponse1");
    }

    /**
     * An empty body gives V1 with defaults, 43 selects readFields, and a first byte other than 42
     * or 43 throws RuntimeException. In the legacy path, purchaseData is read without a marker,
     * and valid is read only if an int 42 follows; otherwise it stays false.
     */
    public IapVerificationResponse(MarkableInputStream stream) throws IOException {
        super("IAPVerificationResponse1", stream);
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
            purchaseData = (String)BinaryCodec.readString(stream);
            if (stream.available() == 0 || (BinaryCodec.readInt(stream)) != 42)
                return;
            valid = BinaryCodec.readBoolean(stream);
        } else
            readFields(stream, this);
    }

    @Override
    protected final boolean readFields(MarkableInputStream stream, Message oldMessage) throws IOException {
        if (stream.available() != 0) { // purchaseData
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                purchaseData = (String)BinaryCodec.readString(stream);
    
                    break;
                }
                
                case INVALID: {
                    return false;
                }
                
                default: {}
            }
        }
    
    
        if (stream.available() != 0) { // valid
            switch (oldMessage.readFieldStatus(16, stream)) {
                case PRESENT: {
                valid = BinaryCodec.readBoolean(stream);
    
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
        // The field order and the byte 16 before each value must match readFields.
        stream.write(16); // purchaseData
    
    	BinaryCodec.writeString(stream, purchaseData);
    
        stream.write(16); // valid
    
    	BinaryCodec.writeBoolean(stream, valid);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream stream) throws IOException {
        // Each field, the first one included, is preceded by an int 42.
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeString(stream, purchaseData);
    
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeBoolean(stream, valid);
    }

    @Override
    public String toString() {
        final String s0 = "purchaseData=" + purchaseData;
        final String s1 = ", valid=" + valid;
        return "IAPVerificationResponse [" + s0 + s1 + "]";
    }
}
