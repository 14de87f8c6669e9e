/*
 * Holds a player's saved state, made of a UserExtra, a UserInfo and two role flags, and reads or
 * writes it in two layouts chosen by the first byte of the stream. A '*' plus three zero bytes
 * leads to readPayload, which rebuilds the nested objects from their tagged forms. A '+' leads to
 * readFields, which reads status-tagged fields and lets the nested objects decode themselves in
 * place. writeTagged and writeFields produce the matching layouts and hand the nested parts to
 * UserExtra and UserInfo.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class UserSaveData extends Message {
  private static final long serialVersionUID = 1L;

  /**
   * This is non-null after the no-argument and stream constructors. The two-argument constructor
   * stores whatever it is given, and the getters return these same objects rather than copies.
   */
  private UserExtra extra = new UserExtra();
  private UserInfo info = new UserInfo();
  /**
   * Within this class, the role flags start false and change only when decoded in readFields or
   * readPayload.
   */
  private boolean isModerator = false;
  private boolean isStaff = false;
  
  public UserSaveData() {
    super("UserSaveData1");
  }
  
  /** A player's saved data: its UserExtra and UserInfo, without the roles. */
  public UserSaveData(UserExtra extra, UserInfo info) {
    // this() runs first so that the message name is set before the parts are replaced.
    this();
    this.extra = extra;
    this.info = info;
  }

  public UserSaveData(MarkableInputStream a_bufInput) throws IOException {
    super("UserSaveData1", a_bufInput);
    // An empty stream gives a V1 message holding fresh default parts, with both roles false.
    if(a_bufInput.available() == 0) {
      setVersion(ProtocolVersion.V1);
      return;
    }
    int a_iVersion = a_bufInput.read();
    // '*' starts the nested encoding, '+' the tagged field encoding
    switch(a_iVersion) {
      case '*': {
        // A nonzero byte in any of these three positions ends construction early, without
        // setVersion and with the default parts kept.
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
      	// The result of readFields is ignored. A partial read keeps the fields it has already
      	// set.
      	readFields(a_bufInput, this);
        break;
      }
      default:
        throw new RuntimeException("Incompatable grunt version '" + a_iVersion + '\'');
    }
  }
  
  @Override
  protected final boolean readFields(MarkableInputStream a_bufInput, Message a_msgSource)
      throws IOException {
    // Fields come in the order extra, info, isModerator, isStaff. A field is attempted only while
    // bytes remain, and a status other than PRESENT or INVALID skips it.
    if(a_bufInput.available() != 0) {
      switch (a_msgSource.readFieldStatus(16, a_bufInput)) {
        case PRESENT: {
          // readNested merges into the existing object, whereas readPayload replaces it with a
          // fresh instance.
          if(!extra.readNested(a_bufInput, a_msgSource)) {
            return false;
          }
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
          if(!info.readNested(a_bufInput, a_msgSource)) {
            return false;
          }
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
          isModerator = BinaryCodec.readBoolean(a_bufInput);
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
          isStaff = BinaryCodec.readBoolean(a_bufInput);
          break;
        }
        case INVALID: {
          return false;
        }
      }
    }
    return true;
  }
  public final void readPayload(MarkableInputStream a_bufInput, boolean a_bReadWrapper)
      throws IOException {
    // With a_bReadWrapper true, no leading int is read. extra is always rebuilt once this block is
    // entered, but info and the flags change only if their own 42 marker is found, so a payload
    // that stops early leaves them as they were.
    if(a_bReadWrapper || a_bufInput.available() != 0 && BinaryCodec.readInt(a_bufInput) == 42) {
      extra = new UserExtra();
      // With false passed, the nested readers expect their own leading 42. writeTagged on those
      // objects writes one, which gives two consecutive markers here.
      extra.readBody(a_bufInput, false);
      if(a_bufInput.available() != 0 && BinaryCodec.readInt(a_bufInput) == 42) {
        info = new UserInfo();
        info.readContents(a_bufInput, false);
        if(a_bufInput.available() != 0 && BinaryCodec.readInt(a_bufInput) == 42) {
          isModerator = BinaryCodec.readBoolean(a_bufInput);
          if(a_bufInput.available() != 0 && BinaryCodec.readInt(a_bufInput) == 42) {
            isStaff = BinaryCodec.readBoolean(a_bufInput);
          }
        }
      }
    }
  }
  @Override
  public final void writeFields(LengthPrefixedOutputStream a_bufOutput)
      throws IOException {
    // A 16 byte precedes each of the four fields, in the order readFields reads them back.
    a_bufOutput.write(16);
    extra.writeNested(a_bufOutput);
    a_bufOutput.write(16);
    info.writeNested(a_bufOutput);
    a_bufOutput.write(16);
    BinaryCodec.writeBoolean(a_bufOutput, isModerator);
    a_bufOutput.write(16);
    BinaryCodec.writeBoolean(a_bufOutput, isStaff);
  }
  @Override
  public final void writeTagged(LengthPrefixedOutputStream a_bufOutput)
      throws IOException {
    // The field order here must match readPayload: extra, info, isModerator, isStaff.
    BinaryCodec.writeInt(a_bufOutput, 42);
    extra.writeTagged(a_bufOutput);
    BinaryCodec.writeInt(a_bufOutput, 42);
    info.writeTagged(a_bufOutput);
    BinaryCodec.writeInt(a_bufOutput, 42);
    BinaryCodec.writeBoolean(a_bufOutput, isModerator);
    BinaryCodec.writeInt(a_bufOutput, 42);
    BinaryCodec.writeBoolean(a_bufOutput, isStaff);
  }
  public final UserExtra getExtra() {
    return extra;
  }
  public final UserInfo getInfo() {
    return info;
  }
  public final boolean isModerator() {
    return isModerator;
  }
  public final boolean isStaff() {
    return isStaff;
  }
  @Override
  public String toString() {
		String s = "extra=" + extra;
		s += ", info=" + info;
		s += ", isModerator=" + isModerator;
		s += ", isStaff=" + isStaff;
    return "UserSaveData [" + s + "]";
  }
}
