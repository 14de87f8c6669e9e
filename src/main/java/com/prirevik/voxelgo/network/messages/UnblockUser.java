/*
 * Carries one user ID as a message with two wire layouts. The stream constructor reads the first
 * byte. Byte 42 followed by three zero bytes selects the tagged layout, where the ID comes right
 * after. Byte 43 selects the field layout handled by readFields, where a tag-16 status comes
 * before the ID. writeTagged and writeFields write these two layouts.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;

public class UnblockUser extends Message {
  private static final long serialVersionUID = 1;
  
  
  public long userID;
  
  public UnblockUser()
  {
    super("UnblockUser1");
    
    this.userID = 0L;
  }
  
  public UnblockUser(MarkableInputStream stream)
  throws IOException
  {
    super("UnblockUser1", stream);
    
    this.userID = 0L;
    // An empty stream gives a V1 message with userID 0.
    if (stream.available() == 0) {
      setVersion(ProtocolVersion.V1);
    } else {
      int grunt_version = stream.read();
      switch (grunt_version)
      {
      case 42: 
        // A nonzero byte after 42 ends decoding with userID 0 and no version set.
        if ((stream.read() != 0) || (stream.read() != 0) || (stream.read() != 0)) {
          return;
        }
        setVersion(ProtocolVersion.V1);
        
        // The 42 header already acts as this field's marker, so the long is read with no further
        // check.
        this.userID = BinaryCodec.readLong(stream);
        
        return;
      case 43: 
        readFields(stream, this);
        return;
      }
      throw new RuntimeException("Incompatable grunt version '" + grunt_version + "'");
    }
  }
  
  @Override
  protected final boolean readFields(MarkableInputStream stream, Message msg)
  throws IOException
  {
    // INVALID returns false. Any status other than PRESENT or INVALID leaves userID at its current
    // value.
    if (stream.available() != 0) {
      switch (msg.readFieldStatus(16, stream)) {
      default: 
        break;
      case PRESENT: 
        this.userID = BinaryCodec.readLong(stream);
        break;
      case INVALID: 
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void writeFields(LengthPrefixedOutputStream stream)
  throws IOException
  {
    stream.write(16);
    BinaryCodec.writeLong(stream, this.userID);
  }
  
  @Override
  public final void writeTagged(LengthPrefixedOutputStream stream)
  throws IOException
  {
    // Writes the int 42 and then the ID, which is the layout the tagged constructor path reads.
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
