/*
 * Carries three strings in a verification request: a product ID, a transaction ID and receipt
 * data, always in that order. The stream constructor reads them in one of two layouts chosen by
 * the first byte. With 42, an int 42 is expected before the second and third strings; with 43,
 * decoding goes to readFields, where each string sits behind a field status. writeFields writes
 * byte 16 before each string and writeTagged writes int 42 before each, so the field order must
 * stay the same across the constructor, readFields and both writers.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import java.io.IOException;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * Request verification of an In App Purchase
 */
public final class RequestInAppPurchaseForVerify extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * productId - ID of the item to purchase
     */
    private String productId = "";

    /**
     * transactionId - ID of the transaction
     */
    private String transactionId = "";

    /**
     * receiptData - Verification data
     */
    private String receiptData = "";

    public RequestInAppPurchaseForVerify() {
        super( "RequestInAppPurchaseForVerify1" );
    }

    public RequestInAppPurchaseForVerify(MarkableInputStream is) throws IOException {
        super( "RequestInAppPurchaseForVerify1", is );
        if (is.available() == 0) {
        	setVersion(ProtocolVersion.V1);
        }
        else {
            int protocolVersion = is.read();
            if (protocolVersion == 42) {
                if (is.read() != 0) {
                    return;
                }
                if (is.read() != 0) {
                    return;
                }
                if (is.read() != 0) {
                    return;
                }
                setVersion(ProtocolVersion.V1);
                // In the 42 layout the first string follows the checked marker bytes with no
                // further prefix; each later string is optional and is read only while bytes
                // remain.
                productId = BinaryCodec.readString(is);
                if (is.available() != 0) {
                    // A marker other than 42 ends decoding early, e.g. int 7 before the
                    // transaction ID leaves transactionId and receiptData as empty strings.
                    if (BinaryCodec.readInt(is) != 42) {
                        return;
                    }
                    transactionId = BinaryCodec.readString(is);
                    if (is.available() != 0) {
                        if (BinaryCodec.readInt(is) != 42) {
                            return;
                        }
                        receiptData = BinaryCodec.readString(is);
                    }
                }
            } else if (protocolVersion == 43) {
                readFields(is, this);

            } else {
                throw new RuntimeException( "Incompatable grunt version '" + protocolVersion + "'" );
            }
        }
    }

    @Override
    protected final boolean readFields(MarkableInputStream is, Message msg) throws IOException {
        // Each of the three blocks runs only while bytes remain, so a stream that ends after
        // productId leaves the other two empty and still returns true. The first INVALID status
        // returns false and skips the remaining fields.
        if (is.available() != 0) {
            switch (msg.readFieldStatus(16, is)) {
            case PRESENT:
                productId = BinaryCodec.readString(is);
                break;
            case INVALID:
                return false;
            }
        }
        if (is.available() != 0) {
            switch (msg.readFieldStatus(16, is)) {
            case PRESENT:
                transactionId = BinaryCodec.readString(is);
                break;
            case INVALID:
                return false;
            }
        }
        if (is.available() != 0) {
            switch (msg.readFieldStatus(16, is)) {
            case PRESENT:
                receiptData = BinaryCodec.readString(is);
                break;
            case INVALID:
                return false;
            }
        }
        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream os) throws IOException {
        // Byte 16 goes before every string, the same value readFields passes to readFieldStatus
        // for each field.
        os.write( 16 );
        BinaryCodec.writeString(os,this.productId);
        os.write( 16 );
        BinaryCodec.writeString(os,this.transactionId);
        os.write( 16 );
        BinaryCodec.writeString(os,this.receiptData);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream os) throws IOException {
        BinaryCodec.writeInt(os,42);
        BinaryCodec.writeString(os,this.productId);
        BinaryCodec.writeInt(os,42);
        BinaryCodec.writeString(os,this.transactionId);
        BinaryCodec.writeInt(os,42);
        BinaryCodec.writeString(os,this.receiptData);
    }

    @Override
    public final String toString() {
    	// Prints all three values as stored, receipt data included.
    	String fieldsString = "productId=" + this.productId
    		+ ", transactionId=" + this.transactionId
    		+ ", receiptData=" + this.receiptData;

        return "RequestInAppPurchaseForVerify [" + fieldsString + "]";
    }

}
