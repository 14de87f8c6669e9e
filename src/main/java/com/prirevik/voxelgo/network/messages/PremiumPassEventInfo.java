/*
 * Models an event with an id, three strings and a list of PremiumPassRewards, encoded either with
 * marker 42 before each field or with tag byte 16 before each field. The static readList decodes
 * many events in column order: one status, then that field for every event, before moving to the
 * next field. Rewards for all events are read together. readList first builds empty
 * PremiumPassRewards objects per event from each event's count, then hands the combined list to
 * PremiumPassRewards.readItems, which fills the shared objects in place.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PremiumPassEventInfo extends Message {

	private static final long serialVersionUID = 1L;

	public long eventID = 0L;

	public String eventTitle = "";

	public String eventDescription = "";

	public String eventIcon = "";

	/**
	 * readFields and readList add to this list in place, but readBody replaces it with a new one.
	 */
	public List<PremiumPassRewards> rewards = new ArrayList<PremiumPassRewards>(0);

	public PremiumPassEventInfo() {
		super("PremiumPassEventInfo1");
	}

	private boolean readSelf(MarkableInputStream input) throws IOException {
		return readFields(input, this);
	}

	/**
	 * Caps a count at the bytes still available and rejects negatives, so a corrupt count fails
	 * before any capacity is reserved.
	 */
	private static boolean isValidCount(int count, MarkableInputStream input) throws IOException {
		return count >= 0 && count <= input.available();
	}

	protected final boolean readFields(MarkableInputStream input, Message msg) throws IOException {
		// If input ends before a field, that field and every later one keep their defaults and the
		// read still reports success. A status outside the two handled cases skips the field
		// without reading its value.
		if (input.available() == 0)
			return true;
		switch (msg.readFieldStatus(16, input)) {
		case PRESENT: // '\001'
			eventID = BinaryCodec.readLong(input);
			break;

		case INVALID: // '\002'
			return false;
		}
		if (input.available() == 0)
			return true;
		switch (msg.readFieldStatus(16, input)) {
		case PRESENT: // '\001'
			eventTitle = BinaryCodec.readString(input);
			break;

		case INVALID: // '\002'
			return false;
		}
		if (input.available() == 0)
			return true;
		switch (msg.readFieldStatus(16, input)) {
		case PRESENT: // '\001'
			eventDescription = BinaryCodec.readString(input);
			break;

		case INVALID: // '\002'
			return false;
		}
		if (input.available() == 0)
			return true;
		switch (msg.readFieldStatus(16, input)) {
		case PRESENT: // '\001'
			eventIcon = BinaryCodec.readString(input);
			break;

		case INVALID: // '\002'
			return false;
		}
		if (input.available() == 0)
			return true;
		switch (msg.readFieldStatus(16, input)) {
		case PRESENT: // '\001'
			// The rewards count comes before the columns that PremiumPassRewards.writeItems emits
			// inside the length prefix of writeFields. readList validates this count against the
			// remaining bytes.
			input.setMark();
			int count = BinaryCodec.readInt(input);
			if (!PremiumPassRewards.readList(input, msg, (ArrayList<PremiumPassRewards>) rewards, count))
				return false;
			input.resetToMark();
			break;

		case INVALID: // '\002'
			return false;
		}
		return true;
	}

	/**
	 * Appends count new events and then reads each field as one column. For example, with count 2
	 * a PRESENT status is followed by two longs, one per event in list order. size is taken after
	 * appending, so any events already in the list also receive values from each column.
	 */
	final static boolean readList(MarkableInputStream input, Message msg, ArrayList<PremiumPassEventInfo> list, int count) throws IOException {
		if (!isValidCount(count, input))
			return false;
		list.ensureCapacity(count);
		for (int i = 0; i < count; i++)
			list.add(new PremiumPassEventInfo());

		int size = list.size();
		if (input.available() == 0)
			return true;
		switch (msg.readFieldStatus(16, input)) {
		case PRESENT: // '\001'
			for (int j = 0; j < size; j++)
				list.get(j).eventID = BinaryCodec.readLong(input);

			break;

		case INVALID: // '\002'
			return false;
		}
		if (input.available() == 0)
			return true;
		switch (msg.readFieldStatus(16, input)) {
		case PRESENT: // '\001'
			for (int j = 0; j < size; j++)
				list.get(j).eventTitle = BinaryCodec.readString(input);

			break;

		case INVALID: // '\002'
			return false;
		}
		if (input.available() == 0)
			return true;
		switch (msg.readFieldStatus(16, input)) {
		case PRESENT: // '\001'
			for (int j = 0; j < size; j++)
				list.get(j).eventDescription = BinaryCodec.readString(input);

			break;

		case INVALID: // '\002'
			return false;
		}
		if (input.available() == 0)
			return true;
		switch (msg.readFieldStatus(16, input)) {
		case PRESENT: // '\001'
			for (int j = 0; j < size; j++)
				list.get(j).eventIcon = BinaryCodec.readString(input);

			break;

		case INVALID: // '\002'
			return false;
		}
		if (input.available() == 0)
			return true;
		switch (msg.readFieldStatus(16, input)) {
		case PRESENT: // '\001'
			// Each event's reward count is read first. Counts of 2 and 1 create three empty
			// PremiumPassRewards: the first two go into event 0's list and the third into event
			// 1's list. All three are also added to allRewards.
			input.setMark();
			ArrayList<PremiumPassRewards> allRewards = new ArrayList<PremiumPassRewards>();
			for (int j = 0; j < size; j++) {
				int count2 = BinaryCodec.readInt(input);
				// The check uses the running total, not just this event's count. With 2 rewards
				// already queued and count2 equal to 1, the total of 3 must not exceed
				// available().
				if (count2 < 0 || !isValidCount(allRewards.size() + count2, input))
					return false;
				ArrayList<PremiumPassRewards> eventRewards = (ArrayList<PremiumPassRewards>) list.get(j).rewards;
				eventRewards.ensureCapacity(count2);
				allRewards.ensureCapacity(allRewards.size() + count2);
				for (int k = 0; k < count2; k++) {
					PremiumPassRewards premiumpassrewards = new PremiumPassRewards();
					eventRewards.add(premiumpassrewards);
					allRewards.add(premiumpassrewards);
				}

			}

			// The objects in allRewards are the same ones held in each event's rewards list, so
			// this single pass fills every event's rewards.
			PremiumPassRewards.readItems(input, msg, allRewards);
			input.resetToMark();
			break;

		case INVALID: // '\002'
			return false;
		}
		return true;
	}

	public final void readBody(MarkableInputStream input, boolean flag) throws IOException {
		// flag false requires a leading 42 marker. The constructor passes true after it has itself
		// read '*' and three zero bytes.
		if (!flag && (input.available() == 0 || BinaryCodec.readInt(input) != 42))
			return;
		eventID = BinaryCodec.readLong(input);
		// Each later field needs both remaining input and a 42 marker. Otherwise reading stops and
		// the rest keep their current values.
		if (input.available() == 0)
			return;
		if (BinaryCodec.readInt(input) != 42)
			return;
		eventTitle = BinaryCodec.readString(input);
		if (input.available() == 0)
			return;
		if (BinaryCodec.readInt(input) != 42)
			return;
		eventDescription = BinaryCodec.readString(input);
		if (input.available() == 0)
			return;
		if (BinaryCodec.readInt(input) != 42)
			return;
		eventIcon = BinaryCodec.readString(input);
		if (input.available() == 0)
			return;
		if (BinaryCodec.readInt(input) != 42)
			return;
		int i = BinaryCodec.readInt(input);
		// Unlike readFields, a negative or oversized count here throws an IOException instead of
		// returning false.
		if (!isValidCount(i, input))
			throw new IOException("Invalid element count " + i);
		rewards = new ArrayList<PremiumPassRewards>(i);
		for (int j = 0; j < i; j++) {
			PremiumPassRewards premiumpassrewards = new PremiumPassRewards();
			// Each nested reward checks its own leading 42, matching the one that its writeTagged
			// emits.
			premiumpassrewards.readBody(input, false);
			rewards.add(premiumpassrewards);
		}

	}

	public final void writeTagged(LengthPrefixedOutputStream output) throws IOException {
		BinaryCodec.writeInt(output, 42);
		BinaryCodec.writeLong(output, eventID);
		BinaryCodec.writeInt(output, 42);
		BinaryCodec.writeString(output, eventTitle);
		BinaryCodec.writeInt(output, 42);
		BinaryCodec.writeString(output, eventDescription);
		BinaryCodec.writeInt(output, 42);
		BinaryCodec.writeString(output, eventIcon);
		BinaryCodec.writeInt(output, 42);
		BinaryCodec.writeInt(output, rewards.size());
		for (PremiumPassRewards premiumpassrewards : rewards)
			premiumpassrewards.writeTagged(output);

	}

	public final void writeFields(LengthPrefixedOutputStream output) throws IOException {
		// Field order and tag byte 16 must match readFields. The rewards count and the
		// PremiumPassRewards.writeItems columns share one length prefix, which readFields reads
		// back as a count and then readList.
		output.write(16);
		BinaryCodec.writeLong(output, eventID);
		output.write(16);
		BinaryCodec.writeString(output, eventTitle);
		output.write(16);
		BinaryCodec.writeString(output, eventDescription);
		output.write(16);
		BinaryCodec.writeString(output, eventIcon);
		output.write(16);
		output.beginLengthPrefix();
		BinaryCodec.writeInt(output, rewards.size());
		PremiumPassRewards.writeItems(output, BinaryCodec.toArrayList(rewards));
		output.endLengthPrefix();
	}

	public final String toString() {
		String s = (new StringBuilder()).append("eventID=").append(eventID).toString();
		String s1 = (new StringBuilder()).append(", eventTitle=").append(eventTitle).toString();
		String s2 = (new StringBuilder()).append(", eventDescription=").append(eventDescription).toString();
		String s3 = (new StringBuilder()).append(", eventIcon=").append(eventIcon).toString();
		String s4 = (new StringBuilder()).append(", rewards=").append(rewards).toString();
		return (new StringBuilder()).append("PremiumPassEventInfo [").append(s).append(s1).append(s2).append(s3).append(s4).append("]").toString();
	}

	public PremiumPassEventInfo(MarkableInputStream input) throws IOException {
		super("PremiumPassEventInfo1", input);
		if (input.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		// '*' plus three zero bytes selects the tagged body and '+' selects the field-status body.
		// Any other byte throws with its numeric value in the message.
		int version = input.read();
		switch (version) {
		case '*':
			do {
				if (input.read() != 0)
					break;
				if (input.read() != 0)
					break;
				if (input.read() != 0)
					break;
				setVersion(ProtocolVersion.V1);
				readBody(input, true);
				break;
			} while (true);
			break;

		case '+':
			readSelf(input);
			break;

		default:
			throw new RuntimeException((new StringBuilder()).append("Incompatable grunt version '").append(version).append("'").toString());
		}
	}

}
