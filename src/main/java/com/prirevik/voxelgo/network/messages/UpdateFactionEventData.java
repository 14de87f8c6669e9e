/*
 * Carries an event ID and its FactionEventData as a message. Byte 42 plus three zero bytes selects
 * the tagged path, which reads the ID directly. That path then needs the int 42 before it passes
 * the rest to eventData.readNested(stream, false). Byte 43 selects readFields, which reads eventID
 * and then eventData, each after a tag-16 status. writeFields and writeTagged write the same two
 * fields in the same order for their layouts. Any other first byte throws RuntimeException.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;

public class UpdateFactionEventData
  extends Message
{
  private static final long serialVersionUID = 1L;
  public long eventID;
  public FactionEventData eventData;
  
  public UpdateFactionEventData()
  {
    super("UpdateFactionEventData1");
    
    this.eventID = 0L;
    this.eventData = new FactionEventData();
  }
  
  public UpdateFactionEventData(MarkableInputStream stream)
    throws IOException
  {
    super("UpdateFactionEventData1", stream);
    
    this.eventID = 0L;
    // Set before any reading, so eventData is non-null even when the stream is empty or ends
    // before the event data.
    this.eventData = new FactionEventData();
    if (stream.available() == 0) {
      setVersion(ProtocolVersion.V1);
    } else {
      int grunt_version = stream.read();
      switch (grunt_version)
      {
      case 42: 
        if ((stream.read() != 0) || (stream.read() != 0) || (stream.read() != 0)) {
          return;
        }
        setVersion(ProtocolVersion.V1);
        
        this.eventID = BinaryCodec.readLong(stream);
        
        // If no bytes are left, or the int is not 42, the read ends with eventID set and eventData
        // still fresh. A mismatched int is consumed.
        if ((stream.available() == 0) || (BinaryCodec.readInt(stream) != 42)) {
          return;
        }
        this.eventData = new FactionEventData();
        this.eventData.readNested(stream, false);
        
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
    // eventID comes first, and INVALID returns false before eventData is touched.
    if (stream.available() != 0) {
      switch (msg.readFieldStatus(16, stream)) {
      default: 
        break;
      case PRESENT: 
        this.eventID = BinaryCodec.readLong(stream);
        break;
      case INVALID: 
        return false;
      }
    }
    if (stream.available() != 0) {
      switch (msg.readFieldStatus(16, stream)) {
      default: 
        break;
      case PRESENT: 
        // A false nested read makes the whole read return false, with eventID already assigned.
        if (!this.eventData.readNested(stream, msg)) {
          return false;
        }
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
    BinaryCodec.writeLong(stream, this.eventID);
    stream.write(16);
    this.eventData.writeNested(stream);
  }
  
  @Override
  public final void writeTagged(LengthPrefixedOutputStream stream)
    throws IOException
  {
    BinaryCodec.writeInt(stream, 42);
    BinaryCodec.writeLong(stream, this.eventID);
    // This second 42 is the marker the tagged constructor path checks before reading eventData.
    BinaryCodec.writeInt(stream, 42);
    this.eventData.writeTagged(stream);
  }
  
  @Override
  public String toString()
  {
    String startDelimiter = "";
    String string1 = startDelimiter + "eventID=" + this.eventID;
    startDelimiter = ", ";
    String string2 = startDelimiter + "eventData=" + this.eventData;
    return "UpdateFactionEventData [" + string1 + string2 + "]";
  }
}
