/*
 * Wraps one Chat as a message and leaves its encoding to Chat. The stream constructor chooses by
 * first byte. Byte 42 plus three zero bytes passes the rest of the stream to
 * chat.readFields(stream, false). Byte 43 goes to readFields, which reads a tag-16 status and then
 * calls chat.readNested. Any other byte throws. writeFields and writeTagged write the matching
 * layouts.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;

public class UpdateChat
  extends Message
{
  private static final long serialVersionUID = 1L;
  public Chat chat;
  
  public UpdateChat()
  {
    super("UpdateChat1");
    
    // Both constructors start with a fresh Chat, so chat is non-null after construction even when
    // nothing is read.
    this.chat = new Chat();
  }
  
  public UpdateChat(MarkableInputStream stream)
    throws IOException
  {
    super("UpdateChat1", stream);
    
    this.chat = new Chat();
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
        
        // Replaces the Chat created above with another fresh one before reading into it.
        this.chat = new Chat();
        this.chat.readFields(stream, false);
        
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
    if (stream.available() != 0) {
      switch (msg.readFieldStatus(16, stream)) {
      default: 
        break;
      case PRESENT: 
        // A false result from the nested read is passed up, so a Chat that fails to read makes the
        // whole message read fail.
        if (!this.chat.readNested(stream, msg)) {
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
    this.chat.writeNested(stream);
  }
  
  @Override
  public final void writeTagged(LengthPrefixedOutputStream stream)
    throws IOException
  {
    BinaryCodec.writeInt(stream, 42);
    // Writes the int 42 and then lets Chat write its own tagged form.
    this.chat.writeTagged(stream);
  }
  
  @Override
  public String toString()
  {
    String startDelimiter = "";
    String string1 = startDelimiter + "chat=" + this.chat;
    return "UpdateChat [" + string1 + "]";
  }
}
