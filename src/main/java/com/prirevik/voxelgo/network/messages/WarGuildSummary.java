/*
 * Holds one guild's side of a war summary as public fields and turns it to and from bytes in three
 * layouts. In the tagged layout (writeFields and readFields) each field follows a 16 tag. In the
 * legacy layout (writeTagged and readBody) each value follows the int 42. In the columnar list
 * layout (writeList and readList) all entries' values of one field are written before the next
 * field. The reading constructor picks the layout from the first body byte. Each reader walks the
 * fields in its writer's fixed order, and the nested guild goes through BasicGuildInfoMessage's
 * method of the same kind, so any field change touches each pair.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Grunt message for one side of a war: the guild, its crowns and points with their changes, its
 * keep and its casualties. Same tagged and legacy encodings as BasicGuildInfoMessage.
 */
public class WarGuildSummary
  extends Message
{
  private static final long serialVersionUID = 1L;
  /**
   * Starts as a fresh instance, and readBody swaps in a new one before reading, so the write
   * methods, which all call into it, have an object unless a caller assigns null.
   */
  public BasicGuildInfoMessage guild = new BasicGuildInfoMessage();
  public int crowns = 0;
  public int crownChange = 0;
  public int points = 0;
  public int pointChange = 0;
  public int keepLevel = 0;
  public int keepPoints = 0;
  /**
   * Read and written with BinaryCodec's boolean form, unlike the int fields around it; surrendered
   * works the same way.
   */
  public boolean keepDestroyed = false;
  public int casualties = 0;
  public int placement = 0;
  public int spotDefenses = 0;
  public int attackPoints = 0;
  public int bonusPoints = 0;
  public int attacksUsed = 0;
  public int maxAttacks = 0;
  public int defenseTeams = 0;
  public int maxDefenseTeams = 0;
  public boolean surrendered = false;

  /**
   * Builds an all-default message for sending, using the same name string as the reading
   * constructor.
   */
  public WarGuildSummary()
  {
    super("WarGuildSummary1");
  }

  /**
   * Reads whatever the Message constructor leaves in the stream. Example: a body starting 42,0,0,0
   * goes to readBody, one starting 43 goes to readFields, and one starting 7 throws a
   * RuntimeException naming 7.
   */
  public WarGuildSummary(MarkableInputStream in)
    throws IOException
  {
    super("WarGuildSummary1", in);
    // version is assigned inside the else-if test, so the final else sees the byte already read
    // rather than reading another.
    int version;
    // An empty stream yields a V1 message holding only the defaults.
    if (in.available() == 0)
    {
      setVersion(ProtocolVersion.V1);
    }
    // 42 followed by three zero bytes marks the legacy layout, 43 the tagged fields
    else if ((version = in.read()) == 42)
    {
      // The && chain stops at the first nonzero byte; if any of the three is nonzero the
      // constructor ends with all fields at their defaults and no version set by this class.
      if (in.read() == 0 && in.read() == 0 && in.read() == 0)
      {
        setVersion(ProtocolVersion.V1);
        // The four header bytes take the place of the first 42 marker, so skipCheck is true and
        // readBody starts straight at the guild.
        readBody(in, true);
      }
    }
    else
    {
      if (version != 43) {
        throw new RuntimeException("Incompatable grunt version '" + version + "'");
      }
      // The 43 byte is already consumed, so readFields starts at the first field status; fields
      // read before an INVALID status keep their new values.
      readFields(in, this);
    }
  }

  /**
   * Reads the tagged layout in the order writeFields writes it. Each block first checks
   * in.available(), so a body that ends early returns true with the remaining fields untouched. A
   * PRESENT status reads the value, INVALID stops with false, and any other status skips the field
   * without reading a value.
   */
  @Override
  protected final boolean readFields(MarkableInputStream in, Message msg)
    throws IOException
  {
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        // The nested guild reads its own tagged fields from the same stream with the same msg, and
        // its false result aborts this read too.
        if (!guild.readNested(in, msg)) {
          return false;
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        // Example: PRESENT followed by an int sets crowns, while a status other than PRESENT or
        // INVALID leaves crowns as it was and moves on to the crownChange block.
        crowns = BinaryCodec.readInt(in);
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        crownChange = BinaryCodec.readInt(in);
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        points = BinaryCodec.readInt(in);
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        pointChange = BinaryCodec.readInt(in);
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        keepLevel = BinaryCodec.readInt(in);
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        keepPoints = BinaryCodec.readInt(in);
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        // keepDestroyed is read with readBoolean, matching writeBoolean in the same slot of
        // writeFields; every other field here up to surrendered is an int.
        keepDestroyed = BinaryCodec.readBoolean(in);
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        casualties = BinaryCodec.readInt(in);
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        placement = BinaryCodec.readInt(in);
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        spotDefenses = BinaryCodec.readInt(in);
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        attackPoints = BinaryCodec.readInt(in);
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        bonusPoints = BinaryCodec.readInt(in);
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        attacksUsed = BinaryCodec.readInt(in);
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        maxAttacks = BinaryCodec.readInt(in);
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        defenseTeams = BinaryCodec.readInt(in);
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        maxDefenseTeams = BinaryCodec.readInt(in);
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        // surrendered is the last field; any bytes after it are left unread by this method.
        surrendered = BinaryCodec.readBoolean(in);
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    // Reaching here means no INVALID status was met, even if the stream ran out before every
    // field.
    return true;
  }

  /**
   * Columnar read into existing entries: the list's current size decides how many values each
   * block consumes.
   */
  static boolean readList(MarkableInputStream in, Message msg, ArrayList<WarGuildSummary> messages)
    throws IOException
  {
    // The mark is taken before any status is read; only the success path at the end returns to it.
    in.setMark();
    // size is fixed here, so each PRESENT column reads exactly size values. Example: with three
    // entries in the list, the crowns column consumes three ints, one per entry in list order; an
    // empty list consumes only each column's status.
    int size = messages.size();
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
      {
        // The list holds the entries' own guild objects, not copies, so whatever
        // BasicGuildInfoMessage.readList sets on them lands in these entries.
        ArrayList<BasicGuildInfoMessage> nested = new ArrayList<BasicGuildInfoMessage>(size);
        for (int i = 0; i < size; i++) {
          nested.add(messages.get(i).guild);
        }
        if (!BasicGuildInfoMessage.readList(in, msg, nested)) {
          return false;
        }
        break;
      }
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        for (int i = 0; i < size; i++) {
          // Every index up to size must already hold an entry; this method never adds entries, so
          // the caller sizes the list first.
          messages.get(i).crowns = BinaryCodec.readInt(in);
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        for (int i = 0; i < size; i++) {
          messages.get(i).crownChange = BinaryCodec.readInt(in);
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        for (int i = 0; i < size; i++) {
          messages.get(i).points = BinaryCodec.readInt(in);
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        for (int i = 0; i < size; i++) {
          messages.get(i).pointChange = BinaryCodec.readInt(in);
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        for (int i = 0; i < size; i++) {
          messages.get(i).keepLevel = BinaryCodec.readInt(in);
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        for (int i = 0; i < size; i++) {
          messages.get(i).keepPoints = BinaryCodec.readInt(in);
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        for (int i = 0; i < size; i++) {
          // A boolean column: size readBoolean values in a row, matching the writeBoolean loop in
          // writeList.
          messages.get(i).keepDestroyed = BinaryCodec.readBoolean(in);
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        for (int i = 0; i < size; i++) {
          messages.get(i).casualties = BinaryCodec.readInt(in);
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        for (int i = 0; i < size; i++) {
          messages.get(i).placement = BinaryCodec.readInt(in);
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        for (int i = 0; i < size; i++) {
          messages.get(i).spotDefenses = BinaryCodec.readInt(in);
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        for (int i = 0; i < size; i++) {
          messages.get(i).attackPoints = BinaryCodec.readInt(in);
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        for (int i = 0; i < size; i++) {
          messages.get(i).bonusPoints = BinaryCodec.readInt(in);
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        for (int i = 0; i < size; i++) {
          messages.get(i).attacksUsed = BinaryCodec.readInt(in);
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        for (int i = 0; i < size; i++) {
          messages.get(i).maxAttacks = BinaryCodec.readInt(in);
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        for (int i = 0; i < size; i++) {
          messages.get(i).defenseTeams = BinaryCodec.readInt(in);
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        for (int i = 0; i < size; i++) {
          messages.get(i).maxDefenseTeams = BinaryCodec.readInt(in);
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
      case PRESENT:
        for (int i = 0; i < size; i++) {
          // Last column; its position and type match the surrendered loop at the end of writeList.
          messages.get(i).surrendered = BinaryCodec.readBoolean(in);
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    // Returns the stream to the mark set on entry; an early false return above does not reach this
    // step.
    in.resetToMark();
    return true;
  }

  /**
   * Legacy layout: the int 42 precedes each field, and a missing marker ends the read with later
   * fields left at their defaults.
   */
  public final void readBody(MarkableInputStream in, boolean skipCheck)
    throws IOException
  {
    // With skipCheck false the body must open with the int 42; an empty stream or any other int
    // returns at once with every field unchanged.
    if (!skipCheck && (in.available() == 0 || BinaryCodec.readInt(in) != 42)) {
      return;
    }
    // A new guild object is made before reading, so values left in the previous one are not mixed
    // into the result.
    guild = new BasicGuildInfoMessage();
    // The guild has no marker of its own beyond the first one; its legacy body follows straight
    // on.
    guild.readTagged(in, false);
    // Every later field has the same guard: stop on an empty stream or on a marker other than 42.
    // Example: if the int after crowns is 7, crowns keeps its new value and crownChange through
    // surrendered keep what they held.
    if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
      return;
    }
    crowns = BinaryCodec.readInt(in);
    if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
      return;
    }
    crownChange = BinaryCodec.readInt(in);
    if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
      return;
    }
    points = BinaryCodec.readInt(in);
    if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
      return;
    }
    pointChange = BinaryCodec.readInt(in);
    if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
      return;
    }
    keepLevel = BinaryCodec.readInt(in);
    if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
      return;
    }
    keepPoints = BinaryCodec.readInt(in);
    if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
      return;
    }
    // Booleans follow the same marker rule; only the value read changes.
    keepDestroyed = BinaryCodec.readBoolean(in);
    if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
      return;
    }
    casualties = BinaryCodec.readInt(in);
    if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
      return;
    }
    placement = BinaryCodec.readInt(in);
    if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
      return;
    }
    spotDefenses = BinaryCodec.readInt(in);
    if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
      return;
    }
    attackPoints = BinaryCodec.readInt(in);
    if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
      return;
    }
    bonusPoints = BinaryCodec.readInt(in);
    if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
      return;
    }
    attacksUsed = BinaryCodec.readInt(in);
    if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
      return;
    }
    maxAttacks = BinaryCodec.readInt(in);
    if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
      return;
    }
    defenseTeams = BinaryCodec.readInt(in);
    if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
      return;
    }
    maxDefenseTeams = BinaryCodec.readInt(in);
    if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
      return;
    }
    // The last value has no marker after it, so nothing more is read.
    surrendered = BinaryCodec.readBoolean(in);
  }

  /**
   * Writes each field as a 16 tag followed by all entries' values, in the order readList reads
   * them.
   */
  static void writeList(LengthPrefixedOutputStream out, ArrayList<WarGuildSummary> messages)
    throws IOException
  {
    // The whole columnar body sits inside one length prefix, closed by endLengthPrefix after the
    // last column.
    out.beginLengthPrefix();
    int size = messages.size();
    // Every column is written with its 16 tag, even for an empty list, so the reader meets a tag
    // in each of the same 18 slots.
    out.write(16);
    {
      ArrayList<BasicGuildInfoMessage> nested = new ArrayList<BasicGuildInfoMessage>(size);
      for (int i = 0; i < size; i++) {
        nested.add(messages.get(i).guild);
      }
      // The guild column is delegated with the entries' own guild objects in list order, matching
      // readList.
      BasicGuildInfoMessage.writeList(out, nested);
    }
    out.write(16);
    // Example: for two entries with crowns 5 and 9, this column is the 16 tag, then writeInt(5),
    // then writeInt(9).
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).crowns);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).crownChange);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).points);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).pointChange);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).keepLevel);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).keepPoints);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeBoolean(out, messages.get(i).keepDestroyed);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).casualties);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).placement);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).spotDefenses);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).attackPoints);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).bonusPoints);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).attacksUsed);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).maxAttacks);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).defenseTeams);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).maxDefenseTeams);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeBoolean(out, messages.get(i).surrendered);
    }
    // Closes the prefix opened at the start, after the surrendered column.
    out.endLengthPrefix();
  }

  /**
   * Tag byte 16 before each field; keep this in step with readFields.
   */
  @Override
  public final void writeFields(LengthPrefixedOutputStream out)
    throws IOException
  {
    // Every field is written with its tag, none skipped, in the order readFields reads them;
    // moving one pair here without moving its block there shifts every later value.
    out.write(16);
    // The guild writes its own nested fields right after its tag, which readFields hands to
    // guild.readNested.
    guild.writeNested(out);
    out.write(16);
    BinaryCodec.writeInt(out, crowns);
    out.write(16);
    BinaryCodec.writeInt(out, crownChange);
    out.write(16);
    BinaryCodec.writeInt(out, points);
    out.write(16);
    BinaryCodec.writeInt(out, pointChange);
    out.write(16);
    BinaryCodec.writeInt(out, keepLevel);
    out.write(16);
    BinaryCodec.writeInt(out, keepPoints);
    out.write(16);
    // Written with writeBoolean; readFields reads it with readBoolean in the same slot.
    BinaryCodec.writeBoolean(out, keepDestroyed);
    out.write(16);
    BinaryCodec.writeInt(out, casualties);
    out.write(16);
    BinaryCodec.writeInt(out, placement);
    out.write(16);
    BinaryCodec.writeInt(out, spotDefenses);
    out.write(16);
    BinaryCodec.writeInt(out, attackPoints);
    out.write(16);
    BinaryCodec.writeInt(out, bonusPoints);
    out.write(16);
    BinaryCodec.writeInt(out, attacksUsed);
    out.write(16);
    BinaryCodec.writeInt(out, maxAttacks);
    out.write(16);
    BinaryCodec.writeInt(out, defenseTeams);
    out.write(16);
    BinaryCodec.writeInt(out, maxDefenseTeams);
    out.write(16);
    // Last tagged field; nothing marks the end, since readFields stops when the stream has no
    // bytes left.
    BinaryCodec.writeBoolean(out, surrendered);
  }

  /**
   * Mirror of readBody: each value follows the int 42, in the same order.
   */
  @Override
  public final void writeTagged(LengthPrefixedOutputStream out)
    throws IOException
  {
    // readBody with skipCheck false looks for this first marker, and the guild follows it
    // directly.
    BinaryCodec.writeInt(out, 42);
    // Uses the guild's own legacy form, which readBody reads back with guild.readTagged.
    guild.writeTagged(out);
    // From here each value follows its own int 42, the marker readBody checks before each read.
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, crowns);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, crownChange);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, points);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, pointChange);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, keepLevel);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, keepPoints);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeBoolean(out, keepDestroyed);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, casualties);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, placement);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, spotDefenses);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, attackPoints);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, bonusPoints);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, attacksUsed);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, maxAttacks);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, defenseTeams);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, maxDefenseTeams);
    BinaryCodec.writeInt(out, 42);
    // The final value has no marker after it, matching the end of readBody.
    BinaryCodec.writeBoolean(out, surrendered);
  }

  /**
   * Lists all 18 fields in wire order, showing the guild through its own toString.
   */
  @Override
  public String toString()
  {
    return "WarGuildSummary [" + "guild=" + guild + ", " + "crowns=" + crowns + ", " + "crownChange=" + crownChange + ", " + "points=" + points + ", " + "pointChange=" + pointChange + ", " + "keepLevel=" + keepLevel + ", " + "keepPoints=" + keepPoints + ", " + "keepDestroyed=" + keepDestroyed + ", " + "casualties=" + casualties + ", " + "placement=" + placement + ", " + "spotDefenses=" + spotDefenses + ", " + "attackPoints=" + attackPoints + ", " + "bonusPoints=" + bonusPoints + ", " + "attacksUsed=" + attacksUsed + ", " + "maxAttacks=" + maxAttacks + ", " + "defenseTeams=" + defenseTeams + ", " + "maxDefenseTeams=" + maxDefenseTeams + ", " + "surrendered=" + surrendered + "]";
  }
}
