/*
 * Decodes and encodes a message of six strings: userID, productID, purchaseToken, packageName,
 * purchaseID and entryPoint. The stream constructor reads one header byte and picks a layout. With
 * 42, each field after the first must be preceded by the int 42. With 43, the stream goes to
 * readFields, which asks for a status marker 16 before each field. writeFields emits the 16-marker
 * layout and writeTagged the 42-marker layout, and every reader and writer walks the fields in the
 * same order, so a change of order in one must be repeated in all of them.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

public final class AmazonVerificationRequest extends com.prirevik.net.client.Message {
    private static final long serialVersionUID = 1L;

    /**
     * Builds an empty message named "AmazonVerificationRequest1", with all six strings left at ""
     * by the instance initializer, for a caller to fill in before writing.
     */
    public AmazonVerificationRequest() {
        super("AmazonVerificationRequest1");
    }

    public AmazonVerificationRequest(com.prirevik.net.client.io.MarkableInputStream in) throws IOException {
        super("AmazonVerificationRequest1", in);
        // When nothing is left after the superclass has read its part, the message is taken as V1
        // with every field at its default.
        if (in.available() == 0) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        int header = in.read();
        // 42 starts the legacy format, 43 the tagged format
        switch (header) {
            case 42:
                // The three bytes after the 42 header must all be zero; any other byte ends
                // decoding with the version unset and every field still "".
                if (in.read() != 0) return;
                if (in.read() != 0) return;
                if (in.read() != 0) return;
                setVersion(com.prirevik.net.client.ProtocolVersion.V1);
                this.userID = com.prirevik.net.client.io.BinaryCodec.readString(in);
                // From here each field needs bytes left and a preceding int 42; if the stream ends
                // or, for example, the int read before productID is 7 instead of 42, decoding
                // stops and productID and every later field keep "".
                if (in.available() == 0) return;
                if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42) return;
                this.productID = com.prirevik.net.client.io.BinaryCodec.readString(in);
                if (in.available() == 0) return;
                if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42) return;
                this.purchaseToken = com.prirevik.net.client.io.BinaryCodec.readString(in);
                if (in.available() == 0) return;
                if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42) return;
                this.packageName = com.prirevik.net.client.io.BinaryCodec.readString(in);
                if (in.available() == 0) return;
                if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42) return;
                this.purchaseID = com.prirevik.net.client.io.BinaryCodec.readString(in);
                if (in.available() == 0) return;
                if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42) return;
                this.entryPoint = com.prirevik.net.client.io.BinaryCodec.readString(in);
                return;
            case 43:
                // The boolean from readFields is dropped here, so when decoding stops on an
                // INVALID status the object still keeps the fields read before that point.
                readFields(in, this);
                return;
            // Any header other than 42 or 43 aborts construction with a RuntimeException carrying
            // the header value.
            default:
                throw new RuntimeException("Incompatable grunt version '" + header + "'");
        }
    }

    // Tagged format: every field is preceded by the marker 16
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        // Each field goes out as the byte 16 followed by the string, matching the
        // readFieldStatus(16, in) check that readFields makes before each field.
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeString(out, this.userID);
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeString(out, this.productID);
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeString(out, this.purchaseToken);
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeString(out, this.packageName);
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeString(out, this.purchaseID);
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeString(out, this.entryPoint);
    }

    // Legacy format: every field is preceded by the marker 42
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        // Writes an int 42 before every field, giving the marker layout that the header-42 branch
        // of the stream constructor checks between fields.
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeString(out, this.userID);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeString(out, this.productID);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeString(out, this.purchaseToken);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeString(out, this.packageName);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeString(out, this.purchaseID);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeString(out, this.entryPoint);
    }

    /**
     * Reads fields in order and returns true as soon as the stream is empty, so a shorter message
     * leaves its later fields at their defaults. Before each field, other.readFieldStatus(16, in)
     * decides: PRESENT reads the string, INVALID returns false at once, and any other status
     * leaves the field unchanged and moves on to the next.
     */
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message other) throws IOException {
        if (in.available() == 0) return true;
        switch (other.readFieldStatus(16, in)) {
            case PRESENT:
                this.userID = com.prirevik.net.client.io.BinaryCodec.readString(in);
                break;
            case INVALID:
                return false;
        }
        if (in.available() == 0) return true;
        switch (other.readFieldStatus(16, in)) {
            case PRESENT:
                this.productID = com.prirevik.net.client.io.BinaryCodec.readString(in);
                break;
            case INVALID:
                return false;
        }
        if (in.available() == 0) return true;
        switch (other.readFieldStatus(16, in)) {
            case PRESENT:
                this.purchaseToken = com.prirevik.net.client.io.BinaryCodec.readString(in);
                break;
            case INVALID:
                return false;
        }
        if (in.available() == 0) return true;
        switch (other.readFieldStatus(16, in)) {
            case PRESENT:
                this.packageName = com.prirevik.net.client.io.BinaryCodec.readString(in);
                break;
            case INVALID:
                return false;
        }
        if (in.available() == 0) return true;
        switch (other.readFieldStatus(16, in)) {
            case PRESENT:
                this.purchaseID = com.prirevik.net.client.io.BinaryCodec.readString(in);
                break;
            case INVALID:
                return false;
        }
        if (in.available() == 0) return true;
        switch (other.readFieldStatus(16, in)) {
            case PRESENT:
                this.entryPoint = com.prirevik.net.client.io.BinaryCodec.readString(in);
                break;
            case INVALID:
                return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return new StringBuilder("AmazonVerificationRequest [")
            .append("userID=").append(this.userID)
            .append(", productID=").append(this.productID)
            .append(", purchaseToken=").append(this.purchaseToken)
            .append(", packageName=").append(this.packageName)
            .append(", purchaseID=").append(this.purchaseID)
            .append(", entryPoint=").append(this.entryPoint)
            .append("]")
            .toString();
    }

    /**
     * The fields are public and read or set directly by callers; each reader assigns a field only
     * when its data is present, so a field that is not reached keeps its initializer value.
     */
    public String userID;
    public String productID;
    public String purchaseToken;
    public String packageName;
    public String purchaseID;
    public String entryPoint;

    {
        // Because every field starts at "", a fresh message, or one decoded from a truncated
        // stream, holds empty strings rather than null in the fields that were not read.
        this.userID = "";
        this.productID = "";
        this.purchaseToken = "";
        this.packageName = "";
        this.purchaseID = "";
        this.entryPoint = "";
    }
}
