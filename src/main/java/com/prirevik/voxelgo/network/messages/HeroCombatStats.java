package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

/**
 * Grunt message HeroCombatStats1: one hero's damage totals over a battle, as the battle screen adds
 * them up: the skill and strike damage the hero dealt (its summons' counted in) and took.
 */
public final class HeroCombatStats extends Message {
    private static final long serialVersionUID = 1L;
    
    public float skillDealt = 0.0F;
    public float skillTaken = 0.0F;
    public float strikeDealt = 0.0F;
    public float strikeTaken = 0.0F;
    
    public HeroCombatStats() {
        super("HeroCombatStats1");
    }
    
    public HeroCombatStats(MarkableInputStream mis) throws IOException {
        super("HeroCombatStats1", mis);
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
                    skillDealt = BinaryCodec.readFloat(mis);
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
                    skillTaken = BinaryCodec.readFloat(mis);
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
                    strikeDealt = BinaryCodec.readFloat(mis);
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
                    strikeTaken = BinaryCodec.readFloat(mis);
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
        skillDealt = BinaryCodec.readFloat(mis);
        if (mis.available() == 0 || BinaryCodec.readInt(mis) != 42) {
            return;
        }
        skillTaken = BinaryCodec.readFloat(mis);
        if (mis.available() == 0 || BinaryCodec.readInt(mis) != 42) {
            return;
        }
        strikeDealt = BinaryCodec.readFloat(mis);
        if (mis.available() == 0 || BinaryCodec.readInt(mis) != 42) {
            return;
        }
        strikeTaken = BinaryCodec.readFloat(mis);
    }
    
    @Override
    public final void writeFields(LengthPrefixedOutputStream lpos) throws IOException {
        lpos.write(16);
        BinaryCodec.writeFloat(lpos, skillDealt);
        lpos.write(16);
        BinaryCodec.writeFloat(lpos, skillTaken);
        lpos.write(16);
        BinaryCodec.writeFloat(lpos, strikeDealt);
        lpos.write(16);
        BinaryCodec.writeFloat(lpos, strikeTaken);
    }
    
    @Override
    public final void writeTagged(LengthPrefixedOutputStream lpos) throws IOException {
        BinaryCodec.writeInt(lpos, 42);
        BinaryCodec.writeFloat(lpos, skillDealt);
        BinaryCodec.writeInt(lpos, 42);
        BinaryCodec.writeFloat(lpos, skillTaken);
        BinaryCodec.writeInt(lpos, 42);
        BinaryCodec.writeFloat(lpos, strikeDealt);
        BinaryCodec.writeInt(lpos, 42);
        BinaryCodec.writeFloat(lpos, strikeTaken);
    }
    
    @Override
    public final String toString() {
        return "HeroCombatStats [" + "skillDealt=" + skillDealt + ", " + "skillTaken=" + skillTaken + ", " + "strikeDealt=" + strikeDealt + ", " + "strikeTaken=" + strikeTaken + "]";
    }
}
