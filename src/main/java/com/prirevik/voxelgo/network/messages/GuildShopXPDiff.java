/*
 * Carries a guild ID and a shop XP amount through the same two layouts as the other guild shop
 * messages. After a 0x2A header the ID is read directly, and the XP is read only if a 0x2A marker
 * follows. After 0x2B each field is read under a tag 16 status. writeTagged and writeFields emit
 * those two orders.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public class GuildShopXPDiff extends Message{

	private static final long serialVersionUID = 1L;
	private long guildID = 0;
	public int shopXP = 0;
	
	public GuildShopXPDiff() {
		super("GuildShopXPDiff1");
	}
	
	public GuildShopXPDiff(MarkableInputStream stream) throws IOException {
		super("GuildShopXPDiff1", stream);
		// An empty body gives a V1 message with both fields 0.
		if (stream.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		int v = stream.read();
		if (v == 0x2A) {           // compact layout, followed by three zero bytes
			// If any padding byte is nonzero, construction returns early without setting the
			// version.
			if (stream.read() != 0) return;
			if (stream.read() != 0) return;
			if (stream.read() != 0) return;
			setVersion(ProtocolVersion.V1);
			this.guildID = BinaryCodec.readLong(stream);
			// 42 is 0x2A, the marker writeTagged emits between the two fields. Without it shopXP
			// stays 0, and the int read for the check is consumed anyway.
			if (stream.available() != 0 && BinaryCodec.readInt(stream) == 42)
				this.shopXP = BinaryCodec.readInt(stream);
		} else if (v == 0x2B) {    // tagged field layout
			if (!readFields(stream, this)) return;
		} else {
			throw new RuntimeException( "Incompatable grunt version '" + v + "'");
		}
	}
	
	@Override
	protected final boolean readFields(MarkableInputStream _in,
            Message _target) throws IOException {
		// A status other than PRESENT or INVALID skips the field, and INVALID returns false, which
		// ends construction with the fields read so far.
		if(_in.available() != 0) {
			switch (_target.readFieldStatus(16, _in)) {
			case PRESENT: 
				long guildID1 = BinaryCodec.readLong(_in);
				this.guildID = guildID1;
                break;
			case INVALID:
                return false;			
			}
		}
		if(_in.available() != 0) {
			switch (_target.readFieldStatus(16, _in)) {
			case PRESENT: 
				int shopXP1 = BinaryCodec.readInt(_in);
				this.shopXP = shopXP1;
                break;
			case INVALID:
                return false;			
			}
		}
        return true;
    }
	
	@Override
	public final void writeFields(LengthPrefixedOutputStream _out) throws IOException {
       _out.write(16);
       BinaryCodec.writeLong(_out, guildID);
       _out.write(16);
       BinaryCodec.writeInt(_out, shopXP);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream stream) throws IOException {
    	// The ID is written with no marker check on read in the compact path; only the second
    	// marker gates shopXP.
    	BinaryCodec.writeInt(stream, 0x2A);
        BinaryCodec.writeLong(stream, guildID);
        BinaryCodec.writeInt(stream, 0x2A);
        BinaryCodec.writeInt(stream, shopXP);
    }
    
    @Override
    public String toString() {
    	String guildId1 = "guildID=" + guildID;
    	String shopXP1 = ", shopXP=" + shopXP;
		return "GuildShopXPDiff [" + guildId1 + shopXP1 + "]";
    }
}
