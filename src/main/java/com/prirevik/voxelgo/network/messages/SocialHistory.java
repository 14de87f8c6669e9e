/*
 * Holds a map from ChatChannel to ChatListMessage, a guildOnly flag, a list of PMRoomSummary and a
 * list of Friend, and moves them to and from a byte stream. The stream constructor reads one codec
 * byte and picks a layout. With 0x2a, the legacy layout is read by readFields(_binIn, true), and
 * every field after the map follows a 0x2a tag. With 0x2b, each field is preceded by a status read
 * through readFieldStatus. writeFields and writeTagged produce the two layouts, and all four
 * methods keep the same field order: chatLists, guildOnly, pMRooms, friends.
 */
package com.prirevik.voxelgo.network.messages;

import java.util.List;
import java.util.Map;

public class SocialHistory extends com.prirevik.net.client.Message {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Both constructors start this as an empty EnumMap, but the legacy read replaces it with a
	 * HashMap.
	 */
	public Map<ChatChannel, ChatListMessage> chatLists;
	public boolean guildOnly;
	public List<PMRoomSummary> pMRooms;
	public List<Friend> friends;
	
	public SocialHistory() {
		super("SocialHistory1");
		this.chatLists = new java.util.EnumMap<ChatChannel, ChatListMessage>(ChatChannel.class);
		this.guildOnly = false;
		this.pMRooms = new java.util.ArrayList<PMRoomSummary>(0);
		this.friends = new java.util.ArrayList<Friend>(0);
	}
	
