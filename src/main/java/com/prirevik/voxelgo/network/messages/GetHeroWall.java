/*
 * Asks for hero wall data for one UnitType, which travels as the constant's ordinal in both
 * layouts. Legacy bodies (42) hold the ordinal int right after the header. Tagged bodies (43) are
 * read by readFields, with a field status before the ordinal. On either path, an ordinal outside
 * the range of UnitType.getValues() falls back to UnitType.DEFAULT rather than throwing.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class GetHeroWall extends Message {
    private static final long serialVersionUID = 1L;
    
    private UnitType heroType;
    
    public GetHeroWall() {
        super("GetHeroWall1");
        heroType = UnitType.DEFAULT;
    }
    
    /**
     * heroType starts as DEFAULT, which is what remains for an empty body or a header that fails
     * the zero-byte check.
     */
    public GetHeroWall(MarkableInputStream mis) throws IOException {
        super("GetHeroWall1", mis);
        heroType = UnitType.DEFAULT;
        if (mis.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // 42 starts the legacy format, 43 the tagged format
            int version = mis.read();
            if (version == 42) {
                // Three zero bytes must follow 42. A nonzero byte returns with DEFAULT and no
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
                int ordinal = BinaryCodec.readInt(mis);
                // Suppose getValues() had 5 entries. Ordinals 0 to 4 map directly, while 5 or -1
                // yield DEFAULT, and later writes then send DEFAULT's ordinal, not the received
                // number.
                heroType = ordinal < 0 || ordinal >= UnitType.getValues().length ? UnitType.DEFAULT : UnitType.getValues()[ordinal];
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
            // PRESENT decodes the ordinal with the same range fallback, INVALID returns false, and
            // any other status keeps the current heroType.
            FieldStatus tag = parentStream.readFieldStatus(16, mis);
            switch (tag) {
                
                case PRESENT:   {
                    int ordinal = BinaryCodec.readInt(mis);
                    heroType = ordinal < 0 || ordinal >= UnitType.getValues().length ? UnitType.DEFAULT : UnitType.getValues()[ordinal];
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
        // Both writers rely on ordinal(), so reordering the UnitType constants changes the numbers
        // sent.
        BinaryCodec.writeInt(lpos, heroType.ordinal());
    }
    
    @Override
    public final void writeTagged(LengthPrefixedOutputStream lpos) throws IOException {
        BinaryCodec.writeInt(lpos, 42);
        BinaryCodec.writeInt(lpos, heroType.ordinal());
    }
    
    @Override
    public final String toString() {
        String s = (new StringBuilder(13)).append("").append("heroType=").append(heroType).toString();
        return (new StringBuilder()).append("GetHeroWall [").append(s).append("]").toString();
    }
    
}
