/*
 * Encodes and decodes a message holding a list of opponents, a list of members, a difficulty, an
 * ended flag, a start time and a list of log entries. The stream constructor inspects the first
 * byte. An empty stream gives V1 with default values, 42 followed by three zero bytes selects the
 * marker-separated legacy layout in readLegacyFields, 43 selects the status-tagged layout in
 * readFields, and any other byte throws. For output, writeFields puts byte 16 before each field
 * and wraps list blocks in length prefixes, while writeTagged puts an int 42 before every field.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final
class CryptExtraMessage
extends Message { 
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each field keeps its initial value when the stream ends before it or its status is not
	 * PRESENT: empty lists, difficulty 2, ended false and a start time of epoch millisecond 0.
	 */
	private List<CryptOpponentData> opponents = new ArrayList<CryptOpponentData>(0);
	private List<CryptMemberData> members = new ArrayList<CryptMemberData>(0);
	private int difficulty = 2;
	private boolean ended = false;
	private Date startTime = new Date(0L);
	private List<CryptLogExtra> log = new ArrayList<CryptLogExtra>(0);
	
	public CryptExtraMessage(){
		super("CryptExtra1");
	}
	
	public CryptExtraMessage(MarkableInputStream in) throws IOException{
		super("CryptExtra1", in); 
		// Nothing follows the name read by the superclass, so the message is V1 with every
		// default.
		if(in.available()==0){
			this.setVersion(ProtocolVersion.V1);
		}else{
			int fieldCode = in.read();
			switch(fieldCode){
				// legacy format: marker 42 followed by three zero bytes
				case 42: {
					boolean breaking_fieldLoop = false;
					// Each read overwrites fieldCode, and the first non-zero byte sets the flag so
					// the later checks read nothing more. In that case the constructor returns
					// with no fields read and no version set.
					if ((!breaking_fieldLoop) && ((fieldCode = in.read()) != 0)) {
						breaking_fieldLoop = true;
					}
					if ((!breaking_fieldLoop) && ((fieldCode = in.read()) != 0)) {
						breaking_fieldLoop = true;
					}
					if ((!breaking_fieldLoop) && ((fieldCode = in.read()) != 0)) {
						breaking_fieldLoop = true;
					}
					if(!breaking_fieldLoop){
						this.setVersion(ProtocolVersion.V1);
						this.readLegacyFields(in, true);
					}				
				} break;
				case 43: {					
					// A false result is not checked here, so fields read before an INVALID status
					// keep their values and the rest stay at defaults.
					parseFields(in);
				} break;
				default: {
					// The unknown first byte is put in the message, e.g. 44 gives "...version
					// '44'".
					throw new RuntimeException((new StringBuilder()).append("Incompatable grunt version '").append(fieldCode).append("'").toString());
				}
			}
		}	
	}

	@Override
	protected final boolean readFields(MarkableInputStream in, Message parent) throws IOException {
		// Each of the six blocks runs only while bytes remain, so a short stream leaves later
		// fields at defaults. PRESENT reads the value, INVALID aborts with false, and any other
		// status skips the field without reading it.
		if (in.available() != 0) {
			switch (parent.readFieldStatus(16, in)) {
				case PRESENT: {
					// After the list parses, the stream is reset to this mark, which returns the
					// position to just before the count.
					in.setMark();
					int count = BinaryCodec.readInt((InputStream) in);
					if (!CryptOpponentData.parseList(in, parent, (ArrayList) this.opponents, count)) {
						return false;
					}
					in.resetToMark();
					break;
				}
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (in.available() != 0) {
			switch (parent.readFieldStatus(16, in)) {
				case PRESENT: {
					in.setMark();
					int count = BinaryCodec.readInt((InputStream) in);
					if (!CryptMemberData.readList(in, parent, (ArrayList) this.members, count)) {
						return false;
					}
					in.resetToMark();
					break;
				}
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (in.available() != 0) {
			switch (parent.readFieldStatus(16, in)) {
				case PRESENT:
					this.difficulty = BinaryCodec.readInt((InputStream) in);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (in.available() != 0) {
			switch (parent.readFieldStatus(16, in)) {
				case PRESENT:
					this.ended = BinaryCodec.readBoolean(in);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (in.available() != 0) {
			switch (parent.readFieldStatus(16, in)) {
				case PRESENT:
					// The long is taken as milliseconds since the epoch.
					this.startTime = new Date(BinaryCodec.readLong((InputStream) in));
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (in.available() != 0) {
			switch (parent.readFieldStatus(16, in)) {
				case PRESENT: {
					in.setMark();
					int count = BinaryCodec.readInt((InputStream) in);
					if (!CryptLogExtra.parseList(in, parent, (ArrayList) this.log, count)) {
						return false;
					}
					in.resetToMark();
					break;
				}
				case INVALID:
					return false;
				default:
					break;
			}
		}
		return true;
	}	
	
	private boolean parseFields(MarkableInputStream in) throws IOException {
		// Passing this message as the parent makes it read its own field statuses.
		return readFields(in, this);
	}

	// Each field after the first is preceded by a 42 marker; reading stops at the first missing one.
	private void readLegacyFields(MarkableInputStream in, boolean legacy) throws IOException { 
		// Opponents come first with no marker, and the list is replaced even for a count of 0. A
		// count of zero or less leaves it empty.
		int opponentCount = BinaryCodec.readInt((InputStream)in);
		this.opponents = new ArrayList<CryptOpponentData>();
		for(int i=0; i<opponentCount; i++){
			CryptOpponentData opponent = new CryptOpponentData();
			opponent.readFrom(in, false);
			this.opponents.add(opponent);
		}
		// The marker int is consumed even when it is not 42; in that case this field and all later
		// ones keep their defaults.
		if (in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
			int memberCount = BinaryCodec.readInt((InputStream)in);
			this.members = new ArrayList<CryptMemberData>();
			for(int i=0; i<memberCount; i++){
				CryptMemberData member = new CryptMemberData();
				member.mergeFrom(in, false);
				this.members.add(member);
			}
			if (in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
				this.difficulty = BinaryCodec.readInt((InputStream) in);
				if (in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
					this.ended = BinaryCodec.readBoolean(in);
					if (in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
						this.startTime = new Date(BinaryCodec.readLong((InputStream) in));
						if (in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
							int logCount = BinaryCodec.readInt((InputStream)in);
							this.log = new ArrayList<CryptLogExtra>();
							for(int i=0; i<logCount; i++){
								CryptLogExtra entry = new CryptLogExtra();
								entry.parseFrom(in, false);
								this.log.add(entry);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		// The opponents block is wrapped in a length prefix opened here and closed by the second
		// of the two endLengthPrefix calls below.
		out.write(16);
		out.beginLengthPrefix();
		BinaryCodec.writeInt(out, opponents.size());
		// Opponents are written column by column: for two opponents the output is the count 2,
		// then 16 and both skullCounts, then 16 and both ranks, then the lineup block.
		ArrayList arr2 = BinaryCodec.toArrayList(opponents);
		int subsize = arr2.size();
		
		out.write(16);
		for(int i=0; i<subsize; i++){
			CryptOpponentData sentCOD = (CryptOpponentData)arr2.get(i);
			BinaryCodec.writeInt(out, sentCOD.skullCount);
		}
		
		out.write(16);
		for(int i=0; i<subsize; i++){
			CryptOpponentData sentCOD = (CryptOpponentData)arr2.get(i);
			BinaryCodec.writeInt(out, sentCOD.rank);
		}		
		
		// lineups of all opponents are flattened into one list, each preceded by its count
		out.write(16);
		// All the per-opponent counts are written before any lineup, so opponents with 2 and 3
		// lineups give 2, 3 and then five lineups in a single writeList call.
		out.beginLengthPrefix();
		ArrayList fixedLineupsList = new ArrayList();
		for(int i=0; i<subsize; i++){
			CryptOpponentData sentCOD = (CryptOpponentData)arr2.get(i);
			ArrayList arr6 = BinaryCodec.toArrayList(sentCOD.lineups);
			BinaryCodec.writeInt(out, arr6.size());
			fixedLineupsList.addAll(arr6);
		}
		LineupData.writeList(out, fixedLineupsList);
		// The inner prefix must close before the outer opponents prefix, matching the order in
		// which they were opened.
		out.endLengthPrefix();
		out.endLengthPrefix();
		
		out.write(16);
		// Members get their own length prefix, holding the count followed by the entries.
		out.beginLengthPrefix();
		BinaryCodec.writeInt(out, members.size());
		ArrayList arr2playersInMyDungeon = BinaryCodec.toArrayList(members);
		CryptMemberData.writeList(out, arr2playersInMyDungeon);
		out.endLengthPrefix();
		
		out.write(16);
		BinaryCodec.writeInt(out, difficulty);
		out.write(16);
		BinaryCodec.writeBoolean(out, ended);
		out.write(16);
		BinaryCodec.writeLong(out, startTime.getTime());
		out.write(16);
		// The log, like the members, is its own length-prefixed block holding a count and then the
		// entries.
		out.beginLengthPrefix();
		BinaryCodec.writeInt(out, log.size());
		CryptLogExtra.writeList(out, BinaryCodec.toArrayList(this.log));
		out.endLengthPrefix();
	}

	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		// Every field, the first included, follows an int 42, and each list is written as its size
		// followed by each entry's writeTagged output.
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, opponents.size());
		for (CryptOpponentData opponent: opponents) {
			opponent.writeTagged(out);
		}
		
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, members.size());
		for (CryptMemberData member: members) {
			member.writeTagged(out);
		}
		
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, difficulty);
		
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeBoolean(out, ended);
		
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeLong(out, startTime.getTime());
		
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, log.size());
		for (CryptLogExtra entry: log) {
			entry.writeTagged(out);
		}	
	}
	@Override
	public final String toString() {
		String opponentsStr = "opponents=" + this.opponents;
		String membersStr = ", members=" + this.members;
		String difficultyStr = ", difficulty=" + this.difficulty;
		String endedStr = ", ended=" + this.ended;
		String starttime = ", startTime=" + this.startTime;
		String logStr = ", log=" + this.log;
		return "CryptExtra [" + opponentsStr + membersStr + difficultyStr
				+ endedStr + starttime + logStr + "]";
	}
	
	
}
