/*
 * Carries a map from setting name to integer value and reads or writes it in two binary layouts.
 * The stream constructor picks the layout from the first body byte. The legacy path in
 * readLegacyBody reads a count followed by interleaved name/value pairs. The field-status path in
 * readFields reads the count, then every name, then every value. The legacy reader replaces the
 * map with a new one, while the field reader fills the instance created by the initializer.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SettingsSync extends Message {

	private static final long serialVersionUID = 1L;


    /**
     * Never null after construction, because the initializer sets an empty map before any
     * constructor body runs, so an empty or aborted read leaves it empty.
     */
    public Map<String, Integer> settings;

    {
       this.settings = new HashMap<String, Integer>(0);
    }

    public SettingsSync(){
        super("SettingsSync1");
    }

    
    public SettingsSync(MarkableInputStream in) throws IOException {
        super("SettingsSync1", in);
        // An empty body is valid: the message keeps its empty map and is marked V1.
        if (in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }

        // 42 starts the legacy tagged body, 43 the field-status body
        final int v = in.read();
        // Each read() consumes one byte, and the marker 42 must be followed by three zero bytes.
        // Any other byte ends the constructor early, skipping setVersion and leaving the map
        // empty.
        if (v == 42) {
            if (in.read() != 0) return;
            if (in.read() != 0) return;
            if (in.read() != 0) return;
            this.setVersion(ProtocolVersion.V1);
            this.readLegacyBody(in, true);
        } else if (v == 43) {
            // On an INVALID status readFields returns before reading any entry, so the map stays
            // empty.
            this.readFields(in, this);
        } else {
            throw new RuntimeException("Incompatable grunt version '" + v + "'");
        }
        
    }

   
    private boolean readBody(final com.prirevik.net.client.io.MarkableInputStream in) throws java.io.IOException {
       return readFields(in, this);
    }

    
    @Override
    protected final boolean readFields(final com.prirevik.net.client.io.MarkableInputStream in, final Message msg) throws java.io.IOException {
    	        // No bytes left means the field is absent, which is not an error.
    	        if (in.available() == 0) {
    	            return true;
    	        }

    	        // Only PRESENT reads data and only INVALID fails; any other status falls through
    	        // the switch and leaves the map untouched.
    	        switch (msg.readFieldStatus(16, in)) {
    	        case PRESENT:
                   {
                    final int k = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                    if (k < 0) {
                        throw new java.io.IOException("Invalid element count " + k);
                    }
                    // Capacity is capped by the bytes still unread, so a large count cannot force
                    // a large allocation up front: a count of 1000000 with 40 bytes left gives
                    // capacity 40.
                    final int capacity = Math.min(k, in.available());
                    final java.util.ArrayList<java.lang.String> opnames = new java.util.ArrayList<java.lang.String>(capacity);
                    // Column layout: all k names come first, then all k integers, and entry i
                    // pairs names[i] with the integer at index i.
                    com.prirevik.net.client.io.BinaryCodec.readStringList(in, k,opnames);
                    final java.util.ArrayList<java.lang.Integer> i32s = new java.util.ArrayList<java.lang.Integer>(capacity);
                    com.prirevik.net.client.io.BinaryCodec.readIntList(in, k,i32s);

                    // Pairs indexes 0 to k of the two lists into this.settings, the map instance
                    // the initializer created, rather than building a new map.
                    com.prirevik.net.client.io.BinaryCodec.putAllFromLists(this.settings, opnames, i32s, 0,k);
                }
                    break;
    	        case INVALID: return false;
    	        }

    	        return true;
    	    }


    
    private void readLegacyBody(final com.prirevik.net.client.io.MarkableInputStream in, final boolean checkFieldIds) throws java.io.IOException {
        {
            {

                // Row layout: a count, then for each entry a string followed by its int. A
                // repeated name keeps the last value, since HashMap.put overwrites.
                final int count = BinaryCodec.readInt(in);
                if (count < 0) {
                    throw new IOException("Invalid element count " + count);
                }
                // Unlike the field path, this replaces the map, with its capacity capped by the
                // remaining bytes.
                this.settings = new HashMap<String, Integer>(Math.min(count, in.available()));
                for (int i = 0; i < count; ++i) {
                    final String x0 = BinaryCodec.readString(in);
                    final int x1 = BinaryCodec.readInt(in);
                    this.settings.put(x0, x1);
                }
            }
        }
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException {

        {
            // Byte 16 precedes the field; it is the same value readFields passes to
            // readFieldStatus.
            out.write(16);
            {
               // The size goes first so the reader knows k. Keys and values are then copied out of
               // the map into parallel lists and written as two columns.
               final int size = this.settings.size();
               BinaryCodec.writeInt(out, size);
                    final ArrayList<String> keys = new ArrayList<String>(size);
                    final ArrayList<Integer> values = new ArrayList<Integer>(size);
                    BinaryCodec.mapToLists(this.settings, keys, values);
                   BinaryCodec.writeStringList(out, keys);
                   BinaryCodec.writeIntList(out, values);
            }

        }
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {

        {
            // Int 42 heads the body, followed by the count and name/value pairs in map iteration
            // order, which is the row layout readLegacyBody reads.
            BinaryCodec.writeInt(out, 42);
            {
               final int size = this.settings.size();
               BinaryCodec.writeInt(out, size);
                for(final Map.Entry<String, Integer> entry : this.settings.entrySet()) {
                	 BinaryCodec.writeString(out, entry.getKey());
                	 BinaryCodec.writeInt(out, entry.getValue().intValue());
                }
            }

        }
    }

    @Override
    public final String toString() {
        final StringBuilder o = new StringBuilder(this.getClass().getSimpleName()).append(" [");
        o.append("settings=").append(settings);
        o.append(']');
        return o.toString();
    }
}
