/*
 * Encodes and decodes an avatar's appearance (unit type, skin, last-season war rank tier, border
 * type and border color) as a Message with three wire layouts. The stream constructor inspects the
 * first byte and hands off either to readBody for the tag-prefixed legacy body or to readFields
 * for status-prefixed fields. writeTagged and writeFields produce those same two layouts. readList
 * and writeList use a column layout for a whole list, writing every avatar's value for one field
 * before moving to the next field. Every enum travels as its ordinal, and an index outside the
 * enum's value array decodes to that field's default.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Both constructors set every field to a default before any decoding, so a field the stream omits
 * keeps its default; the writers call ordinal() on each field, so none may be null when written.
 */
public class Avatar extends Message
{
  private static final long serialVersionUID = 1L;
  public UnitType           unitType;
  public ItemType           skinType;
  /**
   * Private while the other four are public, yet readList still assigns it on other instances
   * because Java access control is per class.
   */
  private WarRankTier       warRankTierLastSeason;
  public ItemType           borderType;
  public ItemType           borderColor;
  
  public Avatar()
  {
    super("Avatar1");
    unitType = UnitType.DEFAULT;
    skinType = ItemType.DEFAULT;
    warRankTierLastSeason = WarRankTier.UNRANKED;
    borderType = ItemType.DEFAULT;
    borderColor = ItemType.DEFAULT;
  }
  
  /**
   * Defaults come first so that an empty stream, a short stream, or a 42 byte not followed by
   * three zeros still leaves every field set.
   */
  public Avatar(MarkableInputStream bufferedIn) throws IOException
  {
    super("Avatar1", bufferedIn);
    unitType = UnitType.DEFAULT;
    skinType = ItemType.DEFAULT;
    warRankTierLastSeason = WarRankTier.UNRANKED;
    borderType = ItemType.DEFAULT;
    borderColor = ItemType.DEFAULT;
    int version;
    // An empty stream is treated as the legacy version with all defaults.
    if (bufferedIn.available() == 0)
    {
      setVersion(ProtocolVersion.V1);
    }
    // 42 followed by three zero bytes marks the legacy layout, 43 the tagged fields
    else if ((version = bufferedIn.read()) == 42)
    {
      // The && short-circuits, so reading stops at the first non-zero byte; in that case no
      // version is set and no field is read.
      if (bufferedIn.read() == 0 && bufferedIn.read() == 0 && bufferedIn.read() == 0)
      {
        setVersion(ProtocolVersion.V1);
        // skipCheck is true because the four bytes just consumed begin the body, and readBody
        // would otherwise read them itself as the first tag.
        readBody(bufferedIn, true);
      }
    }
    else
    {
      // Any first byte other than 42 or 43 ends construction with an unchecked exception, which a
      // caller catching only IOException will not handle.
      if (version != 43) {
        throw new RuntimeException("Incompatable grunt version '" + version + "'");
      }
      readFields(bufferedIn, this);
    }
  }
  
