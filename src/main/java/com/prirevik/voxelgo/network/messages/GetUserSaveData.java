/*
 * Requests save data for one user ID, a single long field. Legacy bodies (42) carry the ID right
 * after the header, and tagged bodies (43) are read by readFields with a field status before it.
 * writeTagged writes a 42 marker int then the ID; writeFields writes a 16 tag byte then the ID. An
 * empty body leaves the ID at 0 with version V1.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class GetUserSaveData extends Message {
    private static final long serialVersionUID = 1L;
    
    /**
     * Private with no setter in this class, so a message built with the no-argument constructor
     * always writes 0.
     */
    private long userID;

    public GetUserSaveData() {
        super("GetUserSaveData1");
        userID = 0;
    }
    
    public GetUserSaveData(MarkableInputStream mis) throws IOException {
        super("GetUserSaveData1", mis);
        userID = 0;
        if (mis.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // 42 starts the legacy format, 43 the tagged format
            int version = mis.read();
            if (version == 42) {
                // Three zero bytes must follow 42. A nonzero byte returns with userID 0 and no
                // version set.
                if (mis.read() != 0) {
                    return;
                }
                if (mis.read() != 0) {
                    return;
                }
                if (mis.read() != 0) {
                    return;
                }
                setVersion(ProtocolVersion.V1);
                // The legacy layout has no marker before the ID, so the long follows the header
                // directly.
                userID = BinaryCodec.readLong(mis);
            } else if (version == 43) {
                // The boolean result is ignored. A failed or partial tagged read just leaves
                // userID at its last value.
                readFields(mis, this);
            } else {
                throw new RuntimeException("Incompatable grunt version '" + version + '\'');
            }
        }
    }
    
    @Override
    protected final boolean readFields(MarkableInputStream mis, Message parentStream) throws IOException {
        if (mis.available() != 0) {
            // PRESENT reads the long, INVALID returns false, and any other status keeps userID
            // unchanged.
            FieldStatus tag = parentStream.readFieldStatus(16, mis);
            switch (tag) {
                case PRESENT: {
                    userID = BinaryCodec.readLong(mis);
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
    public final void writeFields(LengthPrefixedOutputStream lpos) throws IOException {
        lpos.write(16);
        BinaryCodec.writeLong(lpos, userID);
    }
    
    @Override
    public final void writeTagged(LengthPrefixedOutputStream lpos) throws IOException {
        BinaryCodec.writeInt(lpos, 42);
        BinaryCodec.writeLong(lpos, userID);
    }
    
    @Override
    public final String toString() {
        String s = (new StringBuilder()).append("").append("userID=").append(userID).toString();
        return (new StringBuilder()).append("GetUserSaveData [").append(s).append("]").toString();
    }
    
}
