package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.grunt.GruntMessage;
import com.prirevik.common.grunt.GruntVersion;
import com.prirevik.common.grunt.io.GruntInputStream;
import com.prirevik.common.grunt.io.GruntOutputStream;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;

public class CryptHeroesUpdateMessage extends GruntMessage {
	private static final long serialVersionUID = 1L;
	
	public boolean clearMercenary = false;
	
	public CryptHeroesUpdateMessage() {
		super("CryptHeroesUpdate1");
	}
	
	public CryptHeroesUpdateMessage(GruntInputStream in) throws IOException {
		super("CryptHeroesUpdate1", in); 
		if(in.available()==0){
			this.setVersion(GruntVersion.V1);
		}else{
			int fieldCode = in.read();
			switch(fieldCode){
				// legacy format: marker 42 followed by three zero bytes
				case 42: {
					boolean breaking_fieldLoop = false;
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
						this.setVersion(GruntVersion.V1);
						this.clearMercenary = BinaryCodec.readBoolean(in);
					}				
				} break;
				case 43: {					
					readFields(in, this);
				} break;
				default: {
					throw new RuntimeException((new StringBuilder()).append("Incompatable grunt version '").append(fieldCode).append("'").toString());
				}
			}
		}			
	}
	
	@Override
	protected final boolean readFields(GruntInputStream in, GruntMessage parent) throws IOException {
		if(in.available()!=0) {
			switch(CryptHeroesUpdateSwitchMap.ordinalMap[parent.readFieldStatus(16, in)-1]) {
				case 1: {
					this.clearMercenary = BinaryCodec.readBoolean(in);
					break;
				}
				case 2: {
					return false;
				}
			}
		}	
		return true;
	}
	
	@Override
	public final void write(GruntOutputStream out) throws IOException {
		out.write(16);
		BinaryCodec.writeBoolean(out, this.clearMercenary);
	}
	
	@Override
	public final void writeLegacy(GruntOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeBoolean(out, this.clearMercenary);
	}

	@Override
	public String toString() {
		String clearMercString = "clearMercenary=" + this.clearMercenary;
		return "CryptHeroesUpdate [" + clearMercString + "]";
	}

}
