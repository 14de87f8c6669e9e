/*
 * Holds a friend ID, the other user's BasicUserInfo, a FriendStatus, two user IDs, a request text
 * and a status-change time, and converts them to and from the wire. Single records use two
 * layouts. readFields and writeFields put a 16 marker byte before each field, while readFrom and
 * writeTagged put a 0x2a int tag before each value. parseList and writeList handle many records
 * column by column: each field appears once, followed by its value for every record in list order.
 * Every reader fills fields in declaration order and leaves a field unchanged when its data is
 * absent.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

public final class Friend extends Message
{
	private static final long serialVersionUID = 1L;
	// Fields
	public long friendID = 0L;
	/**
	 * Starts as an empty BasicUserInfo rather than null, because readFields and parseList decode
	 * into this existing object and writeFields calls writeNested on it.
	 */
	public BasicUserInfo otherUserInfo = new BasicUserInfo();
	public FriendStatus status = FriendStatus.NOT_FRIENDS;
	public long userID1 = 0L;
	public long userID2 = 0L;
	public String requestMessage = "";
	/**
	 * Defaults to the epoch; on the wire it travels as the millisecond long from getTime().
	 */
	public Date statusChange = new Date(0L);

	public Friend() {
		super("Friend1");
	}

	public Friend(MarkableInputStream in) throws IOException {
		super("Friend1", in);
		if(in.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		int version = in.read();
		switch(version) {
		case 43:
			readFields(in);
			break;
		case 42:
			if(in.read() != 0) {
				break;
			}
			if(in.read() != 0) {
				break;
			}
			if(in.read() != 0) {
				break;
			}
			setVersion(ProtocolVersion.V1);
			// checkTag is true here, so readFrom reads friendID straight after the four header
			// bytes without looking for a leading 0x2a tag.
			readFrom(in, true);
			break;
		default:
			throw new RuntimeException("Incompatable grunt version '" + version + "'");
		}
	}

	private boolean readFields(MarkableInputStream in) throws IOException {
		return readFields(in, this);
	}

	@Override
	final protected boolean readFields(MarkableInputStream in, Message grunt) throws IOException {
		boolean ret;
		if(in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				friendID = BinaryCodec.readLong((InputStream) in);
				break;
			case INVALID:
				ret = false;
				return ret;
			default:
				break;
			}
		}
		if(in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				// A failed nested read is treated like an INVALID status: the parse ends with
				// false and later fields stay untouched.
				if(!otherUserInfo.readNested(in, grunt)) {
					ret = false;
					return ret;
				}
				break;
			case INVALID:
				ret = false;
				return ret;
			default:
				break;
			}
		}
		if(in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				int v = BinaryCodec.readInt((InputStream) in);
				// Out-of-range ordinals fall back to NOT_FRIENDS. For example, v = 4 equals the
				// length of the four-constant array and gives NOT_FRIENDS instead of an index
				// exception.
				status = v >= 0 && v < FriendStatus.getValues().length ? FriendStatus.getValues()[v] : FriendStatus.NOT_FRIENDS;
				break;
			case INVALID:
				ret = false;
				return ret;
			default:
				break;
			}
		}
		if(in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				userID1 = BinaryCodec.readLong((InputStream) in);
				break;
			case INVALID:
				ret = false;
				return ret;
			default:
				break;
			}
		}
		if(in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				userID2 = BinaryCodec.readLong((InputStream) in);
				break;
			case INVALID:
				ret = false;
				return ret;
			default:
				break;
			}
		}
		if(in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				requestMessage = BinaryCodec.readString(in);
				break;
			case INVALID:
				ret = false;
				return ret;
			default:
				break;
			}
		}
		if(in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				// The long is taken as milliseconds since the epoch, matching
				// statusChange.getTime() on the write side.
				statusChange = new Date(BinaryCodec.readLong((InputStream) in));
				break;
			case INVALID:
				ret = false;
				return ret;
			default:
				break;
			}
		}
		return true;
	}

	/**
	 * Appends count new Friend objects, then fills them from a columnar body where each field has
	 * one status marker followed by its values for all records. It returns false on the first
	 * INVALID status. For count = 2, a present friendID column is the marker, then two longs: the
	 * first for list[0], the second for list[1].
	 */
	static boolean parseList(MarkableInputStream in, Message grunt, ArrayList<Friend> list, int count) throws IOException {
		list.ensureCapacity(count);
		for(int i = 0; i < count; ++i) {
			list.add(new Friend());
		}
		// n2 is the list's size after appending, so entries already in the list before the call
		// are read into as well, and each column holds n2 values.
		final int n2 = list.size();
		boolean ret;
		if(in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				for(int i = 0; i < n2; ++i) {
					list.get(i).friendID = BinaryCodec.readLong((InputStream) in);
				}
				break;
			case INVALID:
				ret = false;
				return ret;
			default:
				break;
			}
		}
		if(in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				// Collects each record's own otherUserInfo object in list order, so
				// BasicUserInfo.readList receives the same objects the records hold.
				final ArrayList<BasicUserInfo> arrayList = new ArrayList<BasicUserInfo>(n2);
				for(int k = 0; k < n2; ++k) {
					arrayList.add(list.get(k).otherUserInfo);
				}
				BasicUserInfo.readList(in, grunt, arrayList);
				break;
			case INVALID:
				ret = false;
				return ret;
			default:
				break;
			}
		}
		if(in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				for(int i = 0; i < n2; ++i) {
					int n4 = BinaryCodec.readInt((InputStream) in);
					(list.get(i)).status = n4 >= 0 && n4 < FriendStatus.getValues().length ? FriendStatus.getValues()[n4] : FriendStatus.NOT_FRIENDS;
				}
				break;
			case INVALID:
				ret = false;
				return ret;
			default:
				break;
			}
		}
		if(in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				for(int i = 0; i < n2; ++i) {
					list.get(i).userID1 = BinaryCodec.readLong((InputStream) in);
				}
				break;
			case INVALID:
				ret = false;
				return ret;
			default:
				break;
			}
		}
		if(in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				for(int i = 0; i < n2; ++i) {
					list.get(i).userID2 = BinaryCodec.readLong((InputStream) in);
				}
				break;
			case INVALID:
				ret = false;
				return ret;
			default:
				break;
			}
		}
		if(in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				for(int i = 0; i < n2; ++i) {
					(list.get(i)).requestMessage = BinaryCodec.readString(in);
				}
				break;
			case INVALID:
				ret = false;
				return ret;
			default:
				break;
			}
		}
		if(in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				for(int i = 0; i < n2; ++i) {
					final long v = BinaryCodec.readLong((InputStream) in);
					(list.get(i)).statusChange = new Date(v);
				}
				break;
			case INVALID:
				ret = false;
				return ret;
			default:
				break;
			}
		}
		return true;
	}

	// When checkTag is true the leading 42 tag is not read.
	final public void readFrom(MarkableInputStream in, boolean checkTag) throws IOException {
		// With checkTag false, one int is consumed, and friendID is read only if that int equals
		// 0x2a. An empty stream or a different int leaves every field as it was.
		if(checkTag || in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 0x2a) {
			friendID = BinaryCodec.readLong((InputStream) in);
			// Each later field needs bytes left and a 0x2a tag. The first missing or wrong tag
			// stops reading, and the fields after it keep their current values. A wrong tag has
			// still been consumed from the stream.
			if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 0x2a) {
				// A fresh BasicUserInfo replaces the current one before parsing, so no values from
				// the previous object carry over.
				otherUserInfo = new BasicUserInfo();
				otherUserInfo.parseFrom(in, false);
				// Returning here is the same early stop as the nested ifs around it: with no tag,
				// status and every field after it are left alone.
				if(in.available() == 0 || BinaryCodec.readInt((InputStream) in) != 0x2a) {
					return;
				}
				int v = BinaryCodec.readInt((InputStream) in);
				status = v >= 0 && v < FriendStatus.getValues().length ? FriendStatus.getValues()[v] : FriendStatus.NOT_FRIENDS;
				if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 0x2a) {
					userID1 = BinaryCodec.readLong((InputStream) in);
					if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 0x2a) {
						userID2 = BinaryCodec.readLong((InputStream) in);
						if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 0x2a) {
							requestMessage = BinaryCodec.readString(in);
							if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 0x2a) {
								statusChange = new Date(BinaryCodec.readLong((InputStream) in));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Writes the columnar layout that parseList reads: for each field, one 16 byte, then that
	 * field from every record in list order. No element count is written, so parseList depends on
	 * its count argument to know how many values each column holds. An empty list still produces
	 * the seven 16 bytes, plus whatever BasicUserInfo.writeList writes for an empty list.
	 */
	static void writeList(LengthPrefixedOutputStream out, ArrayList<Friend> list) throws IOException {
		final int size = list.size();
		out.write(16);
		for(int p = 0; p < size; ++p) {
			BinaryCodec.writeLong(out, list.get(p).friendID);
		}
		out.write(16);
		// Gathers the nested objects so that BasicUserInfo.writeList writes them as one column in
		// the same record order as the other columns.
		ArrayList<BasicUserInfo> list2 = new ArrayList<BasicUserInfo>(size);
		for(int i = 0; i < size; ++i) {
			list2.add((list.get(i)).otherUserInfo);
		}
		BasicUserInfo.writeList(out, list2);
		out.write(16);
		for(int j = 0; j < size; ++j) {
			BinaryCodec.writeInt(out, list.get(j).status.ordinal());
		}
		out.write(16);
		for(int k = 0; k < size; ++k) {
			BinaryCodec.writeLong(out, list.get(k).userID1);
		}
		out.write(16);
		for(int l = 0; l < size; ++l) {
			BinaryCodec.writeLong(out, list.get(l).userID2);
		}
		out.write(16);
		for(int n = 0; n < size; ++n) {
			BinaryCodec.writeString(out, list.get(n).requestMessage);
		}
		out.write(16);
		for(int n2 = 0; n2 < size; ++n2) {
			BinaryCodec.writeLong(out, list.get(n2).statusChange.getTime());
		}
	}

	@Override
	final public void writeFields(LengthPrefixedOutputStream out) throws IOException {
		// The field order here must match readFields, which takes fields purely by position: one
		// marker and one value each.
		out.write(16);
		BinaryCodec.writeLong(out, friendID);
		out.write(16);
		otherUserInfo.writeNested(out);
		out.write(16);
		BinaryCodec.writeInt(out, status.ordinal());
		out.write(16);
		BinaryCodec.writeLong(out, userID1);
		out.write(16);
		BinaryCodec.writeLong(out, userID2);
		out.write(16);
		BinaryCodec.writeString(out, requestMessage);
		out.write(16);
		BinaryCodec.writeLong(out, statusChange.getTime());
	}

	@Override
	final public void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		// Each value is preceded by a 0x2a int, the tag readFrom checks before each field. The
		// first one is the tag readFrom skips reading when checkTag is true.
		BinaryCodec.writeInt(out, 0x2a);
		BinaryCodec.writeLong(out, friendID);
		BinaryCodec.writeInt(out, 0x2a);
		otherUserInfo.writeTagged(out);
		BinaryCodec.writeInt(out, 0x2a);
		BinaryCodec.writeInt(out, status.ordinal());
		BinaryCodec.writeInt(out, 0x2a);
		BinaryCodec.writeLong(out, userID1);
		BinaryCodec.writeInt(out, 0x2a);
		BinaryCodec.writeLong(out, userID2);
		BinaryCodec.writeInt(out, 0x2a);
		BinaryCodec.writeString(out, requestMessage);
		BinaryCodec.writeInt(out, 0x2a);
		BinaryCodec.writeLong(out, statusChange.getTime());
	}

	@Override
	public final String toString() {
		StringBuilder r = new StringBuilder();
		r.append("Friend").append(" [");
		r.append("friendID").append('=').append(friendID); r.append(", ");
		r.append("otherUserInfo").append('=').append(otherUserInfo); r.append(", ");
		r.append("status").append('=').append(status); r.append(", ");
		r.append("userID1").append('=').append(userID1); r.append(", ");
		r.append("userID2").append('=').append(userID2); r.append(", ");
		r.append("requestMessage").append('=').append(requestMessage); r.append(", ");
		r.append("statusChange").append('=').append(statusChange);
		r.append(']');
		return r.toString();
	}
}
