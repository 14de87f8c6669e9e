/*
 * Encodes and decodes a map from long keys to FactionEventData in two wire layouts. The
 * stream-reading constructor looks at the first byte to choose between field-tagged parsing in
 * readFields and the legacy V1 layout in readFactionEvents. writeFields emits a field tag, a
 * count, the key list and a length-prefixed value list, while writeTagged writes a marker, a count
 * and interleaved key/value pairs.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AllFactionEventData extends Message {
	private static final long serialVersionUID = 1L;

	/**
	 * readFields adds entries to this map, while readFactionEvents replaces it with a new map
	 * sized from the stream.
	 */
	public Map<Long, FactionEventData> factionEvents;

	public AllFactionEventData() {
		super("AllFactionEventData1");
		factionEvents = new HashMap<Long, FactionEventData>(0);
	}

	public AllFactionEventData(MarkableInputStream in) throws IOException {
		super("AllFactionEventData1", in);
		factionEvents = new HashMap<Long, FactionEventData>(0);
		// An empty stream is not an error; it yields a V1 message with an empty map.
		if (in.available() == 0) {
			setVersion(ProtocolVersion.V1);
		} else {
		  int firstByte = in.read();
		  // 43 starts the field-tagged format, 42 followed by three zero bytes the legacy V1 layout
		  switch (firstByte) {
		  case 43: readFields(in, this);
		    break;
		  case 42:
		    if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
		      setVersion(ProtocolVersion.V1);
		      readFactionEvents(in, true);
		    }
		    break;
		  default: throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
		  }
		}
	}

	@Override
  protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
		if (in.available() != 0) {
			// Tag 16 matches the first byte written by writeFields; if the field is absent the map
			// stays empty, and INVALID stops reading with false.
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT: 
			  int keysLength = BinaryCodec.readInt(in);
			  ArrayList<Long> keys = new ArrayList<Long>(initialCapacity(in, keysLength));
			  BinaryCodec.readLongList(in, keysLength, keys);
			  // The value count is taken from the key count because writeFields builds both lists
			  // from the same map.
			  int valuesLength = keysLength;
			  ArrayList<FactionEventData> values = new ArrayList<FactionEventData>(initialCapacity(in, valuesLength));
			  if (!FactionEventData.readEventList(in, msg, values, valuesLength)) return false;
			  BinaryCodec.putAllFromLists(factionEvents, keys, values, 0, keysLength);
			  break;
			case INVALID: return false;
			}
		}
		return true;
	}

	public final void readFactionEvents(MarkableInputStream in, boolean force) throws IOException {
		// With force set, the constructor has already consumed the marker bytes; otherwise an int
		// marker 42 must come first, and a mismatch or an empty stream leaves the map unchanged.
		if (force || (in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
	    int length = BinaryCodec.readInt(in);
	    factionEvents = new HashMap<Long, FactionEventData>(initialCapacity(in, length));
	    for (int i = 0; i < length; ++i) {
	      Long key = BinaryCodec.readLong(in);
	      FactionEventData value = new FactionEventData();
	      value.readNested(in, false);
	      factionEvents.put(key, value);
	    }
	  }
	}

	/**
	 * Clamps the declared length to the bytes left so that negative or huge counts do not
	 * over-allocate, for example length 1000 with 40 bytes available gives 40, and length -5 gives
	 * 0.
	 */
	private static int initialCapacity(MarkableInputStream in, int length) throws IOException {
		return Math.max(0, Math.min(length, in.available()));
	}

	@Override
  public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
    // The write order of tag, count, keys, then length-prefixed values is the order readFields
    // reads back.
    int length = factionEvents.size();
    BinaryCodec.writeInt(out, length);
    ArrayList<Long> keys = new ArrayList<Long>(length);
    ArrayList<FactionEventData> values = new ArrayList<FactionEventData>(length);
    BinaryCodec.mapToLists(factionEvents, keys, values);
    BinaryCodec.writeLongList(out, keys);
    out.beginLengthPrefix();
    FactionEventData.writeEventList(out, values);
    out.endLengthPrefix();
	}

	@Override
  public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
    // The layout is the one readFactionEvents reads when force is false: marker, count, then each
    // key followed by its value.
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, factionEvents.size());
    for (Map.Entry<Long, FactionEventData> eventsEntry : factionEvents.entrySet()) {
      BinaryCodec.writeLong(out, eventsEntry.getKey().longValue());
      eventsEntry.getValue().writeTagged(out);
    }
	}

	@Override
  public String toString() {
		String fieldStrings = "";
		fieldStrings += "factionEvents=" + factionEvents;
		return "AllFactionEventData [" + fieldStrings + "]";
	}
}
