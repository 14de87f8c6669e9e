/*
 * Groups three SigninReward values for the previous, current and next month with a map from long
 * keys to unit types, encoded in the legacy tagged layout or the field-status layout. The stream
 * constructor picks the layout from the first body byte. Each month is parsed and written by
 * delegating to SigninReward: readNested and writeNested on the field path, and readLegacyBody(in,
 * false) and writeTagged on the legacy path. On the field path the map is written as a count, then
 * all keys, then all values; on the legacy path it is written as interleaved pairs.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SigninRewards extends Message {

    private static final long serialVersionUID = 1L;


    /**
     * The three months start as fresh default rewards from the initializer, so none is null even
     * when its field is absent from the stream.
     */
    public SigninReward lastMonth;

    public SigninReward thisMonth;

    public SigninReward nextMonth;

    /**
     * Keys travel as raw longs and values as UnitType ordinals.
     */
    public Map<Long,UnitType> signinHeroes;

    {
        this.lastMonth = new SigninReward();
        this.thisMonth = new SigninReward();
        this.nextMonth = new SigninReward();
        this.signinHeroes = new HashMap<Long,UnitType>(0);
    }

    public SigninRewards(){
        super("SigninRewards1");
    }



    public SigninRewards(final com.prirevik.net.client.io.MarkableInputStream in) throws java.io.IOException {
        super("SigninRewards1", in);
        // An empty body yields defaults and version V1.
        if (in.available() == 0) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }

        // 42 starts the legacy tagged body, 43 the field-status body
        final int v = in.read();
        // The marker byte must be followed by three zero bytes; otherwise the constructor returns
        // early with defaults and no setVersion call.
        if (v == 42) {
            if (in.read() != 0) return;
            if (in.read() != 0) return;
            if (in.read() != 0) return;
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            this.readLegacyBody(in, true);
        } else if (v == 43) {
            // A false result from readFields becomes an IOException naming this message.
            if (!this.readFields(in, this)) {
                throw new IOException("Invalid SigninRewards field data");
            }
        } else {
            throw new RuntimeException("Incompatable grunt version '" + v + "'");
        }
    
    }

    
    private boolean readBody(final com.prirevik.net.client.io.MarkableInputStream in) throws java.io.IOException {
       return readFields(in, this);
    }

    
    @Override
    protected final boolean readFields(final com.prirevik.net.client.io.MarkableInputStream in, final Message msg) throws java.io.IOException {
        // Fields are read in the order lastMonth, thisMonth, nextMonth, signinHeroes. The first
        // one whose bytes run out ends parsing, and the rest keep their defaults.
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:{
            // The nested reward reads into the existing instance using the same status reader msg,
            // and any failure inside it aborts the whole parse.
            if (!this.lastMonth.readNested(in,msg)) return false;
             break;
            }
            case INVALID: return false;
            }
        }

        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:{
            if (!this.thisMonth.readNested(in,msg)) {
                return false;
             }
            break;
            }
            case INVALID: return false;
            }
        }

        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:{
            if (!this.nextMonth.readNested(in,msg)) {
                return false;
            }
            break;
            }
            case INVALID: return false;
            }
        }

        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:{
               {
                                final int count = BinaryCodec.readInt(in);
                                if (count < 0) {
                                    throw new IOException("Invalid element count " + count);
                                }
                                // Capacity is capped by the remaining bytes: a count of 5000 with
                                // 12 bytes left preallocates 12 slots.
                                final int capacity = Math.min(count, in.available());
                                final ArrayList<Long> keys = new ArrayList<Long>(capacity);
                                com.prirevik.net.client.io.BinaryCodec.readLongList(in, count,keys);
                                final ArrayList<UnitType> values = new ArrayList<UnitType>(capacity);
                                // Ordinals outside UnitType's range become DEFAULT. Keys and
                                // values are paired by index, and since a Map holds one entry per
                                // key, a repeated key leaves a single entry.
                                com.prirevik.net.client.io.BinaryCodec.readEnumList(in, count,values,com.prirevik.voxelgo.network.messages.UnitType.getValues(),com.prirevik.voxelgo.network.messages.UnitType.DEFAULT);
                                // Fills the map the initializer created instead of replacing it.
                                com.prirevik.net.client.io.BinaryCodec.putAllFromLists(this.signinHeroes, keys, values, 0, count);
               }
            break;
            }
            case INVALID: return false;
            }
    }
        return true;
    }

    
    public final void readLegacyBody(final com.prirevik.net.client.io.MarkableInputStream in, final boolean checkFieldIds) throws java.io.IOException {
        // With checkFieldIds false the leading 42 must be read here; the constructor passes true
        // because it has already consumed the marker.
        if (!checkFieldIds && (in.available() == 0 || BinaryCodec.readInt(in) != 42)) {
            return;
        }

        // Each month gets a fresh SigninReward that reads its own leading 42 tag, because
        // readLegacyBody is called with false.
        this.lastMonth = new SigninReward();
        this.lastMonth.readLegacyBody(in, false);

        // An int 42 tag is required between parts; without it, parsing stops and later parts keep
        // their defaults.
        if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
            return;
        }

        this.thisMonth = new SigninReward();
        this.thisMonth.readLegacyBody(in, false);

        if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
            return;
        }

        this.nextMonth = new SigninReward();
        this.nextMonth.readLegacyBody(in, false);

        if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
            return;
        }

        {
           final int count = BinaryCodec.readInt(in);
           if (count < 0) {
               throw new IOException("Invalid element count " + count);
           }
           // Replaces the map. Each entry is a long key followed by an int ordinal, and
           // out-of-range ordinals fall back to DEFAULT.
           this.signinHeroes = new HashMap<Long,UnitType>(Math.min(count, in.available()));
           for (int i = 0; i < count; ++i) {
              final long x0 = BinaryCodec.readLong(in);
              final int ordinal = BinaryCodec.readInt(in);
              final UnitType x1 = ordinal >= 0 && ordinal < UnitType.getValues().length ? UnitType.getValues()[ordinal] : UnitType.DEFAULT;
              this.signinHeroes.put(x0, x1);
           }
        }
    }

    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        out.write(16);
        // writeNested handles each month's own framing; the byte 16 before it matches the value
        // readFields hands to readFieldStatus.
        this.lastMonth.writeNested(out);
        out.write(16);
        this.thisMonth.writeNested(out);
        out.write(16);
        this.nextMonth.writeNested(out);
        out.write(16);
        {
           final int size = this.signinHeroes.size();
           com.prirevik.net.client.io.BinaryCodec.writeInt(out, size);
                    final ArrayList<Long> keys = new ArrayList<Long>(size);
                    final ArrayList<UnitType> values = new ArrayList<UnitType>(size);
                    // Keys and values are copied into parallel lists and written as two columns
                    // after the count, the layout that readLongList and readEnumList read back.
                    BinaryCodec.mapToLists(this.signinHeroes,keys,values);
                    com.prirevik.net.client.io.BinaryCodec.writeLongList(out, keys);
                    com.prirevik.net.client.io.BinaryCodec.writeEnumList(out, values);
           }
    }

    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        // Int 42 precedes each part, and each month then writes its own tagged body, which begins
        // with another 42 that the nested readLegacyBody(in, false) checks.
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        this.lastMonth.writeTagged(out);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        this.thisMonth.writeTagged(out);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        this.nextMonth.writeTagged(out);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        // Legacy map layout: a count, then a key and an ordinal per entry, in map iteration order.
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.signinHeroes.size());
        for (Map.Entry<Long, UnitType> entry : this.signinHeroes.entrySet()) {
            BinaryCodec.writeLong(out, entry.getKey());
            BinaryCodec.writeInt(out, entry.getValue().ordinal());
        }
    }

    @Override
    public String toString() {
        final StringBuilder o = new StringBuilder("SigninRewards").append(" [");
        o.append("lastMonth=").append(lastMonth);
        o.append(", thisMonth=").append(thisMonth);
        o.append(", nextMonth=").append(nextMonth);
        o.append(", siginHeroes=").append(signinHeroes);
        o.append(']');
        return o.toString();
    }
}
