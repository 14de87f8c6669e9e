/*
 * Holds a guild shop's XP total, a map from shop category to booth data, and a private map from
 * long to long, and reads and writes them in two binary layouts. The stream constructor picks the
 * layout from the first byte. 0x2A selects the compact layout, read by readFrom, in which an int
 * 0x2A marker precedes each field group. 0x2B selects the tagged layout, read by readFields, in
 * which each field has a status read with tag 16. writeTagged and writeFields write those two
 * layouts, and each reader must take fields in the exact order its writer emits them; fields
 * missing from a short stream keep their current values.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public final class GuildShopData extends Message {
    private static final long serialVersionUID = 1L;
    
    public int guildShopXP = 0;
    /**
     * readFields fills this map by pairing the i-th decoded category with the i-th decoded booth,
     * while readFrom replaces the map with a new HashMap.
     */
    public Map<ShopCategory, GuildShopBoothData> boothData = new EnumMap(ShopCategory.class);
    /**
     * Written as a key column followed by a value column in the tagged layout, and as alternating
     * key and value longs in the marker layout.
     */
    private Map<Long, Long> lifetimeGuildXP = new HashMap(0);
    
    public GuildShopData() { super("GuildShopData1"); }
    
    @SuppressWarnings("resource")
	public GuildShopData(MarkableInputStream stream) throws IOException {
        super("GuildShopData1", stream);    
        // An empty body is accepted as a V1 message with every field left at its default.
        if(stream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int protoVersion = stream.read();
        if (protoVersion == 0x2A) { // compact layout, followed by three zero bytes
            // If any of the three padding bytes is nonzero, construction ends early, before the
            // version is set and with every field at its default.
            if (stream.read() != 0) return;
            if (stream.read() != 0) return;
            if (stream.read() != 0) return;
            setVersion(ProtocolVersion.V1);
            // Passing true tells readFrom the header already stood in for the first marker, so it
            // starts straight at guildShopXP.
            readFrom(stream, true);
        } else if (protoVersion == 0x2B) { // tagged field layout
            if (!readBody(stream)) return; 
        }
        else {
            // Any leading byte other than 0x2A or 0x2B is rejected with an unchecked exception.
            throw new RuntimeException("Incompatable grunt version '" + protoVersion + "'");
        }
    }
    
    /**
     * Returns false only when readFields sees an INVALID status; the constructor then keeps
     * whatever fields were read before that point.
     */
    private boolean readBody(MarkableInputStream _in) throws IOException {
        if (!readFields(_in, this)) return false;
        return true;
    }

    @Override
    protected final boolean readFields(MarkableInputStream _in,
                                       Message _target) throws IOException {
    	// Each field is read only while bytes remain. A status other than PRESENT or INVALID skips
    	// the field and keeps its current value, and INVALID stops the whole read with false.
    	if(_in.available() != 0) {
	        // readFieldStatus's result is offset by one before indexing the type map, so it must be at
	        // least 1 or the lookup throws.
	        switch (_target.readFieldStatus(16, _in)) {
	            case PRESENT:
	                int guildShopXP1 = BinaryCodec.readInt(_in);
	                guildShopXP = guildShopXP1;
	                break;
	            case INVALID: return false;
	        }
    	}
    	if(_in.available() != 0) {
	        switch (_target.readFieldStatus(16, _in)) {
	            case PRESENT:
	                // The count goes through checkCount before any list is sized, so a negative or
	                // oversized count throws IOException instead of allocating.
	                int boothData1N = checkCount(BinaryCodec.readInt(_in), _in);
	                ArrayList<ShopCategory> boothData1x0 = new ArrayList(boothData1N);
	                // All category keys are read as one column before any booth value, the order
	                // in which writeFields writes the key list and then the booth list.
	                BinaryCodec.readEnumList(_in, boothData1N, boothData1x0, ShopCategory.getValues(), ShopCategory.DEFAULT);
	                ArrayList<GuildShopBoothData> boothData1x1 = new ArrayList(boothData1N);
	                {
	                    if (!GuildShopBoothData.readList(_in, _target, boothData1x1, boothData1N))
	                        return false;
	                }
	                // Fills boothData from the two columns over index range 0 to the count. The
	                // map object itself is kept here, unlike in readFrom.
	                BinaryCodec.putAllFromLists(boothData, boothData1x0, boothData1x1, 0, boothData1N);
	                break;
	            case INVALID: return false;
	        }
    	}
    	if(_in.available() != 0) {
	        switch (_target.readFieldStatus(16, _in)) {
	            case PRESENT:
	                int lifetimeGuildXP1N = checkCount(BinaryCodec.readInt(_in), _in);
	                ArrayList<Long> lifetimeGuildXP1x0 = new ArrayList(lifetimeGuildXP1N);
	                // Keys and values arrive as two separate long columns of the same length, keys
	                // first.
	                BinaryCodec.readLongList(_in, lifetimeGuildXP1N, lifetimeGuildXP1x0);
	                ArrayList<Long> lifetimeGuildXP1x1 = new ArrayList(lifetimeGuildXP1N);
	                BinaryCodec.readLongList(_in, lifetimeGuildXP1N, lifetimeGuildXP1x1);
	                BinaryCodec.putAllFromLists(lifetimeGuildXP, lifetimeGuildXP1x0, lifetimeGuildXP1x1, 0, lifetimeGuildXP1N);
	                break;
	            case INVALID: return false;
	        }
    	}
        return true;
    }
    
    public final void readFrom(MarkableInputStream stream, boolean inAType)
    throws IOException {
        // With inAType false the caller has not consumed a marker. An empty stream, or a first int
        // other than 0x2A, leaves the object unchanged, and that int is consumed even when it does
        // not match.
        if(!inAType && (stream.available() == 0 || BinaryCodec.readInt(stream) != 0x2A)) {
            return;
        }
        guildShopXP = BinaryCodec.readInt(stream);
        // Each later group needs its own 0x2A marker. Because the checks are nested, a missing or
        // wrong marker skips that group and every group after it, and the mismatching int is still
        // consumed.
        if(stream.available() != 0 && BinaryCodec.readInt(stream) == 0x2A) {
	        int boothData1N = checkCount(BinaryCodec.readInt(stream), stream);
	        boothData = new HashMap(boothData1N);
	        for (int i = 0; i < boothData1N; i++) {
	            int boothData1x0 = BinaryCodec.readInt(stream);
	            ShopCategory key; 
	            // An ordinal outside the enum, for example -1 or getValues().length, becomes
	            // ShopCategory.DEFAULT instead of throwing.
	            if (boothData1x0 < 0 | boothData1x0 >= ShopCategory.getValues().length) 
	                key = ShopCategory.DEFAULT;
	            else 
	                key = ShopCategory.getValues()[boothData1x0];
	            GuildShopBoothData value;
	            value = new GuildShopBoothData();
	            // Booth values are read with their own markers via readData(false), matching
	            // writeTagged on the value.
	            value.readData((MarkableInputStream)stream, false);
	            // A repeated ordinal overwrites the earlier booth, and every out-of-range ordinal
	            // lands on the same DEFAULT key.
	            boothData.put(key, value);
	        }
	        if(stream.available() != 0 && BinaryCodec.readInt(stream) == 0x2A) {
	        	int l1N = checkCount(BinaryCodec.readInt(stream), stream);
		        lifetimeGuildXP = new HashMap(l1N);
		        for (int i = 0; i < l1N; i++) {
		            Long key = BinaryCodec.readLong(stream);
		            Long value = BinaryCodec.readLong(stream);
		            lifetimeGuildXP.put(key, value);		            
	        	}
        	}
        }
    }
    
    /**
     * Rejects a negative count, or a count larger than the bytes still available; a count of 10
     * with 6 bytes left throws. The bound is in bytes, so it caps allocation without checking the
     * exact size of each element.
     */
    private static int checkCount(int count, MarkableInputStream stream) throws IOException {
        if (count < 0 || count > stream.available()) {
            throw new IOException("Invalid element count " + count);
        }
        return count;
    }
    
    @Override
    public final void writeFields(LengthPrefixedOutputStream _out) throws IOException {
    	// Each field is prefixed with tag byte 16, the same value readFields passes to readFieldStatus.
    	_out.write(16);
        BinaryCodec.writeInt(_out, guildShopXP);        
        _out.write(16);
        // Each map is written as its size, then a key column, then a value column, in the order
        // mapToLists extracts them; readFields reads them back in the same order.
        int boothData1N = boothData.size();
        BinaryCodec.writeInt(_out, boothData1N);
        ArrayList<ShopCategory> boothData1x0 = new ArrayList<ShopCategory>(boothData1N);
        ArrayList<GuildShopBoothData> boothData1x1 = new ArrayList<GuildShopBoothData>(boothData1N);
        BinaryCodec.mapToLists(boothData, boothData1x0, boothData1x1);
        BinaryCodec.writeEnumList(_out, boothData1x0);
        GuildShopBoothData.writeList(_out, boothData1x1);
        _out.write(16);
        int l1N = lifetimeGuildXP.size();
        BinaryCodec.writeInt(_out, l1N);
        ArrayList<Long> l1x0 = new ArrayList<Long>(l1N);
        ArrayList<Long> l1x1 = new ArrayList<Long>(l1N);
        BinaryCodec.mapToLists(lifetimeGuildXP, l1x0, l1x1);
        BinaryCodec.writeLongList(_out, l1x0);
        BinaryCodec.writeLongList(_out, l1x1);
    }
    @Override
    public final void writeTagged(LengthPrefixedOutputStream stream) throws IOException {
        // In the marker layout an int 0x2A opens each of the three groups, matching the checks in
        // readFrom. Booth entries follow in the map's iteration order.
        BinaryCodec.writeInt(stream, 0x2A);
        BinaryCodec.writeInt(stream, guildShopXP);
        BinaryCodec.writeInt(stream, 0x2A);
        BinaryCodec.writeInt(stream, boothData.size()); 
        for(Map.Entry<ShopCategory, GuildShopBoothData> value: boothData.entrySet()) {                            
            // The ordinal written here is the index that readFrom bounds-checks against
            // ShopCategory.getValues().
            BinaryCodec.writeInt(stream, value.getKey().ordinal());
            value.getValue().writeTagged(stream);
        }        
        BinaryCodec.writeInt(stream, 0x2A);
        BinaryCodec.writeInt(stream, lifetimeGuildXP.size()); 
        for(Map.Entry<Long, Long> value: lifetimeGuildXP.entrySet()) {                            
            BinaryCodec.writeLong(stream, value.getKey());
            BinaryCodec.writeLong(stream, value.getValue());
        }        
    }    
    @Override
    public final String toString() {
        String guildShopXP1 = "guildShopXP=" + guildShopXP;
        String boothData1 = ", boothData=" + boothData;
        String l1 = ", lifetimeGuildXP=" + lifetimeGuildXP;
        return "GuildShopData [" + guildShopXP1 + boothData1 + l1 + "]";
    }
	
}
