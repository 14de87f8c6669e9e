/*
 * Carries one search string and converts it to and from bytes. After a 42-plus-three-zeros prefix
 * the constructor reads the string directly, and after a 43 it reads it through readFields.
 * writeTagged writes an int 42 then the string, and writeFields writes a status byte 16 then the
 * string.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class SearchGuilds extends Message {

    private static final long serialVersionUID = 1L;

    /*
     * Properties
     */
    public String nameSearch = "";

    /*
     * Version 1
     */
    public SearchGuilds() {
        super("SearchGuilds1");
    }

    public SearchGuilds(MarkableInputStream inputStream) throws IOException {
        super("SearchGuilds1", inputStream);

        // An empty stream leaves nameSearch as the empty string and sets version V1.
        if (inputStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 followed by three zero bytes marks the untagged layout, 43 the tagged one
        int b = inputStream.read();
        if (b == 42) {
            // Any nonzero byte among the three after 42 ends construction with nameSearch still
            // empty and no version set.
            if (inputStream.read() != 0) return;
            if (inputStream.read() != 0) return;
            if (inputStream.read() != 0) return;
            setVersion(ProtocolVersion.V1);
            // With a single field there is no readBody; the string follows the prefix at once and
            // nothing after it is read.
            this.nameSearch = BinaryCodec.readString(inputStream);
            return;
        }
        if (b != 43) {
            throw new RuntimeException("Incompatable grunt version '" + b + "'");
        }
        readFields(inputStream, this);
    }

    /**
     * Reads nameSearch only if bytes remain and its status is PRESENT. INVALID returns false, and
     * any other status or an empty stream keeps the current string and returns true.
     */
    @Override
    protected final boolean readFields(MarkableInputStream inputStream, Message erm) throws IOException {
        if (inputStream.available() != 0) {
            switch (erm.readFieldStatus(16, inputStream)) {
                case PRESENT:
                    this.nameSearch = BinaryCodec.readString(inputStream);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream outputStream) throws IOException {
        outputStream.write(16);
        BinaryCodec.writeString(outputStream, nameSearch);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream outputStream) throws IOException {
        BinaryCodec.writeInt(outputStream, 42);
        BinaryCodec.writeString(outputStream, nameSearch);
    }

    @Override
    public final String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append("SearchGuilds [");
        buffer.append("nameSearch=").append(nameSearch);
        buffer.append("]");
        return buffer.toString();
    }
}
