/*
 * Carries a raid dungeon result: a floor log, updated floor info and a float boss key memory
 * value. It can be read from the legacy 42-marker layout or from the grouped tagged layout. The
 * nested objects use their own readers and writers, and both writer methods emit the fields in the
 * order the matching read path expects.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class RaidDungeonResult extends Message {

    private static final long serialVersionUID = 1L;

    public DungeonFloorLogData floorLog;
    public DungeonFloorInfo updatedFloorInfo;
    public float dungeonBossKeyMemoryValue;

	public RaidDungeonResult() {
        super("RaidDungeonResult1");
        floorLog = new DungeonFloorLogData();
        updatedFloorInfo = new DungeonFloorInfo();
        dungeonBossKeyMemoryValue = 0f;
    }

    /**
     * Defaults are set first, so an empty stream or a non-zero byte after the 42 marker still
     * leaves every field non-null. In the second case, the version is not set.
     */
    public RaidDungeonResult(MarkableInputStream in) throws IOException {
        super("RaidDungeonResult1", in);
        floorLog = new DungeonFloorLogData();
        updatedFloorInfo = new DungeonFloorInfo();
        dungeonBossKeyMemoryValue = 0f;
        if(in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 starts the legacy tagged format, 43 the grouped format
        int grpId = in.read();
        if(grpId == 42) {
            if(in.read() != 0)
                return;
            if(in.read() != 0)
                return;
            if(in.read() != 0)
                return;
            setVersion(ProtocolVersion.V1);
            floorLog = new DungeonFloorLogData();
            // The floor log is read with no 42 marker of its own. Each of the next two fields is
            // read only when its marker int is 42, and any other int is consumed and stops
            // parsing.
            floorLog.readLegacyFields(in, false);
            if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                updatedFloorInfo = new DungeonFloorInfo();
                updatedFloorInfo.readBody(in, false);
                if(in.available() != 0 && BinaryCodec.readInt(in) == 42)
                    dungeonBossKeyMemoryValue = BinaryCodec.readFloat(in);
            }
        } else
        if(grpId == 43)
            readFields(in, this);
        else
            throw new RuntimeException("Incompatable grunt version '" + grpId + "'");
    }

    @Override
    protected final boolean readFields(MarkableInputStream in, Message base) throws IOException {
        if(in.available() == 0)
            return true;
        switch (base.readFieldStatus(16, in)) {
        case INVALID:
            return false;

        case PRESENT:
            if(!floorLog.readNested(in, base)) {
                return false;
            }
            break;
        }
        if(in.available() == 0)
            return true;
        switch (base.readFieldStatus(16, in)) {
        case INVALID:
            return false;

        case PRESENT:
            if(!updatedFloorInfo.readNested(in, base)) {
                return false;
            }
            break;
        }
        if(in.available() == 0)
            return true;
        switch (base.readFieldStatus(16, in)) {
        case INVALID:
            return false;

        case PRESENT:
            dungeonBossKeyMemoryValue = BinaryCodec.readFloat(in);
            break;
        }
        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
        out.write(16);
        floorLog.writeNested(out);
        out.write(16);
        updatedFloorInfo.writeNested(out);
        out.write(16);
        BinaryCodec.writeFloat(out, dungeonBossKeyMemoryValue);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
        BinaryCodec.writeInt(out, 42);
        floorLog.writeTagged(out);
        BinaryCodec.writeInt(out, 42);
        updatedFloorInfo.writeTagged(out);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeFloat(out, dungeonBossKeyMemoryValue);
    }

    @Override
    public String toString() {
        String baseStr = "floorLog=" + floorLog;
        baseStr += ", updatedFloorInfo=" + updatedFloorInfo;
        baseStr += ", dungeonBossKeyMemoryValue=" + dungeonBossKeyMemoryValue;
        return "RaidDungeonResult" + " [" + baseStr + "]";
    }
}