	/**
	 * An empty body leaves every field at its default and only sets version V1. A legacy header
	 * whose three trailing bytes are not all zero returns before any version is set.
	 */
	public SocialHistory(com.prirevik.net.client.io.MarkableInputStream _binIn) throws java.io.IOException {
		super("SocialHistory1", _binIn);
		this.chatLists = new java.util.EnumMap<ChatChannel, ChatListMessage>(ChatChannel.class);
		this.guildOnly = false;
		this.pMRooms = new java.util.ArrayList<PMRoomSummary>(0);
		this.friends = new java.util.ArrayList<Friend>(0);

		if(_binIn.available() == 0x0) {
			setVersion(com.prirevik.net.client.ProtocolVersion.V1);
		} else {
			int _codec = _binIn.read();
			if(_codec == 0x2a) {
				// the legacy codec byte is followed by three zero bytes
				if(_binIn.read() != 0x0 || _binIn.read() != 0x0 || _binIn.read() != 0x0) {
					return;
				}
				setVersion(com.prirevik.net.client.ProtocolVersion.V1);
				readFields(_binIn, true);
			} else if(_codec == 0x2b) {
				// A false result becomes an IOException, so a partly read message never leaves the
				// constructor.
				if(!readAll(_binIn)) {
					throw new java.io.IOException("Malformed SocialHistory tagged body");
				}
			} else {
				// Any other codec byte, such as 0x2c, is rejected with an unchecked exception
				// rather than an IOException.
				throw new RuntimeException("Incompatable grunt version '" + _codec + "'");
			}
		}
	}
	private boolean readAll(com.prirevik.net.client.io.MarkableInputStream _binIn) throws java.io.IOException {
			return readFields(_binIn, this);
		
	}
	/**
	 * Each of the four fields is read only while bytes remain, so a short body leaves later fields
	 * at their defaults. For each field, PRESENT reads the value, INVALID returns false at once,
	 * and any other status reads nothing for that field.
	 */
	@Override
	protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream _binIn, com.prirevik.net.client.Message _msg) throws java.io.IOException {
		if(_binIn.available() != 0x0) {
			switch (_msg.readFieldStatus(16, _binIn)) {
				case PRESENT: {
					// The map arrives as a count, then that many channel keys, then that many chat
					// lists, matching the parallel lists writeFields builds with mapToLists.
					int _count = com.prirevik.net.client.io.BinaryCodec.readInt(_binIn);
					java.util.ArrayList<ChatChannel> _enumListField = new java.util.ArrayList<ChatChannel>(_count);
					com.prirevik.net.client.io.BinaryCodec.readEnumList(_binIn, _count, _enumListField, ChatChannel.getValues(), ChatChannel.GLOBAL);
					java.util.ArrayList<ChatListMessage> _chatListMsgField = new java.util.ArrayList<ChatListMessage>(_count);
					boolean _err = !ChatListMessage.readChatEntries(_binIn, _msg, _chatListMsgField, _count);
					if(_err) {
						return false;
					}

					// Nothing goes into chatLists until both the key and value lists are read, so
					// a failed readChatEntries leaves the map untouched.
					com.prirevik.net.client.io.BinaryCodec.putAllFromLists(this.chatLists, _enumListField, _chatListMsgField, 0x0, _count);
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if(_binIn.available() != 0x0) {
			switch (_msg.readFieldStatus(16, _binIn)) {
				case PRESENT: {
					this.guildOnly = com.prirevik.net.client.io.BinaryCodec.readBoolean(_binIn);
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if(_binIn.available() != 0x0) {
			switch (_msg.readFieldStatus(16, _binIn)) {
				case PRESENT: {
					// The list is bracketed by setMark before its count and resetToMark after a
					// successful read; writeFields wraps the same list in beginLengthPrefix and
					// endLengthPrefix.
					_binIn.setMark();
					int _msgCount = com.prirevik.net.client.io.BinaryCodec.readInt(_binIn);
					// The cast needs pMRooms to hold an ArrayList, or it throws
					// ClassCastException; every constructor path here assigns one.
					boolean _err = !PMRoomSummary.readList(_binIn, _msg, (java.util.ArrayList<PMRoomSummary>)this.pMRooms, _msgCount);
					if(_err) {
						return false;
					}

					_binIn.resetToMark();
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if(_binIn.available() != 0x0) {
			switch (_msg.readFieldStatus(16, _binIn)) {
				case PRESENT: {
					_binIn.setMark();
					int _msgCount = com.prirevik.net.client.io.BinaryCodec.readInt(_binIn);
					boolean _err = !Friend.parseList(_binIn, _msg, (java.util.ArrayList<Friend>)this.friends, _msgCount);
					if(_err) {
						return false;
					}

					_binIn.resetToMark();
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * In the legacy layout the map count and entries come first with no tag. Then guildOnly,
	 * pMRooms and friends are each read only if bytes remain and the next int is 0x2a. The first
	 * missing or different tag ends the read, leaving the remaining fields at their defaults.
	 */
	private void readFields(com.prirevik.net.client.io.MarkableInputStream _binIn, boolean _tagCheck) throws java.io.IOException {
		int _count = com.prirevik.net.client.io.BinaryCodec.readInt(_binIn);
		this.chatLists = new java.util.HashMap<ChatChannel, ChatListMessage>(_count);
		for(int _mapIndex = 0x0; _mapIndex < _count; _mapIndex++) {
			int _enumOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt(_binIn);
			// An ordinal outside the enum's range, such as -1 or getValues().length, maps to
			// GLOBAL, so two such entries collide and the later one replaces the earlier.
			ChatChannel _enumHolder = (_enumOrdinal >= 0x0 && _enumOrdinal < ChatChannel.getValues().length) ? ChatChannel.getValues()[_enumOrdinal] : ChatChannel.GLOBAL;
			ChatListMessage _msgFieldHolder = new ChatListMessage();
			_msgFieldHolder.readBody(_binIn, false);
			this.chatLists.put(_enumHolder, _msgFieldHolder);
		}
		if(_binIn.available() != 0x0) {
			int _tag = com.prirevik.net.client.io.BinaryCodec.readInt(_binIn);
			if(_tag == 0x2a) {
				this.guildOnly = com.prirevik.net.client.io.BinaryCodec.readBoolean(_binIn);
				if(_binIn.available() != 0x0) {
					_tag = com.prirevik.net.client.io.BinaryCodec.readInt(_binIn);
					if(_tag == 0x2a) {
						int _count2 = com.prirevik.net.client.io.BinaryCodec.readInt(_binIn);
						// This replaces the default list rather than appending to it, with
						// capacity taken from the count just read.
						this.pMRooms = new java.util.ArrayList<PMRoomSummary>(_count2);
						for(int _msgIndex = 0x0; _msgIndex < _count2; _msgIndex++) {
							PMRoomSummary _msgFieldHolder2 = new PMRoomSummary();
							_msgFieldHolder2.readFields(_binIn, false);
							this.pMRooms.add(_msgFieldHolder2);
						}
						if(_binIn.available() != 0x0) {
							_tag = com.prirevik.net.client.io.BinaryCodec.readInt(_binIn);
							if(_tag == 0x2a) {
								int _count3 = com.prirevik.net.client.io.BinaryCodec.readInt(_binIn);
								this.friends = new java.util.ArrayList<Friend>(_count3);
								for(int _msgIndex2 = 0x0; _msgIndex2 < _count3; _msgIndex2++) {
									Friend _msgFieldHolder3 = new Friend();
									_msgFieldHolder3.readFrom(_binIn, false);
									this.friends.add(_msgFieldHolder3);
								}
							}
						}
					}
				}
			}
		}
	}
	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream _binOut) throws java.io.IOException {
		// The byte 0x10 introduces each field; it is the same 16 that readFields passes to
		// readFieldStatus.
		_binOut.write(0x10);
			int _mapSize = this.chatLists.size();
			com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, _mapSize);
			java.util.ArrayList<ChatChannel> _enumKeyList = new java.util.ArrayList<ChatChannel>(_mapSize);
			java.util.ArrayList<ChatListMessage> _mapMsgList = new java.util.ArrayList<ChatListMessage>(_mapSize);
			// mapToLists splits the map into parallel key and value lists for writeEnumList and
			// writeChatList. The single count written just above covers both lists.
			com.prirevik.net.client.io.BinaryCodec.mapToLists(this.chatLists, _enumKeyList, _mapMsgList);
			com.prirevik.net.client.io.BinaryCodec.writeEnumList(_binOut, _enumKeyList);
			ChatListMessage.writeChatList(_binOut, _mapMsgList);
		_binOut.write(0x10);
			com.prirevik.net.client.io.BinaryCodec.writeBoolean(_binOut, this.guildOnly);
		_binOut.write(0x10);
			// Only the two lists are wrapped in a length prefix; the map and the boolean are
			// written bare.
			_binOut.beginLengthPrefix();
			int _listSize2 = this.pMRooms.size();
			com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, _listSize2);
			PMRoomSummary.writeList(_binOut, com.prirevik.net.client.io.BinaryCodec.toArrayList(this.pMRooms));
			_binOut.endLengthPrefix();
		_binOut.write(0x10);
			_binOut.beginLengthPrefix();
			int _listSize3 = this.friends.size();
			com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, _listSize3);
			Friend.writeList(_binOut, com.prirevik.net.client.io.BinaryCodec.toArrayList(this.friends));
			_binOut.endLengthPrefix();
	}
	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream _binOut) throws java.io.IOException {
			// Every field, including the first, is preceded by the int 0x2a. Each map entry is
			// written as its key's ordinal followed by the value's own tagged form.
			com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, 0x2a);
				com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, this.chatLists.size());
				for(java.util.Map.Entry<ChatChannel, ChatListMessage> _mapEntry : this.chatLists.entrySet()) {
					com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, _mapEntry.getKey().ordinal());
					_mapEntry.getValue().writeTagged(_binOut);
				}
			com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, 0x2a);
				com.prirevik.net.client.io.BinaryCodec.writeBoolean(_binOut, this.guildOnly);
			com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, 0x2a);
				com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, this.pMRooms.size());
				for(PMRoomSummary _elem : this.pMRooms) {
					_elem.writeTagged(_binOut);
				}
			com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, 0x2a);
				com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, this.friends.size());
				for(Friend _elem2 : this.friends) {
					_elem2.writeTagged(_binOut);
				}
	}
	@Override
	public String toString() {
		String childChatLists = "chatLists=" + this.chatLists;
		String childGuildOnly = ", guildOnly=" + this.guildOnly;
		String childPMRooms = ", pMRooms=" + this.pMRooms;
		String childFriends = ", friends=" + this.friends;
		return "SocialHistory [" + childChatLists + childGuildOnly + childPMRooms + childFriends + "]";
	}
}
