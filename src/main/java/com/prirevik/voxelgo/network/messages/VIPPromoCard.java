/*
 * Represents a promotional card with a header, a subheader and a list of bullet-point strings,
 * read from a stream in one of two layouts picked by its first byte. A '*' with three zero bytes
 * leads to readPayload, and a '+' leads to readFields, which reads each field behind a status with
 * tag 16. writeFields and writeTagged write the card out, and in both the bullet list begins with
 * its count.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VIPPromoCard extends Message {
  private static final long serialVersionUID = 1L;
  private String header = "";
  private String subHeader = "";
  /**
   * bulletPoints is cast to ArrayList in readFields, and every assignment in this class uses an
   * ArrayList.
   */
  private List<String> bulletPoints = new ArrayList<>(0);
  
  public VIPPromoCard() {
    super("VIPPromoCard1");
  }
  
  public VIPPromoCard(MarkableInputStream a_bufInput) throws IOException {
    super("VIPPromoCard1", a_bufInput);
    // An empty stream leaves both strings and the list empty, with version V1.
    if(a_bufInput.available() == 0) {
      setVersion(ProtocolVersion.V1);
      return;
    }
    int a_iVersion = a_bufInput.read();
    // '*' starts the nested encoding, '+' the tagged field encoding
    switch(a_iVersion) {
      case '*': {
        // A nonzero byte among the three after '*' stops construction with the defaults kept and
        // no version set.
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
        readPayload(a_bufInput, true);
        break;
      }
      case '+': {
        // The result is dropped, so a field that fails keeps whatever was read before it.
        readFields(a_bufInput);
        break;
      }
      default:
        throw new RuntimeException("Incompatable grunt version '" + a_iVersion + '\'');
    }
  }
  
  private boolean readFields(MarkableInputStream a_bufInput) throws IOException {
  	return readFields(a_bufInput, this);
  }
  
  @Override
  protected final boolean readFields(MarkableInputStream a_bufInput, Message a_msgSource)
      throws IOException {
    // Each field is attempted only while bytes remain. A status other than PRESENT or INVALID
    // skips it and keeps its current value.
    if(a_bufInput.available() != 0) {
      switch (a_msgSource.readFieldStatus(16, a_bufInput)) {
        case PRESENT: {
          header = BinaryCodec.readString(a_bufInput);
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
          subHeader = BinaryCodec.readString(a_bufInput);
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
          int __iCount = BinaryCodec.readInt(a_bufInput);
          // The count is checked against the remaining bytes before any string is read. For
          // example, 4 strings with 2 bytes left returns false.
          if(__iCount < 0 || __iCount > a_bufInput.available()) {
            return false;
          }
          // The existing list object is passed in, so this path works on bulletPoints in place
          // rather than assigning a new list.
          BinaryCodec.readStringList(a_bufInput, __iCount, (ArrayList) bulletPoints);
          break;
        }
        case INVALID: {
          return false;
        }
      }
    }
    return true;
  }
  private void readPayload(MarkableInputStream a_bufInput, boolean a_bReadWrapper) throws IOException {
    // The header is read with no int before it. subHeader and the list each need the next int to
    // be 42, and a mismatch ends the read and leaves later fields as they were.
    header = BinaryCodec.readString(a_bufInput);
    if(a_bufInput.available() != 0 && BinaryCodec.readInt(a_bufInput) == 42) {
      subHeader = BinaryCodec.readString(a_bufInput);
      if(a_bufInput.available() != 0 && BinaryCodec.readInt(a_bufInput) == 42) {
        int __iSize = BinaryCodec.readInt(a_bufInput);
        // A negative count, or one larger than the remaining bytes, throws instead of allocating.
        // For example, 8 with 3 bytes left is rejected.
        if(__iSize < 0 || __iSize > a_bufInput.available()) {
          throw new IOException("Invalid element count " + __iSize);
        }
        // Unlike the readFields path, this path replaces the list rather than working on the
        // existing one.
        bulletPoints = new ArrayList<>(__iSize);
        for(int __forEachIndex = 0; __forEachIndex < __iSize; ++__forEachIndex) {
          String bulletPoint = BinaryCodec.readString(a_bufInput);
          bulletPoints.add(bulletPoint);
        }
      }
    }
  }
  @Override
  public final void writeFields(LengthPrefixedOutputStream a_bufOutput) throws IOException {
    a_bufOutput.write(16);
    BinaryCodec.writeString(a_bufOutput, header);
    a_bufOutput.write(16);
    BinaryCodec.writeString(a_bufOutput, subHeader);
    a_bufOutput.write(16);
    // The count comes just before the list. readFields reads the count itself before
    // readStringList, so writeStringList must not write it again.
    BinaryCodec.writeInt(a_bufOutput, bulletPoints.size());
    BinaryCodec.writeStringList(a_bufOutput, BinaryCodec.toArrayList(bulletPoints));
  }
  @Override
  public final void writeTagged(LengthPrefixedOutputStream a_bufOutput) throws IOException {
    BinaryCodec.writeInt(a_bufOutput, 42);
    BinaryCodec.writeString(a_bufOutput, header);
    BinaryCodec.writeInt(a_bufOutput, 42);
    BinaryCodec.writeString(a_bufOutput, subHeader);
    BinaryCodec.writeInt(a_bufOutput, 42);
    // The tagged list form is a 42, then the count, then each string in order with no marker
    // before each item.
    BinaryCodec.writeInt(a_bufOutput, bulletPoints.size());
    for(String bulletPoint : bulletPoints) {
      BinaryCodec.writeString(a_bufOutput, bulletPoint);
    }
  }
  @Override
  public final String toString() {
		String s = "header=" + header;
		s += ", subHeader=" + subHeader;
		s += ", bulletPoints=" + bulletPoints;
    return "VIPPromoCard [" + s + "]";
  }
}
