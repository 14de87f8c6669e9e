/*
 * Decodes and encodes a reply that starts a war attack. It carries two IDs, a lineup slot and
 * type, two stage hero lists, per-buff node bonuses, cosmetic IDs and a spar flag. The stream
 * constructor reads the header through the base class, then reads one layout byte that sends
 * decoding to readTaggedFields or readFields. writeTagged and writeFields write those two layouts,
 * so each writer's field order must match its reader's. Any field missing from the stream keeps
 * its initial value.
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
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Public fields are filled directly by the decoders; an instance built with the no-arg constructor
 * keeps every default until its fields are set.
 */
public class StartWarAttackResponse extends Message {

  private static final long serialVersionUID = 1L;
  public long warId = 0L;
  public WarLineupSlot node = WarLineupSlot.DEFAULT;
  public long memberId = 0L;
  public LineupType lineupType = LineupType.DEFAULT;
  public List<HeroData> stage1 = new ArrayList<HeroData>(0);
  public List<HeroData> stage2 = new ArrayList<HeroData>(0);
  /**
   * readFields fills this EnumMap in place, while readTaggedFields replaces it with a new map.
   */
  public Map<WarBuffType, Integer> nodeBonuses = new EnumMap<WarBuffType, Integer>(WarBuffType.class);
  /**
   * readFields casts this list, stage1 and stage2 to ArrayList, so a replacement of another List
   * type would make decoding throw ClassCastException.
   */
  public List<Integer> completedCosmetics = new ArrayList<Integer>(0);
  public boolean isSpar = false;

  public StartWarAttackResponse()
  {
    super("StartWarAttackResponse1");
  }

