/*
 * Encodes and decodes one prototype entry, made of an id, a name and a protected flag, in two wire
 * layouts. The stream constructor picks the layout from the first byte. A '*' followed by three
 * zero bytes leads to readPayload, where each field follows an int 42. A '+' leads to readFields,
 * where each field follows a status read with tag 16. writeTagged and writeFields produce those
 * same two layouts, and readList is the column-by-column reader that UserPrototypeInfos uses to
 * fill many entries from one stream.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class UserPrototypeInfo extends Message {
  private static final long serialVersionUID = 1L;

  /**
   * These defaults remain whenever the stream ends or a field is skipped, because every reader
   * here assigns a field only when it actually reads a value for it.
   */
  public long protoId = 0;
  public String name = "";
  public boolean isProtected = false;
  public UserPrototypeInfo() {
    super("UserPrototypeInfo1");
  }
  
  public UserPrototypeInfo(MarkableInputStream a_bufInput) throws IOException {
    super("UserPrototypeInfo1", a_bufInput);
    // An empty stream yields a V1 message with all defaults, and no layout byte is consumed.
    if(a_bufInput.available() == 0) {
      setVersion(ProtocolVersion.V1);
      return;
    }
    int a_iVersion = a_bufInput.read();
    // '*' starts the nested encoding, '+' the tagged field encoding
    switch(a_iVersion) {
      case '*': {
        // If any of the three bytes after '*' is nonzero, construction ends early without calling
        // setVersion, and every field keeps its default.
        if(a_bufInput.read() != 0) {
          return;
        }
        if(a_bufInput.read() != 0) {
          return;
        }
        if(a_bufInput.read() != 0) {
          return;
        }
        setVersion(ProtocolVersion.V1);
        // With true, readPayload reads protoId at once without consuming a leading int.
        readPayload(a_bufInput, true);
        break;
      }
      case '+': {
      	// The boolean result is discarded, so a read that stops at an INVALID status keeps the
      	// fields set before it and leaves the rest at their defaults.
      	readFields(a_bufInput, this);
        break;
      }
      default:
        // Any other first byte is rejected with an unchecked exception rather than an IOException.
        throw new RuntimeException("Incompatable grunt version '" + a_iVersion + '\'');
    }
  }
  
  @Override
  protected final boolean readFields(MarkableInputStream a_bufInput, Message a_msgSource)
      throws IOException {
    // Fields are read in the fixed order protoId, name, isProtected, and each is tried only while
    // bytes remain. A status other than PRESENT or INVALID skips that field without reading a
    // value.
    if(a_bufInput.available() != 0) {
      switch (a_msgSource.readFieldStatus(16, a_bufInput)) {
        case PRESENT: {
          protoId = BinaryCodec.readLong(a_bufInput);
          break;
        }
        case INVALID: {
          // INVALID stops the whole read at once, and fields already read stay set.
          return false;
        }
      }
    }
    if(a_bufInput.available() != 0) {
      switch (a_msgSource.readFieldStatus(16, a_bufInput)) {
        case PRESENT: {
          name = BinaryCodec.readString(a_bufInput);
          break;
        }
        case INVALID: {
          return false;
        }
      }
    }
    if(a_bufInput.available() != 0) {
      switch (a_msgSource.readFieldStatus(16, a_bufInput)) {
        case PRESENT: {
          isProtected = BinaryCodec.readBoolean(a_bufInput);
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
   * Appends a_iCount default entries first, then fills them column by column: all ids, then all
   * names, then all flags, each column only if its status is PRESENT. The count must lie between 0
   * and the bytes still available, so a count of 5 with 3 bytes left returns false before anything
   * is added. A false returned after the append leaves the default entries in the list.
   */
  static boolean readList(MarkableInputStream a_bufInput, Message a_inSource, ArrayList<UserPrototypeInfo> a_listResults, int a_iCount)
      throws IOException {
    if(a_iCount < 0 || a_iCount > a_bufInput.available()) {
      return false;
    }
  	a_listResults.ensureCapacity(a_iCount);
  	for(int __forEachIndex = 0; __forEachIndex < a_iCount; ++__forEachIndex) {
  		a_listResults.add(new UserPrototypeInfo());
  	}
    // The size includes any entries already in the list, so the value loops start after those
    // earlier entries and fill only the new ones.
    int a_iResultsSize = a_listResults.size();
    if(a_bufInput.available() != 0) {
      switch (a_inSource.readFieldStatus(16, a_bufInput)) {
        case PRESENT: {
        	// With 2 entries already in the list and a_iCount of 3, the size is 5, and this loop
        	// fills indexes 2, 3 and 4.
        	for(int __forEachIndex = a_iResultsSize - a_iCount; __forEachIndex < a_iResultsSize; ++__forEachIndex) {
        		a_listResults.get(__forEachIndex).protoId = BinaryCodec.readLong(a_bufInput);
        	}
          break;
        }
        case INVALID: {
          return false;
        }
      }
    }
    if(a_bufInput.available() != 0) {
      switch (a_inSource.readFieldStatus(16, a_bufInput)) {
        case PRESENT: {
        	for(int __forEachIndex = a_iResultsSize - a_iCount; __forEachIndex < a_iResultsSize; ++__forEachIndex) {
        		a_listResults.get(__forEachIndex).name = BinaryCodec.readString(a_bufInput);
        	}
          break;
        }
        case INVALID: {
          return false;
        }
      }
    }
    if(a_bufInput.available() != 0) {
      switch (a_inSource.readFieldStatus(16, a_bufInput)) {
        case PRESENT: {
        	for(int __forEachIndex = a_iResultsSize - a_iCount; __forEachIndex < a_iResultsSize; ++__forEachIndex) {
        		a_listResults.get(__forEachIndex).isProtected = BinaryCodec.readBoolean(a_bufInput);
        	}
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
   * With a_bReadWrapper false, the first int must be 42 or nothing is read. Each later field is
   * read only when bytes remain and the next int is 42, so the first mismatch ends the read and
   * leaves later fields unchanged. The int read for that check is consumed either way.
   */
  public final void readPayload(MarkableInputStream a_bufInput, boolean a_bReadWrapper)
      throws IOException {
    if(a_bReadWrapper || a_bufInput.available() != 0 && BinaryCodec.readInt(a_bufInput) == 42) {
      protoId = BinaryCodec.readLong(a_bufInput);
      if(a_bufInput.available() != 0 && BinaryCodec.readInt(a_bufInput) == 42) {
        name = BinaryCodec.readString(a_bufInput);
        if(a_bufInput.available() != 0 && BinaryCodec.readInt(a_bufInput) == 42) {
          isProtected = BinaryCodec.readBoolean(a_bufInput);
        }
      }
    }
  }
  @Override
  public final void writeFields(LengthPrefixedOutputStream a_bufOutput)
      throws IOException {
    // Each field is preceded by a 16 byte, the tag readFields passes to readFieldStatus, in the
    // same order that readFields reads them.
    a_bufOutput.write(16);
    BinaryCodec.writeLong(a_bufOutput, protoId);
    a_bufOutput.write(16);
    BinaryCodec.writeString(a_bufOutput, name);
    a_bufOutput.write(16);
    BinaryCodec.writeBoolean(a_bufOutput, isProtected);
  }
  @Override
  public final void writeTagged(LengthPrefixedOutputStream a_bufOutput)
      throws IOException {
    // Writes a 42 before every field, the first included, which is the layout readPayload expects
    // when a_bReadWrapper is false.
    BinaryCodec.writeInt(a_bufOutput, 42);
    BinaryCodec.writeLong(a_bufOutput, protoId);
    BinaryCodec.writeInt(a_bufOutput, 42);
    BinaryCodec.writeString(a_bufOutput, name);
    BinaryCodec.writeInt(a_bufOutput, 42);
    BinaryCodec.writeBoolean(a_bufOutput, isProtected);
  }
  @Override
  public final String toString() {
		// protoId is labelled "id" in this text form.
		String s = "id=" + protoId;
		s += ", name=" + name;
		s += ", isProtected=" + isProtected;
    return "UserPrototypeInfo [" + s + "]";
  }
}
