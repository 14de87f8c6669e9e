package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

/**
 * Grunt message ScreenTimeInfo1: how long a screen was shown, for the analytics: the screen and
 * the time in milliseconds from its start to its hide.
 */
public final class ScreenTimeInfo extends Message {
    private static final long serialVersionUID = 1L;
    
    public String screen = "";
    public long duration = 0L;
    
    public ScreenTimeInfo() {
        super("ScreenTimeInfo1");
    }
    
    public ScreenTimeInfo(MarkableInputStream mis) throws IOException {
        super("ScreenTimeInfo1", mis);
        if (mis.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // 42 starts the legacy format, 43 the tagged format
            int version = mis.read();
            if (version == 42) {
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
                readPayload(mis, true);
            } else if (version == 43) {
                readFields(mis, this);
            } else {
                throw new RuntimeException((new StringBuilder(51)).append("Incompatable grunt version '").append(version).append('\'').toString());
            }
        }
    }
    
    @Override
    protected final boolean readFields(MarkableInputStream mis, Message parentStream) throws IOException {
        if (mis.available() != 0) {
            FieldStatus tag = parentStream.readFieldStatus(16, mis);
            switch (tag) {
                case PRESENT: {
                    screen = BinaryCodec.readString(mis);
                    break;
                }
                
                case INVALID: {
                    return false;
                }
            }
        }
        if (mis.available() != 0) {
            FieldStatus tag = parentStream.readFieldStatus(16, mis);
            switch (tag) {
                case PRESENT: {
                    duration = BinaryCodec.readLong(mis);
                    break;
                }
                
                case INVALID: {
                    return false;
                }
            }
        }
        return true;
    }
    
    public final void readPayload(MarkableInputStream mis, boolean checkTag) throws IOException {
        if (!checkTag && (mis.available() == 0 || BinaryCodec.readInt(mis) != 42)) {
            return;
        }
        screen = BinaryCodec.readString(mis);
        if (mis.available() == 0 || BinaryCodec.readInt(mis) != 42) {
            return;
        }
        duration = BinaryCodec.readLong(mis);
    }
    
    @Override
    public final void writeFields(LengthPrefixedOutputStream lpos) throws IOException {
        lpos.write(16);
        BinaryCodec.writeString(lpos, screen);
        lpos.write(16);
        BinaryCodec.writeLong(lpos, duration);
    }
    
    @Override
    public final void writeTagged(LengthPrefixedOutputStream lpos) throws IOException {
        BinaryCodec.writeInt(lpos, 42);
        BinaryCodec.writeString(lpos, screen);
        BinaryCodec.writeInt(lpos, 42);
        BinaryCodec.writeLong(lpos, duration);
    }
    
    @Override
    public final String toString() {
        return "ScreenTimeInfo [" + "screen=" + screen + ", " + "duration=" + duration + "]";
    }
}
