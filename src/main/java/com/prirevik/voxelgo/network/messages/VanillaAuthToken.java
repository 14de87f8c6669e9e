/*
 * Carries three strings, url, redirect and authToken, and reads them from a stream in one of two
 * layouts chosen by the first byte. After three zero bytes, the '*' path parses the strings
 * inline, expecting a 42 before redirect and before authToken. The '+' path uses readFields and a
 * status with tag 16 for each field. writeFields and writeTagged write the three strings in the
 * same order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class VanillaAuthToken extends Message {
  private static final long serialVersionUID = 1L;

  /**
   * These fields are public and mutable. Every reader assigns a field only when it reads a value
   * for it, so unread fields keep these empty defaults.
   */
  public String url = "";
  public String redirect = "";
  public String authToken = "";
  
  public VanillaAuthToken() {
    super("VanillaAuthToken1");
  }
  
  public VanillaAuthToken(MarkableInputStream a_bufInput) throws IOException {
    super("VanillaAuthToken1", a_bufInput);
    if(a_bufInput.available() == 0) {
      setVersion(ProtocolVersion.V1);
      return;
    }
    int a_iVersion = a_bufInput.read();
    // '*' starts the nested encoding, '+' the tagged field encoding
    switch(a_iVersion) {
      case '*': {
        // A nonzero byte in any of the three positions returns with all strings still empty and no
        // version set.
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
        url = BinaryCodec.readString(a_bufInput);
        // Each later string needs bytes left and a following int of 42. On a mismatch that int is
        // consumed and the remaining strings stay empty.
        if(a_bufInput.available() != 0 && BinaryCodec.readInt(a_bufInput) == 42) {
          redirect = BinaryCodec.readString(a_bufInput);
          if(a_bufInput.available() != 0 && BinaryCodec.readInt(a_bufInput) == 42) {
            authToken = BinaryCodec.readString(a_bufInput);
          }
        }
        break;
      }
      case '+': {
      	// The boolean result is ignored, so an INVALID status leaves the strings read before it in
      	// place.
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
    // The order is url, redirect, authToken. A field is tried only while bytes remain, and a
    // status other than PRESENT or INVALID skips it.
    if(a_bufInput.available() != 0) {
      switch (a_msgSource.readFieldStatus(16, a_bufInput)) {
        case PRESENT: {
          url = BinaryCodec.readString(a_bufInput);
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
          redirect = BinaryCodec.readString(a_bufInput);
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
          authToken = BinaryCodec.readString(a_bufInput);
          break;
        }
        case INVALID: {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public final void writeFields(LengthPrefixedOutputStream a_bufOutput)
      throws IOException {
    // Each string is preceded by a 16 byte, the tag that readFields checks through
    // readFieldStatus.
    a_bufOutput.write(16);
    BinaryCodec.writeString(a_bufOutput, url);
    a_bufOutput.write(16);
    BinaryCodec.writeString(a_bufOutput, redirect);
    a_bufOutput.write(16);
    BinaryCodec.writeString(a_bufOutput, authToken);
  }
  @Override
  public final void writeTagged(LengthPrefixedOutputStream a_bufOutput)
      throws IOException {
    // Writes a 42 before every string, the first one included.
    BinaryCodec.writeInt(a_bufOutput, 42);
    BinaryCodec.writeString(a_bufOutput, url);
    BinaryCodec.writeInt(a_bufOutput, 42);
    BinaryCodec.writeString(a_bufOutput, redirect);
    BinaryCodec.writeInt(a_bufOutput, 42);
    BinaryCodec.writeString(a_bufOutput, authToken);
  }
  @Override
  public String toString() {
		String s = "url=" + url;
		s += ", redirect=" + redirect;
		s += ", authToken=" + authToken;
    return "VanillaAuthToken [" + s + "]";
  }
}
