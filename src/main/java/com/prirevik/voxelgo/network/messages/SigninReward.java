/*
 * Holds a sign-in reward window: start and end times as longs, a list of reward drops and one unit
 * type, in the same two wire layouts as the other messages here. The stream constructor dispatches
 * on the first body byte to readLegacyBody or readFields. readLegacyBody is public and is also
 * called by an enclosing message to parse nested rewards that carry their own leading tag. In the
 * field layout each field is optional and preceded by a status, and the reward list sits in a
 * length-prefixed block whose end the reader jumps to.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SigninReward extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Both times default to 0 and are copied as raw longs; no ordering between them is enforced.
     */
    public long startTime;

    public long endTime;

    public List<RewardDrop> rewards;

    /**
     * Defaults to UnitType.DEFAULT, which is also the fallback for any out-of-range ordinal when
     * reading.
     */
    public UnitType signinHero;

    {
        this.startTime = 0L;
        this.endTime = 0L;
        this.rewards = new ArrayList<RewardDrop>(0);
        this.signinHero = UnitType.DEFAULT;
    }


    public SigninReward(){
        super("SigninReward1");
    }

   
    public SigninReward(final com.prirevik.net.client.io.MarkableInputStream in) throws java.io.IOException {
        super("SigninReward1", in);
        // An empty body gives a V1 message with all defaults.
        if (in.available() == 0) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }

        // 42 starts the legacy tagged body, 43 the field-status body
        final int v = in.read();
        // The byte 42 must be followed by three zero bytes; otherwise construction stops early
        // with defaults and without the setVersion call.
        if (v == 42) {
            if (in.read() != 0) return;
            if (in.read() != 0) return;
            if (in.read() != 0) return;
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            this.readLegacyBody(in, true);
        } else if (v == 43) {
            // An INVALID status from readFields becomes an IOException here, so a failed field
            // read surfaces to the caller instead of returning a half-filled message.
            if (!this.readFields(in, this)) {
                throw new IOException("Invalid field status in SigninReward body");
            }
        } else {
            throw new RuntimeException("Incompatable grunt version '" + v + "'");
        }
    
    }

   
    private boolean readBody(final com.prirevik.net.client.io.MarkableInputStream in) throws java.io.IOException {
        return readFields(in, this);
    }

    
    @Override
    protected final boolean readFields(final com.prirevik.net.client.io.MarkableInputStream in, final com.prirevik.net.client.Message msg) throws java.io.IOException {
        // Each of the four fields is guarded by available(), so a body that ends early leaves the
        // remaining fields at their defaults. The order startTime, endTime, rewards, signinHero
        // must match writeFields.
        if (in.available() != 0) {
            // Status values other than PRESENT and INVALID skip the field without reading it.
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                this.startTime = com.prirevik.net.client.io.BinaryCodec.readLong(in);
                break;
            case INVALID: return false;
            }
        }

        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                this.endTime = com.prirevik.net.client.io.BinaryCodec.readLong(in);
                break;
            case INVALID: return false;
            }
        }

        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
               {
                        // The mark is set before the count so the stream can skip to the block's
                        // end once the rewards are merged.
                        in.setMark();
                        final int x0 = com.prirevik.net.client.io.BinaryCodec.readInt(in);

                        // mergeNewItems reads x0 drops into the existing rewards list through a
                        // raw ArrayList cast, so the field must still hold an ArrayList. A false
                        // result is passed straight up.
                        if (!RewardDrop.mergeNewItems(in, msg, (ArrayList)this.rewards, x0)) {
                            return false;
                        }

               }
                // Skips to the end of the block marked before the rewards count.
                in.resetToMark();
                break;
            case INVALID: return false;
            }
        }

        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
               {
                   final int ordinal = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                   // An ordinal outside 0 to length-1, such as -1 or exactly the length, maps to
                   // DEFAULT instead of throwing.
                   this.signinHero = ordinal >= 0 && ordinal < UnitType.getValues().length ? UnitType.getValues()[ordinal] : UnitType.DEFAULT;
               }

                break;
            case INVALID: return false;
            }
        }

        return true;
    }

    
    public final void readLegacyBody(final com.prirevik.net.client.io.MarkableInputStream in, final boolean checkFieldIds) throws java.io.IOException {
        // With checkFieldIds true, the constructor has already consumed the leading tag as its
        // marker. With false, as when nested in another message, the 42 tag before startTime is
        // read here, and an empty stream or a different int returns with defaults.
        if (!checkFieldIds && (in.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42)) {
            return;
        }

        this.startTime = com.prirevik.net.client.io.BinaryCodec.readLong(in);

        // Each later field needs its own int 42 tag. A missing tag stops parsing, and the
        // non-matching int has still been consumed.
        if (in.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42) {
            return;
        }

        this.endTime = com.prirevik.net.client.io.BinaryCodec.readLong(in);

        if (in.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42) {
            return;
        }

        {
           final int count = BinaryCodec.readInt(in);
           if (count < 0) {
               throw new IOException("Invalid element count " + count);
           }
           // The list is replaced, with capacity capped at the remaining bytes, and each drop
           // parses its own tagged form via parseTagged(in, false).
           this.rewards = new ArrayList<RewardDrop>(Math.min(count, in.available()));
           for (int i = 0; i < count; ++i) {
              final RewardDrop x0 = new RewardDrop();
              x0.parseTagged(in, false);
              this.rewards.add(x0);
           }
        }

        if (in.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42) {
            return;
        }

        final int ordinal = com.prirevik.net.client.io.BinaryCodec.readInt(in);
        this.signinHero = ordinal >= 0 && ordinal < UnitType.getValues().length ? UnitType.getValues()[ordinal] : UnitType.DEFAULT;
    }

    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(out, this.startTime);
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(out, this.endTime);
        out.write(16);
        // The count and drops are wrapped in a length prefix, which gives the reader's mark and
        // reset a block end to land on.
        out.beginLengthPrefix();
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.rewards.size());
        RewardDrop.writeItemFields(out, com.prirevik.net.client.io.BinaryCodec.toArrayList(this.rewards));
        out.endLengthPrefix();
        out.write(16);
        // Enums go out as ordinals, so reordering UnitType constants changes what stored ordinals
        // decode to.
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.signinHero.ordinal());
    }

    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        // Tagged form: an int 42 before each of the four fields, with rewards written as a count
        // followed by each drop's own tagged form, in the order readLegacyBody expects.
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(out, this.startTime);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(out, this.endTime);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.rewards.size());
        for (RewardDrop item : this.rewards) {
            item.writeTagged(out);
        }
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.signinHero.ordinal());
    }

    @Override
    public final String toString() {
        final StringBuilder o = new StringBuilder(this.getClass().getSimpleName()).append(" [");
        o.append("startTime=").append(startTime);
        o.append(", endTime=").append(endTime);
        o.append(", rewards=").append(rewards);
        o.append(", signinHero=").append(signinHero);
        o.append(']');
        return o.toString();
    }


}
