/*
 * Carries a lineup change for one war slot, made up of the slot and a nested WarLineupInfo. After
 * the first byte, 43 selects the tag-16 layout read by readFields and 42 selects the tagged
 * layout, in which the info follows an int 42 marker. WarLineupInfo's own methods read and write
 * the nested info, so any change to its layout changes this message's bytes.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;

public class WarPrepLineupChanged extends Message {

  private static final long serialVersionUID = 1L;

  public WarLineupSlot node;
  public WarLineupInfo info;

  public WarPrepLineupChanged() {
    super("WarPrepLineupChanged1");
    this.node = WarLineupSlot.DEFAULT;
    this.info = new WarLineupInfo();
  }

  public WarPrepLineupChanged(MarkableInputStream in) throws IOException {
    super("WarPrepLineupChanged1", in);

    // info is never null after construction: it starts as an empty WarLineupInfo and is only ever
    // replaced by a fresh one.
    this.node = WarLineupSlot.DEFAULT;
    this.info = new WarLineupInfo();

    if (in.available() == 0) {
      this.setVersion(ProtocolVersion.V1);
      return;
    } else {

      int fieldId = in.read();

      switch (fieldId) {
        case 43 /* ++ */:
          this.readFields(in, this);
          break;
        case 42 /* ** */:
          if (in.read() == 0) {
            if (in.read() == 0) {
              if (in.read() == 0) {
                this.setVersion(ProtocolVersion.V1);
                int index = BinaryCodec.readInt(in);
                this.node = index >= 0 && index < WarLineupSlot.getValues().length ? WarLineupSlot.getValues()[index] : WarLineupSlot.DEFAULT;

                if (in.available() != 0) {
                  if (BinaryCodec.readInt(in) == 42) {

                    // A fresh WarLineupInfo is filled by readOptionalFields, with false as the
                    // second argument.
                    this.info = new WarLineupInfo();
                    this.info.readOptionalFields(in, false);

                  }
                }
              }
            }
          }
          break;
        default:
          throw new RuntimeException("Incompatable grunt version '" + fieldId + "'");
      }
    }

  }

  /**
   * Reads the slot, then hands the info to readNested with the same version object. A false result
   * from readNested stops parsing and is returned, just as an INVALID status is.
   */
  @Override
  protected final boolean readFields(MarkableInputStream in, Message version) throws IOException {

    if (in.available() == 0) {
      return true;
    }

    switch (version.readFieldStatus(16, in)) {
      case PRESENT: {
        int index = BinaryCodec.readInt(in);
        this.node = index >= 0 && index < WarLineupSlot.getValues().length ? WarLineupSlot.getValues()[index] : WarLineupSlot.DEFAULT;
        break;
      }
      case INVALID: {
        return false;
      }
      default:
    }

    if (in.available() == 0) {
      return true;
    }

    switch (version.readFieldStatus(16, in)) {
      case PRESENT: {
        if (!this.info.readNested(in, version)) {
          return false;
        }
        break;
      }
      case INVALID: {
        return false;
      }
      default:
    }

    return true;

  }

  @Override
  public final void writeFields(LengthPrefixedOutputStream out) throws IOException {

    out.write(16);
    BinaryCodec.writeInt(out, node.ordinal());

    out.write(16);
    // Nested fields go straight after the tag with no block or length, so readNested must
    // read exactly what writeNested writes.
    this.info.writeNested(out);

  }

  /**
   * In the tagged layout, the info writes itself with writeTagged right after the int 42 marker;
   * the stream constructor reads it back with readOptionalFields.
   */
  @Override
  public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {

    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, node.ordinal());

    BinaryCodec.writeInt(out, 42);
    info.writeTagged(out);

  }

  @Override
  public String toString() {
    String classname = "WarPrepLineupChanged";
    StringBuilder builder = new StringBuilder();

    builder.append("node=").append(node);
    builder.append(", info=").append(info);

    return classname + " [" + builder + "]";
  }

}
