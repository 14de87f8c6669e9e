/*
 * Carries a change to one member's war-prep assignment (member id, lineup type, old slot and new
 * slot) and converts it to and from bytes. The stream constructor chooses a layout from the next
 * byte: 43 hands off to readFields, which reads tag-16 fields in order, and 42 starts the tagged
 * layout, which must be followed by three zero bytes. writeFields and writeTagged emit the same
 * four values in the same order, so the readers and writers must change together. Enums travel as
 * ordinals, and any decoded ordinal outside its enum falls back to DEFAULT.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;

public class WarPrepAssignmentChanged extends Message
{

  private static final long serialVersionUID = 1L;

  /**
   * Both constructors set every field to a default before parsing, so any field absent from the
   * input keeps that default.
   */
  public long memberID;
  public LineupType lineupType;
  public WarLineupSlot oldNode;
  public WarLineupSlot newNode;

  public WarPrepAssignmentChanged()
  {
    super("WarPrepAssignmentChanged1");
    this.memberID = 0;
    this.lineupType = LineupType.DEFAULT;
    this.oldNode = WarLineupSlot.DEFAULT;
    this.newNode = WarLineupSlot.DEFAULT;
  }

  public WarPrepAssignmentChanged(MarkableInputStream in) throws IOException
  {
    super("WarPrepAssignmentChanged1", in);

    this.memberID = 0;
    this.lineupType = LineupType.DEFAULT;
    this.oldNode = WarLineupSlot.DEFAULT;
    this.newNode = WarLineupSlot.DEFAULT;

    // An empty body is accepted as version 1 with all fields at their defaults.
    if (in.available() == 0)
    {
      this.setVersion(ProtocolVersion.V1);
      return;
    }
    else
    {

      // This byte selects the layout; any value other than 43 or 42 throws.
      int fieldId = in.read();

      switch (fieldId)
      {
      case 43 /* ++ */:
        this.readFields(in, this);
        break;
      // In the tagged layout, the 42 byte must be followed by three zero bytes; if any of them is
      // not zero, parsing stops with every field at its default and no version set.
      case 42 /* ** */:
        if (in.read() == 0)
        {
          if (in.read() == 0)
          {
            if (in.read() == 0)
            {
              this.setVersion(ProtocolVersion.V1);
              this.memberID = BinaryCodec.readLong(in);

              // Each later field is optional: it is read only while bytes remain and only after an
              // int marker equal to 42. A missing or different marker leaves this field and all
              // later fields at their defaults.
              if (in.available() != 0)
              {
                if (BinaryCodec.readInt(in) == 42)
                {

                  int index = BinaryCodec.readInt(in);
                  // Bounds check on the ordinal: an index of 99 or -1, for example, yields
                  // LineupType.DEFAULT instead of an array index exception.
                  this.lineupType = index >= 0 && index < LineupType.getValues().length ? LineupType.getValues()[index] : LineupType.DEFAULT;

                  if (in.available() != 0)
                  {
                    if (BinaryCodec.readInt(in) == 42)
                    {

                      index = BinaryCodec.readInt(in);
                      this.oldNode = index >= 0 && index < WarLineupSlot.getValues().length ? WarLineupSlot.getValues()[index]
                          : WarLineupSlot.DEFAULT;

                      if (in.available() != 0)
                      {
                        if (BinaryCodec.readInt(in) == 42)
                        {

                          index = BinaryCodec.readInt(in);
                          this.newNode = index >= 0 && index < WarLineupSlot.getValues().length ? WarLineupSlot.getValues()[index]
                              : WarLineupSlot.DEFAULT;

                        }
                      }

                    }
                  }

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
   * Reads the fields in the order writeFields writes them, each behind tag 16. Returns true when
   * the stream runs out, leaving the remaining fields at their defaults, and false at the first
   * field whose status is INVALID. Any status other than PRESENT or INVALID reads no value for
   * that field.
   */
  @Override
  protected final boolean readFields(MarkableInputStream in, Message version) throws IOException
  {

    if (in.available() == 0)
    {
      return true;
    }

    switch (version.readFieldStatus(16, in)) {
    case PRESENT:
    {
      this.memberID = BinaryCodec.readLong(in);
      break;
    }
    case INVALID:
    {
      return false;
    }
    default:
    }

    if (in.available() == 0)
    {
      return true;
    }

    switch (version.readFieldStatus(16, in)) {
    case PRESENT:
    {
      int index = BinaryCodec.readInt(in);
      this.lineupType = index >= 0 && index < LineupType.getValues().length ? LineupType.getValues()[index] : LineupType.DEFAULT;
      break;
    }
    case INVALID:
    {
      return false;
    }
    default:
    }

    if (in.available() == 0)
    {
      return true;
    }

    switch (version.readFieldStatus(16, in)) {
    case PRESENT:
    {
      int index = BinaryCodec.readInt(in);
      this.oldNode = index >= 0 && index < WarLineupSlot.getValues().length ? WarLineupSlot.getValues()[index] : WarLineupSlot.DEFAULT;
      break;
    }
    case INVALID:
    {
      return false;
    }
    default:
    }

    if (in.available() == 0)
    {
      return true;
    }

    switch (version.readFieldStatus(16, in)) {
    case PRESENT:
    {
      int index = BinaryCodec.readInt(in);
      this.newNode = index >= 0 && index < WarLineupSlot.getValues().length ? WarLineupSlot.getValues()[index] : WarLineupSlot.DEFAULT;
      break;
    }
    case INVALID:
    {
      return false;
    }
    default:
    }

    return true;

  }

  /**
   * Writes all four fields, each after the tag byte 16, in the order readFields expects. Enums are
   * written as ordinals, so reordering an enum's constants changes what the written numbers decode
   * to.
   */
  @Override
  public final void writeFields(LengthPrefixedOutputStream out) throws IOException
  {

    out.write(16);
    BinaryCodec.writeLong(out, memberID);

    out.write(16);
    BinaryCodec.writeInt(out, lineupType.ordinal());

    out.write(16);
    BinaryCodec.writeInt(out, oldNode.ordinal());

    out.write(16);
    BinaryCodec.writeInt(out, newNode.ordinal());

  }

  /**
   * Tagged counterpart of writeFields: it writes an int 42 before each value, the marker that the
   * 42 branch of the stream constructor checks.
   */
  @Override
  public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
  {

    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeLong(out, memberID);

    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, lineupType.ordinal());

    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, oldNode.ordinal());

    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, newNode.ordinal());

  }

  @Override
  public String toString()
  {
    String classname = "WarPrepAssignmentChanged";
    StringBuilder builder = new StringBuilder();

    builder.append("memberID=").append(memberID);
    builder.append(", lineupType=").append(lineupType);
    builder.append(", oldNode=").append(oldNode);
    builder.append(", newNode=").append(newNode);

    return classname + " [" + builder + "]";
  }

}
