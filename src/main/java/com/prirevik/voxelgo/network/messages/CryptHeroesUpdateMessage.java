/*
 * Carries a single boolean, clearMercenary, and reads it in one of three ways chosen by the first
 * byte after the name. An empty stream gives V1 with false, 42 followed by three zero bytes reads
 * the boolean directly as V1, 43 reads it through readFields, and any other byte throws.
 * writeFields writes byte 16 then the boolean, and writeTagged writes an int 42 then the boolean.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;

public class CryptHeroesUpdateMessage extends Message {
	private static final long serialVersionUID = 1L;
	
	public boolean clearMercenary = false;
	
	public CryptHeroesUpdateMessage() {
		super("CryptHeroesUpdate1");
	}
	
	public CryptHeroesUpdateMessage(MarkableInputStream in) throws IOException {
		super("CryptHeroesUpdate1", in); 
		if(in.available()==0){
			this.setVersion(ProtocolVersion.V1);
		}else{
			int fieldCode = in.read();
			switch(fieldCode){
				// legacy format: marker 42 followed by three zero bytes
				case 42: {
					boolean breaking_fieldLoop = false;
					// A non-zero byte stops the header check, leaving clearMercenary false and no
					// version set.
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
						this.clearMercenary = BinaryCodec.readBoolean(in);
					}				
				} break;
				case 43: {					
					// The boolean result is not checked, so an INVALID status simply leaves
					// clearMercenary false.
					readFields(in, this);
				} break;
				default: {
					throw new RuntimeException((new StringBuilder()).append("Incompatable grunt version '").append(fieldCode).append("'").toString());
				}
			}
		}			
	}
	
	@Override
	protected final boolean readFields(MarkableInputStream in, Message parent) throws IOException {
		if(in.available()!=0) {
			// Statuses other than PRESENT and INVALID match no case, so the flag stays unchanged
			// and true is returned.
			switch (parent.readFieldStatus(16, in)) {
				case PRESENT: {
					this.clearMercenary = BinaryCodec.readBoolean(in);
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}	
		return true;
	}
	
	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		BinaryCodec.writeBoolean(out, this.clearMercenary);
	}
	
	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeBoolean(out, this.clearMercenary);
	}

	@Override
	public String toString() {
		String clearMercString = "clearMercenary=" + this.clearMercenary;
		return "CryptHeroesUpdate [" + clearMercString + "]";
	}

}
