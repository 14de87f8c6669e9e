/*
 * Carries a war id, a guild id and an int point total, decoded from either of two byte layouts
 * chosen by the first body byte. The stream constructor handles 42 itself: three zero bytes, then
 * the war id, with each later field behind a 42 marker. For 43 it delegates to readFields, where
 * every field is prefixed by a status that readFieldStatus checks against 16. writeFields and
 * writeTagged write the 16-prefixed and the 42-marker forms, in the same field order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public class UpdateWarBankMessage extends Message {
  private static final long serialVersionUID = 1L;
  public long warId = 0L;
  public long guildId = 0L;
  public int currentPoints = 0;
  
  public UpdateWarBankMessage() {
    super("UpdateWarBank1");
  }
  
  public UpdateWarBankMessage(MarkableInputStream in)
    throws java.io.IOException
  {
    super("UpdateWarBank1", in);
    // No body means both ids and the points stay 0; the version is still set to V1.
    if (in.available() == 0) {
      setVersion(ProtocolVersion.V1);
      return;
    }
    // 42 starts the untagged layout, 43 the tagged one
    int version = in.read();
    if (version == 42) {
      // Each of the three bytes after 42 must be zero; any other value returns at once, with no
      // version set.
      if (in.read() != 0) {
        return;
      }
      if (in.read() != 0) {
        return;
      }
      if (in.read() != 0) {
        return;
      }
      setVersion(ProtocolVersion.V1);
      warId = BinaryCodec.readLong(in);
      // A body that ends here keeps guildId and currentPoints at 0.
      if (in.available() == 0) {
        return;
      }
      // A marker other than 42 stops parsing without an error; the remaining fields keep their
      // defaults.
      if (BinaryCodec.readInt(in) != 42) {
        return;
      }
      guildId = BinaryCodec.readLong(in);
      if (in.available() == 0) {
        return;
      }
      if (BinaryCodec.readInt(in) != 42) {
        return;
      }
      // currentPoints is read as a plain int with no range check, so negative values pass through.
      currentPoints = BinaryCodec.readInt(in);
    } else if (version == 43) {
      // Whether readFields accepted or rejected the fields is not checked here.
      readFields(in, this);
    } else {
      throw new RuntimeException("Incompatable grunt version '" + version + "'");
    }
  }
  
  protected final boolean readFields(MarkableInputStream in, Message bm)
    throws java.io.IOException
  {
    // Each field has its own end-of-body check returning true, so a short body yields a partial
    // but accepted message.
    if (in.available() == 0) {
      return true;
    }
    switch (bm.readFieldStatus(16, in)) {
    case PRESENT: 
      warId = BinaryCodec.readLong(in);
      break;
    
    // An INVALID status rejects the message at once; the fields read earlier keep their new
    // values.
    case INVALID: 
      return false;
    }
    if (in.available() == 0) {
      return true;
    }
    switch (bm.readFieldStatus(16, in)) {
    case PRESENT: 
      guildId = BinaryCodec.readLong(in);
      break;
    
    case INVALID: 
      return false;
    }
    if (in.available() == 0) {
      return true;
    }
    switch (bm.readFieldStatus(16, in)) {
    case PRESENT: 
      currentPoints = BinaryCodec.readInt(in);
      break;
    
    case INVALID: 
      return false;
    }
    return true;
  }
  
  public final void writeFields(LengthPrefixedOutputStream out)
    throws java.io.IOException
  {
    // Byte 16 goes before each value, matching the status readFields checks for.
    out.write(16);
    BinaryCodec.writeLong(out, warId);
    out.write(16);
    BinaryCodec.writeLong(out, guildId);
    out.write(16);
    BinaryCodec.writeInt(out, currentPoints);
  }
  
  public final void writeTagged(LengthPrefixedOutputStream out)
    throws java.io.IOException
  {
    // A 42 marker precedes each value, the first included, to match the 42 constructor branch.
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeLong(out, warId);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeLong(out, guildId);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, currentPoints);
  }
  
  public String toString() {
    String warIdText = "warID=" + warId;
    String guildIdText = ", guildID=" + guildId;
    String pointsText = ", currentPoints=" + currentPoints;
    return "UpdateWarBank [" + warIdText + guildIdText + pointsText + "]";
  }
}
