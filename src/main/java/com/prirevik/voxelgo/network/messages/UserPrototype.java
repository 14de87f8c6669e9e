/*
 * Holds a long id, a name, a boolean flag and a nested UserSaveData, and converts them to and from
 * a legacy or a tagged binary layout. The stream constructor parses the legacy layout inline, with
 * no separate legacy method, and passes the tagged layout to readFields. writeTagged and
 * writeFields produce those two layouts in turn.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;

public final class UserPrototype extends com.prirevik.net.client.Message {
    private static final long serialVersionUID = 1;
    
    private long prototypeId;
    private String name;
    private boolean isProtected;
    private UserSaveData data;
    
    /**
     * For use in deserialization
     */
    public UserPrototype(com.prirevik.net.client.io.MarkableInputStream __is) throws IOException {
        super("UserPrototype1", __is);
        // Defaults come first, so every early return leaves a complete message.
        prototypeId = 0;
        name = "";
        isProtected = false;
        data = new UserSaveData();
        // An empty stream is accepted as V1 with only the defaults.
        if (__is.available() == 0) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        int read = __is.read();
        // legacy format: 42 followed by three zero bytes
        if (read == 42) {
            // Any non-zero header byte ends construction with the defaults and no version set.
            if (__is.read() != 0) {
                return;
            }
            if (__is.read() != 0) {
                return;
            }
            if (__is.read() != 0) {
                return;
            }
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            // The id follows the header with no tag check, because the header already took the
            // first 42. Each later field needs bytes left and another int 42, and the first miss
            // stops parsing with the remaining fields at their defaults.
            prototypeId = com.prirevik.net.client.io.BinaryCodec.readLong((InputStream)__is);
            if (__is.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is) == 42) {
                name = com.prirevik.net.client.io.BinaryCodec.readString(__is);
                if (__is.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is) == 42) {
                    isProtected = com.prirevik.net.client.io.BinaryCodec.readBoolean(__is);
                    if (__is.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is) == 42) {
                        // A new UserSaveData replaces the default one before readPayload fills it.
                        data = new UserSaveData();
                        data.readPayload(__is, false);
                    }
                }
            }
            return;
        }
        // 43 marks the tagged format
        if (read != 43) {
            // Any other leading byte, such as 44, throws with that value.
            throw new RuntimeException("Incompatable grunt version '" + read + "'");
        }
        readFields(__is, this);
    }
    
    /**
     * Reads nothing and sets no version, leaving the same defaults as the stream constructor.
     */
    public UserPrototype() {
        super("UserPrototype1");
        prototypeId = 0;
        name = "";
        isProtected = false;
        data = new UserSaveData();
    }
    
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream __is, com.prirevik.net.client.Message __owningMessage) throws IOException {
        if (__is.available() != 0) {
            // Fields are tried in writeFields order while bytes remain; INVALID returns false, and
            // any status other than PRESENT leaves the field as is.
            switch (__owningMessage.readFieldStatus(16, __is)) {
                case PRESENT:
                    prototypeId = com.prirevik.net.client.io.BinaryCodec.readLong((InputStream)__is);
                    break;
                default:
                    break;
                case INVALID:
                    return false;
            }
        }
        if (__is.available() != 0) {
            switch (__owningMessage.readFieldStatus(16, __is)) {
                case PRESENT:
                    name = com.prirevik.net.client.io.BinaryCodec.readString(__is);
                    break;
                default:
                    break;
                case INVALID:
                    return false;
            }
        }
        if (__is.available() != 0) {
            switch (__owningMessage.readFieldStatus(16, __is)) {
                case PRESENT:
                    isProtected = com.prirevik.net.client.io.BinaryCodec.readBoolean(__is);
                    break;
                default:
                    break;
                case INVALID:
                    return false;
            }
        }
        if (__is.available() != 0) {
            switch (__owningMessage.readFieldStatus(16, __is)) {
                case PRESENT:
                    // readNested fills the existing data object; if it returns false, the read
                    // aborts and keeps the fields already assigned.
                    if (!data.readNested(__is, __owningMessage)) {
                        return false;
                    }
                    break;
                default:
                    break;
                case INVALID:
                    return false;
            }
        }
        return true;
    }
    
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream os) throws IOException {
        // Mirrors readFields with a byte 16 before each of the four values; no leading 43 is
        // written here.
        os.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(os, prototypeId);
        os.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeString(os, name);
        os.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeBoolean(os, isProtected);
        os.write(16);
        data.writeNested(os);
    }
    
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream os) throws IOException {
        // Writes the legacy layout the stream constructor parses, with an int 42 before every
        // field; the constructor's four-byte header check takes the place of reading that first
        // tag.
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(os, prototypeId);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, 42);
        com.prirevik.net.client.io.BinaryCodec.writeString(os, name);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, 42);
        com.prirevik.net.client.io.BinaryCodec.writeBoolean(os, isProtected);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, 42);
        data.writeTagged(os);
    }
    
    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder();
        s.append("UserPrototype").append(" [");
        // The id is printed under the label id=, not prototypeId.
        s.append("id=").append(prototypeId);
        s.append(", ").append("name=").append(name);
        s.append(", ").append("isProtected=").append(isProtected);
        s.append(", ").append("data=").append(data);
        s.append("]");
        return s.toString();
    }
}
