package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.grunt.translate.GruntMessage;
import com.prirevik.grunt.translate.GruntVersion;
import com.prirevik.grunt.translate.io.GruntInputStream;
import com.prirevik.grunt.translate.io.GruntOutputStream;

import java.io.IOException;

/**
 * Message that carries the ID of a user to unblock. Both wire formats carry the single long.
 */
public class UnblockUser extends GruntMessage {
  private static final long serialVersionUID = 1;
  
  
  public long userID;
  
  public UnblockUser()
  {
    super("UnblockUser1");
    
    this.userID = 0L;
  }
  
  /**
   * An empty stream gives userID 0 and V1. In the legacy path, a 42 followed by three zero bytes
   * is read as the marker, so the long follows directly.
   */
  public UnblockUser(GruntInputStream stream)
  throws IOException
  {
    super("UnblockUser1", stream);
    
    this.userID = 0L;
    if (stream.available() == 0) {
      setVersion(GruntVersion.V1);
    } else {
      int grunt_version = stream.read();
      switch (grunt_version)
      {
      case 42: 
        if ((stream.read() != 0) || (stream.read() != 0) || (stream.read() != 0)) {
          return;
        }
        setVersion(GruntVersion.V1);
        
        this.userID = BinaryCodec.readLong(stream);
        
        return;
      case 43: 
        parseFields(stream, this);
        return;
      }
      throw new RuntimeException("Incompatable grunt version '" + grunt_version + "'");
    }
  }
  
  @Override
  protected final boolean parseFields(GruntInputStream stream, GruntMessage msg)
  throws IOException
  {
    // If the stream is already exhausted, userID stays 0 and parsing still succeeds.
    if (stream.available() != 0) {
      switch (msg.resolveFieldAction(16, stream))
      {
      default: 
        break;
      case READ: 
        this.userID = BinaryCodec.readLong(stream);
        break;
      case RETURN: 
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void writeFields(GruntOutputStream stream)
  throws IOException
  {
    stream.write(16);
    BinaryCodec.writeLong(stream, this.userID);
  }
  
  @Override
  public final void writeFieldsLegacy(GruntOutputStream stream)
  throws IOException
  {
    BinaryCodec.writeInt(stream, 42);
    BinaryCodec.writeLong(stream, this.userID);
  }
  
  @Override
  public String toString()
  {
    String startDelimiter = "";
    String string1 = startDelimiter + "userID=" + this.userID;
    return "UnblockUser [" + string1 + "]";
  }
}
