/*
 * Pairs a guild ID with a nested GuildShopData and reads or writes both in the layout chosen by
 * the stream's first byte. The compact path reads the ID and hands the rest of the stream to
 * GuildShopData.readFrom. The tagged path reads the ID under tag 16 and passes the nested data to
 * shopInfo.readNested. The two writers produce the matching layouts.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public class GuildShopInfo extends Message {

	private static final long serialVersionUID = 1L;
	
	private long guildID = 0;
	/**
	 * Starts as an empty GuildShopData. The compact constructor replaces it only when a marker
	 * follows the guild ID, while the tagged reader fills the existing instance in place.
	 */
	public GuildShopData shopInfo = new GuildShopData();

	public GuildShopInfo() {
		super("GuildShopInfo1");
	}

	public GuildShopInfo(MarkableInputStream stream) throws IOException {
		super("GuildShopInfo1", stream);
		// An empty body gives a V1 message with guildID 0 and empty shop data.
		if (stream.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		int protoVersion = stream.read();
		if (protoVersion == 0x2A) { // compact layout, followed by three zero bytes
			// If a padding byte is nonzero, construction returns early without setting the
			// version.
			if (stream.read() != 0)
				return;
			if (stream.read() != 0)
				return;
			if (stream.read() != 0)
				return;
			setVersion(ProtocolVersion.V1);
			this.guildID = BinaryCodec.readLong(stream);
			// 42 is 0x2A, the marker writeTagged puts right after guildID. An int that does not
			// match is still consumed, and shopInfo keeps its empty default.
			if (stream.available() != 0 && BinaryCodec.readInt(stream) == 42) {
			    shopInfo = new GuildShopData();
			    // false makes readFrom consume its own 0x2A marker, which is the second int
			    // written by GuildShopData.writeTagged.
			    shopInfo.readFrom(stream, false);
			}
		} else if (protoVersion == 0x2B) { // tagged field layout
			// An INVALID status ends construction, keeping any fields read up to that point.
			if (!this.readFields(stream, this))
				return;
		} else {
			throw new RuntimeException("Incompatable grunt version '"
					+ protoVersion + "'");
		}
	}

	@Override
    protected final boolean readFields(MarkableInputStream _in,
                                       Message _target) throws IOException {
        if(_in.available() != 0) {
            switch (_target.readFieldStatus(16, _in)) {
                case PRESENT:
                    long guildId = BinaryCodec.readLong((InputStream)_in);
                    this.guildID = guildId;
                    break;
                case INVALID:
                    return false;
            }
        }
        if(_in.available() != 0) {
            switch (_target.readFieldStatus(16, _in)) {
                case PRESENT:                
                    // A false from the nested read aborts the outer read as well.
                    if(!this.shopInfo.readNested(_in, _target)) return false;
                    break;
                case INVALID:
                    return false;
            }        
        }
        return true;
    }


	@Override
	public final void writeFields(LengthPrefixedOutputStream _out)
			throws IOException {
		// Tag 16 precedes each of the two fields, in the order readFields checks them.
		_out.write(16);
		BinaryCodec.writeLong(_out, this.guildID);
		_out.write(16);
		shopInfo.writeNested(_out);
	}

	@Override
	public final void writeTagged(LengthPrefixedOutputStream stream)
			throws IOException {
		// shopInfo.writeTagged adds its own leading marker after this one, so two 0x2A ints
		// separate guildID from the shop XP.
		BinaryCodec.writeInt(stream, 0x2A);
		BinaryCodec.writeLong(stream, guildID);
		BinaryCodec.writeInt(stream, 0x2A);
		shopInfo.writeTagged(stream);				
	}

	@Override
	public String toString() {
		String guildId = "guildID=" + guildID;
		String shopP = ", shopInfo=" + shopInfo;
		return "GuildShopInfo [" + guildId + shopP + "]";
	}
}
