/*
 * Carries a list of UserPrototypeInfo entries and decodes it in one of two layouts chosen by the
 * first byte of the stream. With '*' and three zero bytes, readProtos reads a count and then one
 * tagged UserPrototypeInfo payload per entry. With '+', readFields passes a count to
 * UserPrototypeInfo.readList, which reads the entries column by column. writeTagged and
 * writeFields emit the matching layouts.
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

public class UserPrototypeInfos extends Message {
  private static final long serialVersionUID = 1L;

  /**
   * This list must be an ArrayList at runtime whenever readFields runs, because it is cast to
   * ArrayList there. readProtos replaces it with a new ArrayList.
   */
  public List<UserPrototypeInfo> protos = new ArrayList<>(0);
  public UserPrototypeInfos() {
    super("UserPrototypeInfos1");
  }
  
  public UserPrototypeInfos(MarkableInputStream a_bufInput) throws IOException {
    super("UserPrototypeInfos1", a_bufInput);
    if(a_bufInput.available() == 0) {
      setVersion(ProtocolVersion.V1);
      return;
    }
    int a_iVersion = a_bufInput.read();
    // '*' starts the nested encoding, '+' the tagged field encoding
    switch(a_iVersion) {
      case '*': {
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
        readProtos(a_bufInput, true);
        break;
      }
      case '+': {
        readFields(a_bufInput);
        break;
      }
      default:
        throw new RuntimeException("Incompatable grunt version '" + a_iVersion + '\'');
    }
  }
  
  /**
   * Delegates with this message as the status source; the constructor discards the boolean result.
   */
  private boolean readFields(MarkableInputStream a_bufInput) throws IOException {
  	return readFields(a_bufInput, this);
  }
  
  @Override
  protected final boolean readFields(MarkableInputStream a_bufInput, Message a_msgSource)
      throws IOException {
    if(a_bufInput.available() != 0) {
      switch (a_msgSource.readFieldStatus(16, a_bufInput)) {
        case PRESENT: {
          a_bufInput.setMark();
          int __iSize = BinaryCodec.readInt(a_bufInput);
          // readList appends to protos, so any entries already in the list are kept and the
          // decoded ones follow them.
          if(!UserPrototypeInfo.readList(a_bufInput, a_msgSource, (ArrayList) protos, __iSize)) {
            return false;
          }
          a_bufInput.resetToMark();
          break;
        }
        case INVALID: {
          return false;
        }
      }
    }
    return true;
  }
  
  private void readProtos(MarkableInputStream a_bufInput, boolean a_bReadWrapper) throws IOException {
    int __iSize = BinaryCodec.readInt(a_bufInput);
    // A count below zero or above the remaining byte count is rejected. For example, 10 entries
    // with 4 bytes left throws before any entry is built.
    if(__iSize < 0 || __iSize > a_bufInput.available()) {
      throw new IOException("Invalid element count " + __iSize);
    }
    protos = new ArrayList<UserPrototypeInfo>(__iSize);
    for(int __forEachIndex = 0; __forEachIndex < __iSize; ++__forEachIndex) {
      UserPrototypeInfo proto = new UserPrototypeInfo();
      // Passing false makes each entry expect its own leading 42, which matches what
      // UserPrototypeInfo.writeTagged writes for every entry.
      proto.readPayload(a_bufInput, false);
      protos.add(proto);
    }
  }
  @Override
  public final void writeFields(LengthPrefixedOutputStream a_bufOutput)
      throws IOException {
    // After the 16 tag and the entry count, the entries go out as three columns, each led by its
    // own 16 byte. Two entries give 16, 2, 16, id0, id1, 16, name0, name1, 16, flag0, flag1, the
    // order that readList reads back.
    a_bufOutput.write(16);
    a_bufOutput.beginLengthPrefix();
    BinaryCodec.writeInt(a_bufOutput, protos.size());
    ArrayList protoList = BinaryCodec.toArrayList(protos);
    int __iSize = protoList.size();
    a_bufOutput.write(16);
    for(int __forEachIndex = 0; __forEachIndex < __iSize; ++__forEachIndex) {
      BinaryCodec.writeLong(a_bufOutput, ((UserPrototypeInfo) protoList.get(__forEachIndex)).protoId);
    }
    a_bufOutput.write(16);
    for(int __forEachIndex = 0; __forEachIndex < __iSize; ++__forEachIndex) {
      BinaryCodec.writeString(a_bufOutput, ((UserPrototypeInfo) protoList.get(__forEachIndex)).name);
    }
    a_bufOutput.write(16);
    for(int __forEachIndex = 0; __forEachIndex < __iSize; ++__forEachIndex) {
      BinaryCodec.writeBoolean(a_bufOutput, ((UserPrototypeInfo) protoList.get(__forEachIndex)).isProtected);
    }
    a_bufOutput.endLengthPrefix();
  }
  @Override
  public final void writeTagged(LengthPrefixedOutputStream a_bufOutput)
      throws IOException {
    // The list's own 42 and count are followed by each entry's tagged form, so every entry field
    // also carries its own 42.
    BinaryCodec.writeInt(a_bufOutput, 42);
    BinaryCodec.writeInt(a_bufOutput, protos.size());
    for(UserPrototypeInfo proto : protos) {
      proto.writeTagged(a_bufOutput);
    }
  }
  @Override
  public String toString() {
		String s = "protos=" + protos;
    return "UserPrototypeInfos [" + s + "]";
  }
}
