/*
 * Carries a war-prep bonus change for one lineup slot, holding the slot and its bonus type, and
 * converts it to and from bytes. The stream constructor reads one byte: 43 hands off to readFields
 * for the tag-16 layout, 42 selects the tagged layout, and any other value throws. Both enums
 * travel as ordinals, and an out-of-range ordinal decodes to WarLineupSlot.DEFAULT or
 * WarNodeBonusType.NONE.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;

public class WarPrepBonusChanged extends Message {

  private static final long serialVersionUID = 1L;

  public WarLineupSlot node;
  public WarNodeBonusType bonus;

  public WarPrepBonusChanged() {
    super("WarPrepBonusChanged1");
    this.node = WarLineupSlot.DEFAULT;
    this.bonus = WarNodeBonusType.NONE;
  }

  public WarPrepBonusChanged(MarkableInputStream in) throws IOException {
    super("WarPrepBonusChanged1", in);

    // Defaults are set before parsing, so an empty body, a short stream or a wrong marker leaves
    // node at DEFAULT and bonus at NONE.
    this.node = WarLineupSlot.DEFAULT;
    this.bonus = WarNodeBonusType.NONE;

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
          // The 42 byte must be followed by three zero bytes; otherwise both fields stay at their
          // defaults and no version is set.
          if (in.read() == 0) {
            if (in.read() == 0) {
              if (in.read() == 0) {
                this.setVersion(ProtocolVersion.V1);
                int index = BinaryCodec.readInt(in);
                this.node = index >= 0 && index < WarLineupSlot.getValues().length ? WarLineupSlot.getValues()[index] : WarLineupSlot.DEFAULT;

                // The bonus is optional in this layout: it is read only if bytes remain and the
                // next int is 42.
                if (in.available() != 0) {
                  if (BinaryCodec.readInt(in) == 42) {

                    index = BinaryCodec.readInt(in);
                    this.bonus = index >= 0 && index < WarNodeBonusType.getValues().length ? WarNodeBonusType.getValues()[index] : WarNodeBonusType.NONE;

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
   * Reads in the same order writeFields writes, node first and then bonus. Returns true if the
   * stream ends early, with the rest left at defaults, and false on an INVALID status.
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
        int index = BinaryCodec.readInt(in);
        this.bonus = index >= 0 && index < WarNodeBonusType.getValues().length ? WarNodeBonusType.getValues()[index] : WarNodeBonusType.NONE;
        break;
      }
      case INVALID: {
        return false;
      }
      default:
    }

    return true;

  }

  /**
   * Each field is preceded by the tag byte 16, which readFields checks through readFieldStatus.
   */
  @Override
  public final void writeFields(LengthPrefixedOutputStream out) throws IOException {

    out.write(16);
    BinaryCodec.writeInt(out, node.ordinal());

    out.write(16);
    BinaryCodec.writeInt(out, bonus.ordinal());

  }

  /**
   * Writes an int 42 before each ordinal; this is the marker the 42 branch of the stream
   * constructor reads.
   */
  @Override
  public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {

    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, node.ordinal());

    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, bonus.ordinal());

  }

  @Override
  public String toString() {
    String classname = "WarPrepBonusChanged";
    StringBuilder builder = new StringBuilder();

    builder.append("node=").append(node);
    builder.append(", bonus=").append(bonus);

    return classname + " [" + builder + "]";
  }

}
