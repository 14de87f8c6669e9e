/*
 * Encodes and decodes the battle arena response: the defending user, a hero list, an arena tier
 * and a faction event ID. The stream constructor selects the field layout (readFields) or the
 * tagged layout (readLegacy) from the first bytes, and writeFields and writeTagged produce those
 * layouts in the same field order. Heroes are handed to the HeroData list and tagged helpers, and
 * the tier travels as an index into ArenaTier.getTiers().
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Battle arena response
 */
public class StartBattleArenaResponse extends Message {
	
	private static final long serialVersionUID = 1L;
	
	public long defendingUserID = (long) 0;
	public List<HeroData> heroes = new ArrayList<>(0);
	/**
	 * Sent as ordinal() and read back by index into getTiers(), so both must list the tiers in the
	 * same order for a tier to survive a round trip.
	 */
	public ArenaTier tier = ArenaTier.DEFAULT;
	public long defenderFactionEventID = (long) 0;
	
	public StartBattleArenaResponse() {
		super("StartBattleArenaResponse1");
	}
	
	/**
	 * The header bytes choose the reader as in the other messages: an empty stream gives V1
	 * defaults, 42 and three zeros go to readLegacy, 43 goes to readFields, and anything else
	 * throws.
	 */
	public StartBattleArenaResponse(MarkableInputStream str) throws IOException {
		super("StartBattleArenaResponse1", str);
		if (str.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
			return;
		}
		int version;
		version = str.read();
		if (version == (int)42) {
			if ((str.read() != 0) || (str.read() != 0) || (str.read() != 0)) {
				return;
			}
			else {
				this.setVersion(ProtocolVersion.V1);
				readLegacy(str, true);
				return;
			}
					
		}
		else if (version != (int)43) {
			throw new RuntimeException("Incompatable grunt version '" + version +
					"'");
		}
		this.readFields(str, this);
	}
	
	/**
	 * Reads four optional fields in order; INVALID on any field returns false, and so does a
	 * failing HeroData.readList.
	 */
	@Override
	protected final boolean readFields(MarkableInputStream str, Message message) throws IOException {
		
		if (str.available() != 0) {
			switch (message.readFieldStatus(16, str)) {
			case PRESENT:
				this.defendingUserID = BinaryCodec.readLong(str);
				break;
			case INVALID:
				return false;
			default:
				break;
			}
		} 
		if (str.available() != 0) {
			switch (message.readFieldStatus(16, str)) {
			case PRESENT:
				int grunt$arrLen;
				// The hero list sits in its own block; if readList fails, false is returned before
				// resetToMark.
				str.setMark();
				grunt$arrLen = BinaryCodec.readInt(str);
				// The count read here is passed, together with the existing heroes list, to
				// readList; the cast needs heroes to be an ArrayList.
				if (!HeroData.readList(str, message, (ArrayList<HeroData>) this.heroes, grunt$arrLen)) {
					return false;
				}
				str.resetToMark();
				
				break;
			case INVALID:
				return false;
			default:
				break;
			}
		} 
		if (str.available() != 0) {
			switch (message.readFieldStatus(16, str)) {
			case PRESENT:
				int grunt$tempValue_3 = BinaryCodec.readInt(str);
				// An index outside getTiers() becomes ArenaTier.DEFAULT. For example, with three
				// tiers, 2 picks the last one, while 3 or -1 gives DEFAULT.
				this.tier = (grunt$tempValue_3 < 0 ||
						grunt$tempValue_3 >= ArenaTier.getTiers().length) ?
								ArenaTier.DEFAULT :
								ArenaTier.getTiers()[grunt$tempValue_3];
								break;
			case INVALID:
				return false;
			default:
				break;
			}
		} 
		if (str.available() != 0) {
			switch (message.readFieldStatus(16, str)) {
			case PRESENT:
				this.defenderFactionEventID = BinaryCodec.readLong(str);
				break;
			case INVALID:
				return false;
			default:
				break;
			}
		}
		return true;
		
	}
	
	/**
	 * Reads defendingUserID with no marker, then each later field only behind an int 42. The
	 * checks nest, so a missing marker leaves that field and every field after it unchanged. The
	 * hero list is rebuilt from the stream, with each hero read through readTagged.
	 */
	private void readLegacy(MarkableInputStream str, boolean ignoreUnknownFields) throws IOException {
		
		this.defendingUserID = BinaryCodec.readLong(str);
		if (str.available() != 0) if (BinaryCodec.readInt(str) == (int)42) {
			int grunt$arrLength_1 = BinaryCodec.readInt(str);
			this.heroes = new ArrayList<HeroData>(capacityFor(grunt$arrLength_1, str));
			for (int i = 0; i < grunt$arrLength_1; i++) {
				HeroData val_1 = new HeroData();
				val_1.readTagged(str, false);
				this.heroes.add(val_1);
			}
			if (str.available() != 0) if (BinaryCodec.readInt(str) == (int)42) {
				int grunt$tempValue_3 = BinaryCodec.readInt(str);
				this.tier = (grunt$tempValue_3 < 0 ||
						grunt$tempValue_3 >= ArenaTier.getTiers().length) ?
								ArenaTier.DEFAULT :
								ArenaTier.getTiers()[grunt$tempValue_3];
								if (str.available() != 0) if (BinaryCodec.readInt(str) == (int)42) {
									this.defenderFactionEventID = BinaryCodec.readLong(str);
								}}}
		return;
	}
	
	private static int capacityFor(int length, MarkableInputStream str) throws IOException {
		return Math.max(0, Math.min(length, str.available()));
	}
	
	/**
	 * Writes all four fields, each behind a byte 16; the tier goes out as its ordinal.
	 */
	@Override
	public final void writeFields(LengthPrefixedOutputStream str) throws IOException {
		str.write(16);
		BinaryCodec.writeLong(str, this.defendingUserID);
		str.write(16);
		// The block around the heroes count and list must match the setMark and resetToMark in
		// readFields.
		str.beginLengthPrefix();
		BinaryCodec.writeInt(str, this.heroes.size());
		ArrayList<HeroData> valList = BinaryCodec.toArrayList(this.heroes);
		HeroData.writeList(str, valList);
		str.endLengthPrefix();
		str.write(16);
		BinaryCodec.writeInt(str, this.tier.ordinal());
		str.write(16);
		BinaryCodec.writeLong(str, this.defenderFactionEventID);
	}
	
	/**
	 * Writes the tagged layout: an int 42 before each field, and heroes as a count followed by
	 * each hero's own tagged form.
	 */
	@Override
	public final void writeTagged(LengthPrefixedOutputStream str) throws IOException {
		BinaryCodec.writeInt(str, 42);
		BinaryCodec.writeLong(str, this.defendingUserID);
		BinaryCodec.writeInt(str, 42);
		BinaryCodec.writeInt(str, this.heroes.size());
		for (HeroData val_1 : this.heroes) {
			val_1.writeTagged(str);
		}
		BinaryCodec.writeInt(str, 42);
		BinaryCodec.writeInt(str, this.tier.ordinal());
		BinaryCodec.writeInt(str, 42);
		BinaryCodec.writeLong(str, this.defenderFactionEventID);
	}
	
	@Override
	public String toString() {
		String out = "defendingUserID=" + this.defendingUserID;
		out = out + ", " + "heroes=" + this.heroes;
		out = out + ", " + "tier=" + this.tier;
		out = out + ", " + "defenderFactionEventID=" + this.defenderFactionEventID;
		return "StartBattleArenaResponse [" + out + "]";
	}


}