  public StartWarAttackResponse(MarkableInputStream in)
    throws IOException
  {
    super("StartWarAttackResponse1", in);
    // No bytes after the header means an empty body: the version becomes V1 and every field keeps
    // its default.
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
          // Three status bytes follow the layout byte; any nonzero one returns at once, before the
          // version is set or any field is read.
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
          // Any layout byte other than 42 or 43 ends construction with an unchecked exception; a
          // byte of 7, for example, gives a message ending in '7'.
          throw new RuntimeException("Incompatable grunt version '" + streamType + "'");
      }
    }
  }

  /**
   * Passes this instance as the message whose readFieldStatus checks each field's status.
   */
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
          warId = BinaryCodec.readLong(in);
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
          // Maps the stored ordinal back to a slot; an index outside 0 to length-1, such as -1, or
          // 9 when there are 4 slots, falls back to DEFAULT instead of throwing.
          node = length >= 0 && length < WarLineupSlot.getValues().length ? WarLineupSlot.getValues()[length] : WarLineupSlot.DEFAULT;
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
          memberId = BinaryCodec.readLong(in);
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
          lineupType = length >= 0 && length < LineupType.getValues().length ? LineupType.getValues()[length] : LineupType.DEFAULT;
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
          // The mark is taken before the count and popped after the entries, so the stream
          // position moves to the end of this field's data. The writer wraps this field in a
          // length prefix.
          in.setMark();
          length = BinaryCodec.readInt(in);
          // Rejects a negative count, or one larger than the bytes left, before the list is
          // filled.
          if (!isValidCount(in, length)) return false;
          if (!HeroData.readList(in, msg, (ArrayList<HeroData>) stage1, length)) return false;
          in.resetToMark();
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
          in.setMark();
          length = BinaryCodec.readInt(in);
          if (!isValidCount(in, length)) return false;
          if (!HeroData.readList(in, msg, (ArrayList<HeroData>) stage2, length)) return false;
          in.resetToMark();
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
          // The map arrives as a count, then every key, then every value; the two columns are read
          // into temporary lists and paired by index into nodeBonuses.
          length = BinaryCodec.readInt(in);
          if (!isValidCount(in, length)) return false;
          final ArrayList<WarBuffType> tmpField_nodeBonuses_key = new ArrayList<WarBuffType>(length);
          final ArrayList<Integer> tmpField_nodeBonuses_value = new ArrayList<Integer>(length);
          BinaryCodec.readEnumList(in, length, tmpField_nodeBonuses_key, WarBuffType.getValues(), WarBuffType.NONE);
          BinaryCodec.readIntList(in, length, tmpField_nodeBonuses_value);
          BinaryCodec.putAllFromLists(nodeBonuses, tmpField_nodeBonuses_key, tmpField_nodeBonuses_value, 0, length);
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
          if (!isValidCount(in, length)) return false;
          BinaryCodec.readIntList(in, length, (ArrayList<Integer>) completedCosmetics);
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
          isSpar = BinaryCodec.readBoolean(in);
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
   * True only when 0 <= count <= remaining bytes: with 12 bytes left, 12 passes while 13 or -1
   * fails, so a corrupt count never sizes a list.
   */
  private static boolean isValidCount(MarkableInputStream in, int count) throws IOException
  {
    return count >= 0 && count <= in.available();
  }

  /**
   * Reads the layout that writeTagged writes. warId is read straight away; every later field needs
   * data left and a preceding int equal to 42. If input runs out, reading ends and the later
   * fields keep their defaults; any other int returns before that field. Each list is replaced by
   * a fresh one sized by its checked count.
   */
  private void readTaggedFields(MarkableInputStream in, boolean notLastTag) throws IOException
  {
    int tmpCount;
    warId = BinaryCodec.readLong(in);
    if (in.available() == 0) {}
    else
    {
      int tagId = BinaryCodec.readInt(in);
      if (tagId != 42) return;
      tmpCount = BinaryCodec.readInt(in);
      node = tmpCount >= 0 && tmpCount < WarLineupSlot.getValues().length ? WarLineupSlot.getValues()[tmpCount] : WarLineupSlot.DEFAULT;
      if (in.available() == 0) {}
      else
      {
        tagId = BinaryCodec.readInt(in);
        if (tagId != 42) return;
        memberId = BinaryCodec.readLong(in);
        if (in.available() == 0) {}
        else
        {
          tagId = BinaryCodec.readInt(in);
          if (tagId != 42) return;
          tmpCount = BinaryCodec.readInt(in);
          lineupType = tmpCount >= 0 && tmpCount < LineupType.getValues().length ? LineupType.getValues()[tmpCount] : LineupType.DEFAULT;
          if (in.available() == 0) {}
          else
          {
            tagId = BinaryCodec.readInt(in);
            if (tagId != 42) return;
            tmpCount = BinaryCodec.readInt(in);
            if (!isValidCount(in, tmpCount)) return;
            stage1 = new ArrayList<HeroData>(tmpCount);
            for (int i = 0; i < tmpCount; i++)
            {
              HeroData tmpField_stage1 = new HeroData();
              tmpField_stage1.readTagged(in, false);
              stage1.add(tmpField_stage1);
            }
            if (in.available() == 0) {}
            else
            {
              tagId = BinaryCodec.readInt(in);
              if (tagId != 42) return;
              tmpCount = BinaryCodec.readInt(in);
              if (!isValidCount(in, tmpCount)) return;
              stage2 = new ArrayList<HeroData>(tmpCount);
              for (int i = 0; i < tmpCount; i++)
              {
                HeroData tmpField_stage2 = new HeroData();
                tmpField_stage2.readTagged(in, false);
                stage2.add(tmpField_stage2);
              }
              if (in.available() == 0) {}
              else
              {
                tagId = BinaryCodec.readInt(in);
                if (tagId != 42) return;
                tmpCount = BinaryCodec.readInt(in);
                if (!isValidCount(in, tmpCount)) return;
                nodeBonuses = new HashMap<WarBuffType, Integer>(tmpCount);
                for (int i = 0; i < tmpCount; i++)
                {
                  int entryVal0 = BinaryCodec.readInt(in);
                  // Entries arrive as interleaved key-value pairs; a key ordinal out of range
                  // becomes WarBuffType.NONE, just as the slot falls back to DEFAULT.
                  WarBuffType entryKey = entryVal0 >= 0 && entryVal0 < WarBuffType.getValues().length ? WarBuffType.getValues()[entryVal0] : WarBuffType.NONE;
                  Integer entryVal1 = BinaryCodec.readInt(in);
                  nodeBonuses.put(entryKey, entryVal1);
                }
                if (in.available() == 0) {}
                else
                {
                  tagId = BinaryCodec.readInt(in);
                  if (tagId != 42) return;
                  tmpCount = BinaryCodec.readInt(in);
                  if (!isValidCount(in, tmpCount)) return;
                  completedCosmetics = new ArrayList<Integer>(tmpCount);
                  for (int i = 0; i < tmpCount; i++)
                  {
                    Integer tmpField_completedCosmetics = BinaryCodec.readInt(in);
                    completedCosmetics.add(tmpField_completedCosmetics);
                  }
                  if (in.available() == 0) {}
                  else
                  {
                    tagId = BinaryCodec.readInt(in);
                    if (tagId != 42) return;
                    isSpar = BinaryCodec.readBoolean(in);
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Writes each field behind a 16 byte, in the order readFields expects; the two hero lists sit
   * inside length prefixes, which the reader's mark and reset rely on.
   */
  @Override
  public final void writeFields(LengthPrefixedOutputStream out) throws IOException
  {
    out.write(16);
    BinaryCodec.writeLong(out, warId);
    out.write(16);
    // Enums are written as ordinals and read back by indexing getValues(), so both sides must
    // agree on the order of the constants.
    BinaryCodec.writeInt(out, node.ordinal());
    out.write(16);
    BinaryCodec.writeLong(out, memberId);
    out.write(16);
    BinaryCodec.writeInt(out, lineupType.ordinal());
    out.write(16);
    out.beginLengthPrefix();
    BinaryCodec.writeInt(out, stage1.size());
    HeroData.writeList(out, BinaryCodec.toArrayList(stage1));
    out.endLengthPrefix();
    out.write(16);
    out.beginLengthPrefix();
    BinaryCodec.writeInt(out, stage2.size());
    HeroData.writeList(out, BinaryCodec.toArrayList(stage2));
    out.endLengthPrefix();
    out.write(16);
    // Splits the map into parallel key and value lists, so that keys and values go out as two
    // columns, the form readFields reads back.
    final int tmpField_nodeBonuses_length = nodeBonuses.size();
    BinaryCodec.writeInt(out, tmpField_nodeBonuses_length);
    final List<WarBuffType> tmpField_nodeBonuses_key2 = new ArrayList<WarBuffType>(tmpField_nodeBonuses_length);
    final List<Integer> tmpField_nodeBonuses_value2 = new ArrayList<Integer>(tmpField_nodeBonuses_length);
    BinaryCodec.mapToLists(nodeBonuses, tmpField_nodeBonuses_key2, tmpField_nodeBonuses_value2);
    BinaryCodec.writeEnumList(out, tmpField_nodeBonuses_key2);
    BinaryCodec.writeIntList(out, tmpField_nodeBonuses_value2);
    out.write(16);
    BinaryCodec.writeInt(out, completedCosmetics.size());
    BinaryCodec.writeIntList(out, BinaryCodec.toArrayList(completedCosmetics));
    out.write(16);
    BinaryCodec.writeBoolean(out, isSpar);
  }


  /**
   * An int 42 goes before every field, and lists and the map are written as a count followed by
   * their elements inline, with no length prefixes.
   */
  @Override
  public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
  {
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeLong(out, warId);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, node.ordinal());
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeLong(out, memberId);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, lineupType.ordinal());
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, stage1.size());
    for (HeroData e : stage1)
    {
      e.writeTagged(out);
    }
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, stage2.size());
    for (HeroData e : stage2)
    {
      e.writeTagged(out);
    }
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, nodeBonuses.size());
    for (Map.Entry<WarBuffType, Integer> entry : nodeBonuses.entrySet())
    {
      // Pairs go out in the map's iteration order, key ordinal then value, which is the pairing
      // readTaggedFields reads back.
      BinaryCodec.writeInt(out, entry.getKey().ordinal());
      BinaryCodec.writeInt(out, entry.getValue());
    }
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, completedCosmetics.size());
    for (Integer e : completedCosmetics)
    {
      BinaryCodec.writeInt(out, e);
    }
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeBoolean(out, isSpar);
  }


  @Override
  public String toString()
  {
    final StringBuilder builder = new StringBuilder("StartWarAttackResponse [");
    // The labels spell warID and memberID; the lists and the map print through their own toString.
    builder.append("warID=").append(warId);
    builder.append(", node=").append(node);
    builder.append(", memberID=").append(memberId);
    builder.append(", lineupType=").append(lineupType);
    builder.append(", stage1=").append(stage1);
    builder.append(", stage2=").append(stage2);
    builder.append(", nodeBonuses=").append(nodeBonuses);
    builder.append(", completedCosmetics=").append(completedCosmetics);
    builder.append(", isSpar=").append(isSpar);

    return builder.append("]").toString();
  }
}