  /**
   * Reads the fields in the same order writeFields writes them, one optional slot per field. Once
   * the stream is exhausted the remaining slots are skipped, so trailing fields keep their
   * defaults. Returns false at the first INVALID status, leaving the fields read before it already
   * assigned.
   */
  @Override
  protected final boolean readFields(MarkableInputStream bufferedIn, Message oResponse)
    throws IOException
  {
    int index;
    if (bufferedIn.available() != 0) {
      // 16 is the marker byte writeFields puts before every value; a status other than PRESENT or
      // INVALID leaves the field untouched.
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        index = BinaryCodec.readInt(bufferedIn);
        // Ordinals are matched by position, so reordering UnitType constants changes what a number
        // means on the wire; a negative or too-large index, e.g. -1, falls back to DEFAULT instead
        // of throwing.
        if ((index < 0) || (index >= UnitType.getValues().length)) {
          unitType = UnitType.DEFAULT;
        } else {
          unitType = UnitType.getValues()[index];
        }
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        index = BinaryCodec.readInt(bufferedIn);
        // Skin, border type and border color all index ItemType.getCachedValues(), so the three
        // share one ordinal space.
        if ((index < 0) || (index >= ItemType.getCachedValues().length)) {
          skinType = ItemType.DEFAULT;
        } else {
          skinType = ItemType.getCachedValues()[index];
        }
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        index = BinaryCodec.readInt(bufferedIn);
        if ((index < 0) || (index >= WarRankTier.getValues().length)) {
          warRankTierLastSeason = WarRankTier.UNRANKED;
        } else {
          warRankTierLastSeason = WarRankTier.getValues()[index];
        }
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        index = BinaryCodec.readInt(bufferedIn);
        if ((index < 0) || (index >= ItemType.getCachedValues().length)) {
          borderType = ItemType.DEFAULT;
        } else {
          borderType = ItemType.getCachedValues()[index];
        }
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        index = BinaryCodec.readInt(bufferedIn);
        if ((index < 0) || (index >= ItemType.getCachedValues().length)) {
          borderColor = ItemType.DEFAULT;
        } else {
          borderColor = ItemType.getCachedValues()[index];
        }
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
   * Decodes the column layout from writeList into the avatars already in messages. The list must
   * already hold as many objects as were written, because size comes from messages.size() and no
   * count is read here. For each field one status is read, and when it is PRESENT exactly size
   * ints follow; for 3 avatars, a present unitType column is a status then 3 ints.
   */
  static boolean readList(MarkableInputStream bufferedIn, Message oResponse, ArrayList<Avatar> messages)
    throws IOException
  {
    // resetToMark at the end is reached only when no column is INVALID; an INVALID status returns
    // false without it.
    bufferedIn.setMark();
    int size = messages.size();
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        for (int i = 0; i < size; i++)
        {
          int index = BinaryCodec.readInt(bufferedIn);
          if ((index < 0) || (index >= UnitType.getValues().length)) {
            messages.get(i).unitType = UnitType.DEFAULT;
          } else {
            messages.get(i).unitType = UnitType.getValues()[index];
          }
        }
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        for (int i = 0; i < size; i++)
        {
          int index = BinaryCodec.readInt(bufferedIn);
          if ((index < 0) || (index >= ItemType.getCachedValues().length)) {
            messages.get(i).skinType = ItemType.DEFAULT;
          } else {
            messages.get(i).skinType = ItemType.getCachedValues()[index];
          }
        }
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        for (int i = 0; i < size; i++)
        {
          int index = BinaryCodec.readInt(bufferedIn);
          if ((index < 0) || (index >= WarRankTier.getValues().length)) {
            messages.get(i).warRankTierLastSeason = WarRankTier.UNRANKED;
          } else {
            messages.get(i).warRankTierLastSeason = WarRankTier.getValues()[index];
          }
        }
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        for (int i = 0; i < size; i++)
        {
          int index = BinaryCodec.readInt(bufferedIn);
          if ((index < 0) || (index >= ItemType.getCachedValues().length)) {
            messages.get(i).borderType = ItemType.DEFAULT;
          } else {
            messages.get(i).borderType = ItemType.getCachedValues()[index];
          }
        }
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        for (int i = 0; i < size; i++)
        {
          int index = BinaryCodec.readInt(bufferedIn);
          if ((index < 0) || (index >= ItemType.getCachedValues().length)) {
            messages.get(i).borderColor = ItemType.DEFAULT;
          } else {
            messages.get(i).borderColor = ItemType.getCachedValues()[index];
          }
        }
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    bufferedIn.resetToMark();
    return true;
  }
  
  /**
   * Reads the legacy layout from writeTagged, where each value follows an int tag that must equal
   * 42. Because the ifs are nested, reading stops at the first wrong tag or at end of stream, and
   * every later field keeps its default; a wrong tag has still been consumed.
   */
  public final void readBody(MarkableInputStream bufferedIn, boolean skipCheck)
    throws IOException
  {
    // With skipCheck false the first tag is read here; with it true the caller has already
    // consumed it.
    if ((skipCheck) || ((bufferedIn.available() != 0) && (BinaryCodec.readInt(bufferedIn) == 42)))
    {
      int index = BinaryCodec.readInt(bufferedIn);
      if ((index < 0) || (index >= UnitType.getValues().length)) {
        unitType = UnitType.DEFAULT;
      } else {
        unitType = UnitType.getValues()[index];
      }
      if ((bufferedIn.available() != 0) && (BinaryCodec.readInt(bufferedIn) == 42))
      {
        index = BinaryCodec.readInt(bufferedIn);
        if ((index < 0) || (index >= ItemType.getCachedValues().length)) {
          skinType = ItemType.DEFAULT;
        } else {
          skinType = ItemType.getCachedValues()[index];
        }
        if ((bufferedIn.available() != 0) && (BinaryCodec.readInt(bufferedIn) == 42))
        {
          index = BinaryCodec.readInt(bufferedIn);
          if ((index < 0) || (index >= WarRankTier.getValues().length)) {
            warRankTierLastSeason = WarRankTier.UNRANKED;
          } else {
            warRankTierLastSeason = WarRankTier.getValues()[index];
          }
          if ((bufferedIn.available() != 0) && (BinaryCodec.readInt(bufferedIn) == 42))
          {
            index = BinaryCodec.readInt(bufferedIn);
            if ((index < 0) || (index >= ItemType.getCachedValues().length)) {
              borderType = ItemType.DEFAULT;
            } else {
              borderType = ItemType.getCachedValues()[index];
            }
            if ((bufferedIn.available() != 0) && (BinaryCodec.readInt(bufferedIn) == 42))
            {
              index = BinaryCodec.readInt(bufferedIn);
              if ((index < 0) || (index >= ItemType.getCachedValues().length)) {
                borderColor = ItemType.DEFAULT;
              } else {
                borderColor = ItemType.getCachedValues()[index];
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Writes the column layout readList expects, between beginLengthPrefix and endLengthPrefix: for
   * each of the five fields, the 16 marker, then that field's ordinal for every avatar in list
   * order. An empty list still writes the five markers.
   */
  static void writeList(LengthPrefixedOutputStream out, ArrayList<Avatar> messages)
    throws IOException
  {
    out.beginLengthPrefix();
    int size = messages.size();
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).unitType.ordinal());
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).skinType.ordinal());
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).warRankTierLastSeason.ordinal());
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).borderType.ordinal());
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).borderColor.ordinal());
    }
    out.endLengthPrefix();
  }
  
  /**
   * Writes the layout readFields decodes, with a 16 marker before each ordinal; the field order
   * here must match readFields, readList and writeList.
   */
  @Override
  public final void writeFields(LengthPrefixedOutputStream out)
    throws IOException
  {
    out.write(16);
    BinaryCodec.writeInt(out, unitType.ordinal());
    out.write(16);
    BinaryCodec.writeInt(out, skinType.ordinal());
    out.write(16);
    BinaryCodec.writeInt(out, warRankTierLastSeason.ordinal());
    out.write(16);
    BinaryCodec.writeInt(out, borderType.ordinal());
    out.write(16);
    BinaryCodec.writeInt(out, borderColor.ordinal());
  }
  
  /**
   * Writes the legacy layout readBody decodes, an int 42 before each ordinal, so a reader finds
   * all five tags and fills every field.
   */
  @Override
  public final void writeTagged(LengthPrefixedOutputStream out)
    throws IOException
  {
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, unitType.ordinal());
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, skinType.ordinal());
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, warRankTierLastSeason.ordinal());
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, borderType.ordinal());
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, borderColor.ordinal());
  }
  
  /**
   * Includes the private rank field, so the text shows all five values.
   */
  @Override
  public String toString()
  {
    String unitText = "unit=" + unitType;
    
    String skinText = ", skin=" + skinType;
    
    String rankText = ", warRankTierLastSeason=" + warRankTierLastSeason;
    
    String borderTypeText = ", borderType=" + borderType;
    
    String borderColorText = ", borderColor=" + borderColor;
    
    return "Avatar [" + unitText + skinText + rankText + borderTypeText + borderColorText + "]";
  }
}
