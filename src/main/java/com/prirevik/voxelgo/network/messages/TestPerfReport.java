/*
 * Decodes and encodes a performance report that wraps a nested PerfReport together with a list of
 * frame lengths, a texture memory figure and a battery level. The stream constructor reads the
 * header and then a layout byte, sending layout 42 to readTaggedFields and layout 43 to
 * readFields. writeTagged and writeFields write those layouts in the same field order. All fields
 * are private and keep their initial values when missing from the stream.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TestPerfReport extends Message {

  private static final long serialVersionUID = 1L;
  /**
   * The nested report is encoded inside this message, not sent as a separate message.
   */
  private PerfReport base = new PerfReport();
  private List<Float> frameLengths = new ArrayList<Float>(0);
  private int textureMemory = 0;
  private float batteryLevel = 0f;

  public TestPerfReport()
  {
    super("TestPerfReport1");
  }

  public TestPerfReport(MarkableInputStream in)
    throws IOException
  {
    super("TestPerfReport1", in);
    // An empty body sets V1 and leaves every field at its default.
    if (in.available() == 0)
    {
      setVersion(ProtocolVersion.V1);
    }
    else
    {
      // 42: fields separated by int 42 markers; 43: fields prefixed by stream tags
      final int streamType = in.read();
      switch (streamType)
      {
        case 42:
          // Any nonzero status byte returns before the version is set or any field is read.
          boolean hasError = in.read() != 0;
          if (hasError) return;
          hasError = in.read() != 0;
          if (hasError) return;
          hasError = in.read() != 0;
          if (hasError) return;
          setVersion(ProtocolVersion.V1);
          readTaggedFields(in, true);
          break;
        case 43:
          readFields(in);
          break;
        default:
          throw new RuntimeException("Incompatable grunt version '" + streamType + "'");
      }
    }
  }

  private boolean readFields(MarkableInputStream in)
    throws IOException
  {
    return readFields(in, this);
  }

  @Override
  protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException
  {
    int length;
    if (in.available() == 0) return true;
    {
      FieldStatus ___streamTag = msg.readFieldStatus(16, in);
      switch (___streamTag) {
        case PRESENT:
          // Hands this message's status context to PerfReport's nested decoder; if that fails, the
          // whole read fails.
          if (!base.readNested(in, msg)) return false;
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    if (in.available() == 0) return true;
    {
      FieldStatus ___streamTag = msg.readFieldStatus(16, in);
      switch (___streamTag) {
        case PRESENT:
          length = BinaryCodec.readInt(in);
          // With 8 bytes left, a count of 9 is rejected before any float is read.
          if (!isValidCount(in, length)) return false;
          BinaryCodec.readFloatList(in, length, (ArrayList<Float>) frameLengths);
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    if (in.available() == 0) return true;
    {
      FieldStatus ___streamTag = msg.readFieldStatus(16, in);
      switch (___streamTag) {
        case PRESENT:
          textureMemory = BinaryCodec.readInt(in);
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    if (in.available() == 0) return true;
    {
      FieldStatus ___streamTag = msg.readFieldStatus(16, in);
      switch (___streamTag) {
        case PRESENT:
          batteryLevel = BinaryCodec.readFloat(in);
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    return true;
  }

  /**
   * Accepts only 0 <= count <= bytes remaining; a negative count always fails.
   */
  private static boolean isValidCount(MarkableInputStream in, int count) throws IOException
  {
    return count >= 0 && count <= in.available();
  }

  /**
   * Reads base first with no marker check here. Then frameLengths, textureMemory and batteryLevel
   * each follow an int 42. Missing data or any other marker value stops reading, and the later
   * fields keep their defaults.
   */
  private void readTaggedFields(MarkableInputStream in, boolean notLastTag) throws IOException
  {
    int tmpCount;
    base = new PerfReport();
    base.readFields(in, false);
    if (in.available() == 0) {}
    else
    {
      int tagId = BinaryCodec.readInt(in);
      if (tagId != 42) return;
      tmpCount = BinaryCodec.readInt(in);
      if (!isValidCount(in, tmpCount)) return;
      // Replaces the list with a fresh one sized by the checked count, dropping what it held
      // before.
      frameLengths = new ArrayList<Float>(tmpCount);
      for (int i = 0; i < tmpCount; i++)
      {
        Float tmpField_frameLengths = BinaryCodec.readFloat(in);
        frameLengths.add(tmpField_frameLengths);
      }
      if (in.available() == 0) {}
      else
      {
        tagId = BinaryCodec.readInt(in);
        if (tagId != 42) return;
        textureMemory = BinaryCodec.readInt(in);
        if (in.available() == 0) {}
        else
        {
          tagId = BinaryCodec.readInt(in);
          if (tagId != 42) return;
          batteryLevel = BinaryCodec.readFloat(in);
        }
      }
    }
  }

  @Override
  public final void writeFields(LengthPrefixedOutputStream out) throws IOException
  {
    // Each field is preceded by 16, in the order readFields expects, and base writes its own
    // nested form.
    out.write(16);
    base.writeNested(out);
    out.write(16);
    BinaryCodec.writeInt(out, frameLengths.size());
    BinaryCodec.writeFloatList(out, BinaryCodec.toArrayList(frameLengths));
    out.write(16);
    BinaryCodec.writeInt(out, textureMemory);
    out.write(16);
    BinaryCodec.writeFloat(out, batteryLevel);
  }

  @Override
  public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
  {
    // Every field follows an int 42, and the list is written as its count followed by each float.
    BinaryCodec.writeInt(out, 42);
    base.writeTagged(out);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, frameLengths.size());
    for (Float e : frameLengths)
    {
      BinaryCodec.writeFloat(out, e);
    }
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, textureMemory);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeFloat(out, batteryLevel);
  }

  @Override
  public final String toString()
  {
    final StringBuilder builder = new StringBuilder("TestPerfReport [");
    // base prints through PerfReport's own toString.
    builder.append("base=").append(base);
    builder.append(", frameLengths=").append(frameLengths);
    builder.append(", textureMemory=").append(textureMemory);
    builder.append(", batteryLevel=").append(batteryLevel);

    return builder.append("]").toString();
  }
}
