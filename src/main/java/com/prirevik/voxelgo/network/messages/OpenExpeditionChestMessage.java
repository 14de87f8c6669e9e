/*
 * Carries the reward drops and special-event data for opening an expedition chest, and converts
 * them to and from two binary layouts. The stream constructor picks the layout from the first
 * byte: 42 followed by three zero bytes leads to readBody, 43 leads to readFields, and any other
 * value throws. writeFields writes the byte 16 before each field, as readFields expects;
 * writeTagged writes the int 42 before each field, as readBody expects. Both fields start
 * non-null, so a field absent from the stream leaves a usable empty value.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OpenExpeditionChestMessage extends Message {
	private static final long serialVersionUID = 1L;
	
	public List<RewardDrop> rewardDrops;
	public SpecialEventsUsedMessage specialEvents;
	
	public OpenExpeditionChestMessage() {
		super("OpenExpeditionChest1");
		rewardDrops = new ArrayList<>(0);
		specialEvents = new SpecialEventsUsedMessage();
	}
	
	public OpenExpeditionChestMessage(MarkableInputStream in) throws IOException {
		super("OpenExpeditionChest1", in);
		rewardDrops = new ArrayList<>(0);
		specialEvents = new SpecialEventsUsedMessage();
		// An empty stream is accepted as a message with no fields: it gets version V1 and keeps
		// the defaults set above.
		if(in.available() == 0) {
			setVersion(ProtocolVersion.V1);
		} else {
			int version;
			if((version = in.read()) == 42) {
				// If any of the three bytes after 42 is not zero, for example 42, 0, 7, the
				// constructor returns with the defaults and without setting a version.
				if(in.read() != 0) {
					return;
				}
				if(in.read() != 0) {
					return;
				}
				if(in.read() != 0) {
					return;
				}
				setVersion(ProtocolVersion.V1);
				this.readBody(in, true);
			} else if(version == 43) {
				this.readFields(in, this);
			} else {
				throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
			}
		}
	}
	
	private boolean parseFields(MarkableInputStream in) throws IOException {
		return readFields(in, this);
	}
	
	@Override
	protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
		if(in.available() != 0) {
			FieldStatus result = message.readFieldStatus(16, in);
			if(result == FieldStatus.PRESENT) {
				in.setMark();
				int count = BinaryCodec.readInt(in);
				// The count read just above is passed so mergeNewItems can add that many drops to
				// rewardDrops; on failure the method returns false without calling resetToMark.
				if(!RewardDrop.mergeNewItems(in, message, (ArrayList)this.rewardDrops, count)) {
					return false;
				}
				in.resetToMark();
			} else if(result == FieldStatus.INVALID) {
				return false;
			}
		}
		
		// Each field is read only while bytes remain, so a stream ending after the first field
		// leaves specialEvents at its default; an INVALID status stops the parse with false.
		if(in.available() != 0) {
			FieldStatus result = message.readFieldStatus(16, in);
			if(result == FieldStatus.PRESENT) {
				if(!this.specialEvents.readNested(in, message)) {
					return false;
				}
			} else if(result == FieldStatus.INVALID) {
				return false;
			}
		}
		return true;
	}
	
	private void readBody(MarkableInputStream in, boolean tagged) throws IOException {
		int count = BinaryCodec.readInt(in);
		this.rewardDrops = new ArrayList<>();
		for(int i = 0; i < count; i++) {
			RewardDrop drop = new RewardDrop();
			drop.parseTagged(in, false);
			this.rewardDrops.add(drop);
		}
		// If the stream ends after the drops, specialEvents keeps the instance set by the
		// constructor; a marker other than 42 skips it as well.
		if(in.available() == 0) {
			return;
		}
		if(BinaryCodec.readInt(in) == 42) {
			this.specialEvents = new SpecialEventsUsedMessage();
			this.specialEvents.readFromStream(in, false);
		}
	}
	
	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		out.beginLengthPrefix();
		BinaryCodec.writeInt(out, this.rewardDrops.size());
		RewardDrop.writeItemFields(out, BinaryCodec.toArrayList(this.rewardDrops));
		out.endLengthPrefix();
		out.write(16);
		this.specialEvents.writeNested(out);
	}
	
	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.rewardDrops.size());
		for(RewardDrop drop : this.rewardDrops) {
			drop.writeTagged(out);
		}
		
		BinaryCodec.writeInt(out, 42);
		this.specialEvents.writeTagged(out);
	}
	
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("rewardDrops=");
		builder.append(this.rewardDrops);
		builder.append(", ");
		builder.append("specialEvents=");
		builder.append(this.specialEvents);
		return "OpenExpeditionChest [" + builder.toString() + "]";
	}
}
