/*
 * Describes one guild shop stock entry: an item kind, a resource type, a stock count, a
 * last-update value and a bundle size. A single item uses the same two layouts as the other
 * messages, chosen by the first byte in the stream constructor: marker-separated fields through
 * readFrom and writeTagged, or status-tagged fields through readFields and writeFields. Lists of
 * items use a column layout instead. readList creates default items, and readColumns fills one
 * field across every item before moving to the next, mirroring writeColumns. Both enum fields
 * travel as ordinals, and an out-of-range ordinal decodes to DEFAULT.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public final class GuildShopItem extends Message {
	private static final long serialVersionUID = 1L;
	
	public LootItemKind itemType = LootItemKind.DEFAULT;
	public ResourceType resourceType = ResourceType.DEFAULT;
	public int currentStock = 0;
	/**
	 * Stored and sent as a raw long; this class applies no unit or conversion.
	 */
	public long lastUpdated = 0L;
	public int bundleSize = 0;
	
	public GuildShopItem() {
		super("GuildShopItem1");
	}
	
	public GuildShopItem(MarkableInputStream stream) throws IOException {
		super("GuildShopItem1", stream);
		// An empty body gives a V1 item with every field at its default.
		if(stream.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		int v = stream.read();
		if (v == 0x2A) { // compact layout, followed by three zero bytes
			// If any padding byte is nonzero, construction returns early without setting the
			// version.
			if (stream.read() != 0) return; 
			if (stream.read() != 0) return; 
			if (stream.read() != 0) return; 
			setVersion(ProtocolVersion.V1);
			// Passing true makes readFrom start at the item-kind ordinal, with no marker read
			// first.
			readFrom(stream, true);
		} else if (v == 0x2B) { // tagged field layout
			if (!readFields(stream, this)) return; 
		}
		else {
			throw new RuntimeException("Incompatable grunt version '" + v + "'");
		}
	}
	
	@Override
	 protected final boolean readFields(MarkableInputStream _in,
             Message _target) throws IOException {
		// Fields must be read in the order writeFields writes them. A status other than PRESENT or
		// INVALID leaves the field at its current value, and INVALID returns false immediately.
		if(_in.available() != 0) {
		    switch (_target.readFieldStatus(16, _in)) {
		        case PRESENT:
		        	int itemTypeN = BinaryCodec.readInt(_in);
		        	LootItemKind itemType = null;
		        	// The ordinal indexes cachedValues(). Because writeFields sends ordinal(), a
		        	// value round-trips only if entry n of that array is the constant with ordinal
		        	// n. An ordinal of -1, or one at or past the array length, gives DEFAULT.
		        	if (itemTypeN < 0 | itemTypeN >= LootItemKind.cachedValues().length) 
		        		itemType = LootItemKind.DEFAULT;
		        	else 
		        		itemType = LootItemKind.cachedValues()[itemTypeN];
		        	this.itemType = itemType;
		        	break;
		        case INVALID:
		            return false;
		    }
		}
		if(_in.available() != 0) {
		    switch (_target.readFieldStatus(16, _in)) {
		        case PRESENT:
		        	int resourceTypeN = BinaryCodec.readInt(_in);
		        	// The same bounds rule applies to ResourceType.getAll(): a negative or
		        	// too-large ordinal becomes ResourceType.DEFAULT instead of throwing.
		        	ResourceType resourceType = resourceTypeN < 0 || resourceTypeN >= ResourceType.getAll().length? ResourceType.DEFAULT: ResourceType.getAll()[resourceTypeN];
					this.resourceType = resourceType;
		            break;
		        case INVALID:
		            return false;
		    }
		}
		if(_in.available() != 0) {
		    switch (_target.readFieldStatus(16, _in)) {
		        case PRESENT:
		        	this.currentStock = BinaryCodec.readInt(_in);
		            break;
		        case INVALID:
		            return false;
		    }
		}
		if(_in.available() != 0) {
		    switch (_target.readFieldStatus(16, _in)) {
		        case PRESENT:
		        	this.lastUpdated = BinaryCodec.readLong(_in);
		            break;
		        case INVALID:
		            return false;
		    }
		}
		if(_in.available() != 0) {
		    switch (_target.readFieldStatus(16, _in)) {
		        case PRESENT:
		        	this.bundleSize = BinaryCodec.readInt(_in);
		            break;
		        case INVALID:
		            return false;
		    }
		}
		return true;
	}
    	
	/**
	 * Appends _n default items, then decodes columns into the list. readColumns reads one value
	 * for every element of the whole list, so any items already in _result also consume values
	 * from the stream.
	 */
	static boolean readList(MarkableInputStream _in,
	                                       Message _target,
	                                       ArrayList<GuildShopItem> _result,
	                                       int _n) throws IOException {
        _result.ensureCapacity(_n);
        for (int i = 0; i < _n; i++) {
            _result.add(new GuildShopItem());
        }
        return GuildShopItem.readColumns(_in, _target, _result);
        }

    static boolean readColumns(MarkableInputStream _in,
                                          Message _target,
                                          ArrayList<GuildShopItem> objects) throws IOException {
        // The item count is not on the stream here; each column is expected to hold exactly
        // numItems values.
        int numItems = objects.size();
        if(_in.available() != 0) {
            switch (_target.readFieldStatus(16, _in)) {
                case PRESENT:
                    // For two items, the item-kind column is two ints, read into items 0 and 1
                    // before the resource column starts.
                    for (int i = 0; i < numItems; i++) {
                        int valueN = BinaryCodec.readInt(_in);
                        LootItemKind item = null;
						if (valueN < 0 | valueN >= LootItemKind.cachedValues().length) 
							item = LootItemKind.DEFAULT;
						else 
							item = LootItemKind.cachedValues()[valueN];
						objects.get(i).itemType = item;
                    }
                    break;
                // INVALID on any column returns false, leaving earlier columns filled and later
                // ones at their defaults.
                case INVALID:
                    return false;
                }
        }
        if(_in.available() != 0) {
            switch (_target.readFieldStatus(16, _in)) {
                case PRESENT:
                    for (int i = 0; i < numItems; i++) {
                    	int N = BinaryCodec.readInt(_in);
                    	ResourceType rType = N < 0 || N >= ResourceType.getAll().length ? ResourceType.DEFAULT: ResourceType.getAll()[N];
                    	objects.get(i).resourceType = rType;
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if(_in.available() != 0) {
            switch (_target.readFieldStatus(16, _in)) {
                case PRESENT:
                    for (int i = 0; i < numItems; i++) {
                        int currentStock = BinaryCodec.readInt(_in);
                        objects.get(i).currentStock = currentStock;
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        // This column holds longs, one per item, unlike the int columns around it.
        if(_in.available() != 0) {
            switch (_target.readFieldStatus(16, _in)) {
                case PRESENT:
                    for (int i = 0; i < numItems; i++) {
                        long lastUpdated = BinaryCodec.readLong(_in);
                        objects.get(i).lastUpdated = lastUpdated;
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if(_in.available() != 0) {
            switch (_target.readFieldStatus(16, _in)) {
                case PRESENT:
                    for (int i = 0; i < numItems; i++) {
                        int bundleSize = BinaryCodec.readInt(_in);
                        objects.get(i).bundleSize = bundleSize;
                    }
                    break;
                case INVALID: return false;
            }
        }
        return true;
    }
    public final void readFrom(MarkableInputStream stream, boolean inAType)
    throws IOException {
        // With inAType false, an empty stream or a first int other than 0x2A returns without
        // changes, and that int is still consumed.
        if(!inAType && (stream.available() == 0 || BinaryCodec.readInt(stream) != 0x2A)) {
            return;
        }
        int itemTypeN = BinaryCodec.readInt(stream);
    	LootItemKind iType = null;
    	if (itemTypeN < 0 | itemTypeN >= LootItemKind.cachedValues().length) 
    		iType = LootItemKind.DEFAULT;
    	else 
    		iType = LootItemKind.cachedValues()[itemTypeN];
        itemType = iType;
        // Each later field needs its own 0x2A marker. The nested checks mean one mismatch consumes
        // that int and leaves this field and every later one unchanged.
        if(stream.available() != 0 && BinaryCodec.readInt(stream) == 0x2A) {
        	int N = BinaryCodec.readInt(stream);
        	ResourceType rType = N < 0 || N >= ResourceType.getAll().length ? ResourceType.DEFAULT: ResourceType.getAll()[N];
        	resourceType = rType;
        	if(stream.available() != 0 && BinaryCodec.readInt(stream) == 0x2A) {
        		currentStock = BinaryCodec.readInt(stream);
        		if(stream.available() != 0 && BinaryCodec.readInt(stream) == 0x2A) {
        			lastUpdated = BinaryCodec.readLong(stream);
        			if(stream.available() != 0 && BinaryCodec.readInt(stream) == 0x2A) {
                		bundleSize = BinaryCodec.readInt(stream);
                	}
        		}
        	}
        }
    }
    /**
     * Writes five columns, each as tag 16 followed by one value per item, in the order readColumns
     * reads them. For two items that is 5 tags, 8 ints and 2 longs.
     */
    static void writeColumns(LengthPrefixedOutputStream _out,
                                              ArrayList<GuildShopItem> objects) throws IOException {
        int numItems = objects.size();
        _out.write(16);
        for (int i = 0; i < numItems; i++) {
            int valueN = objects.get(i).itemType.ordinal();
            BinaryCodec.writeInt(_out, valueN);
        }
        _out.write(16);
        for (int i = 0; i < numItems; i++) {
        	int valueN = objects.get(i).resourceType.ordinal();
            BinaryCodec.writeInt(_out, valueN);
        }
        _out.write(16);
        for (int i = 0; i < numItems; i++) {
            int currentStock = objects.get(i).currentStock;
            BinaryCodec.writeInt(_out, currentStock);
        }
        _out.write(16);
        for (int i = 0; i < numItems; i++) {
            long lastUpdated = objects.get(i).lastUpdated;        	
            BinaryCodec.writeLong(_out, lastUpdated);
        }
        _out.write(16);
        for (int i = 0; i < numItems; i++) {
            int bundleSize = objects.get(i).bundleSize;
            BinaryCodec.writeInt(_out, bundleSize);
        }
    }
    
    @Override
    public final void writeFields(LengthPrefixedOutputStream _out) throws IOException {
    	// Writes tag 16 before each field, giving one tag for each of the five status checks in
    	// readFields.
    	_out.write(16);
        BinaryCodec.writeInt(_out, itemType.ordinal());
        _out.write(16);
        BinaryCodec.writeInt(_out, resourceType.ordinal());
        _out.write(16);
        BinaryCodec.writeInt(_out, currentStock);
        _out.write(16);
        BinaryCodec.writeLong(_out, lastUpdated);
        _out.write(16);
        BinaryCodec.writeInt(_out, bundleSize);        
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream stream) throws IOException {
    	 // An int 0x2A precedes every field, the marker readFrom tests for. The first marker is
    	 // not read when readFrom runs with inAType true.
    	 BinaryCodec.writeInt(stream, 0x2A);
         BinaryCodec.writeInt(stream, itemType.ordinal());
         BinaryCodec.writeInt(stream, 0x2A);
         BinaryCodec.writeInt(stream, resourceType.ordinal());
         BinaryCodec.writeInt(stream, 0x2A);
         BinaryCodec.writeInt(stream, currentStock);
         BinaryCodec.writeInt(stream, 0x2A);
         BinaryCodec.writeLong(stream, lastUpdated);
         BinaryCodec.writeInt(stream, 0x2A);
         BinaryCodec.writeInt(stream, bundleSize); 
    }
    
    @Override
    public final String toString() {
    	String iType = "itemType=" + itemType;
    	String rType = ", resourceType=" + resourceType;
    	String stock = ", currentStock=" + currentStock;
    	String updated = ", lastUpdated=" + lastUpdated;
    	String bSize = ", bundleSize=" + bundleSize;
		return "GuildShopItem [" + iType + rType + stock + updated + bSize + "]";
    }
}
