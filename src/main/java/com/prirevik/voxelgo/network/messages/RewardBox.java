/*
 * Reads and writes one reward-box message in three wire layouts: a tagged layout where each field
 * follows an int 42 marker (parseFields and writeTagged), a status layout where each field follows
 * a 16 tag (readFields and writeFields), and a columnar layout for lists of boxes, where one field
 * is written for every box before the next field starts (readList and writeList). The stream
 * constructor picks the layout from the first byte. Enum fields travel as ordinals and are mapped
 * back through each enum's getValues array, with out-of-range indices falling back to DEFAULT or
 * UNKNOWN. Each reader must keep its writer's field order: boxId, shardId, userId, boxType,
 * rewardOptions, selectedBox, extra, bonusRewards.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class RewardBox extends Message {
  private static final long serialVersionUID = 1L;

  public long boxId = 0L;
  /**
   * Private, so only this class's readers set it, yet every layout writes it and toString prints
   * it.
   */
  private int shardId = 0;
  private long userId = 0L;
  public RewardBoxType boxType = RewardBoxType.DEFAULT;
  /**
   * A repeated type read by parseFields keeps only the last drop read, because Map.put replaces
   * the earlier value.
   */
  public Map<RewardType, RewardDrop> rewardOptions = new EnumMap<RewardType, RewardDrop>(RewardType.class);
  public RewardType selectedBox = RewardType.UNKNOWN;
  /**
   * Starts as an EnumMap; parseFields swaps in a HashMap sized to the read count, and the writers
   * then iterate whichever map is held.
   */
  private Map<RewardBoxExtraKey, String> extra = new EnumMap<RewardBoxExtraKey, String>(RewardBoxExtraKey.class);
  /**
   * parseFields replaces this list, while readList appends new drops to each box's existing list.
   */
  public List<RewardDrop> bonusRewards = new ArrayList<RewardDrop>(0);

  // Tagged format: every field after the first is preceded by a 42 marker; reading stops at the first missing marker.
  public final void parseFields(MarkableInputStream in, boolean skipFirstMarker) throws IOException {
    if(skipFirstMarker || in.available() != 0 && BinaryCodec.readInt(in) == 42) {
      this.boxId = BinaryCodec.readLong(in);
      if(in.available() == 0 || BinaryCodec.readInt(in) != 42) {
        return;
      }

      this.shardId = BinaryCodec.readInt(in);
      if(in.available() == 0 || BinaryCodec.readInt(in) != 42) {
        return;
      }

      this.userId = BinaryCodec.readLong(in);
      if(in.available() == 0 || BinaryCodec.readInt(in) != 42) {
        return;
      }

      int boxTypeIndex = BinaryCodec.readInt(in);
      // Example: with six RewardBoxType constants, index 3 gives PORTAL_LORD_TIER, while 6 or -1
      // gives DEFAULT.
      this.boxType = boxTypeIndex >= 0 && boxTypeIndex < RewardBoxType.getValues().length?RewardBoxType.getValues()[boxTypeIndex]:RewardBoxType.DEFAULT;
      if(in.available() == 0 || BinaryCodec.readInt(in) != 42) {
        return;
      }

      // checkCount throws before the loop when the count is negative or larger than
      // in.available().
      int optionCount = checkCount(BinaryCodec.readInt(in), in);
      // A fresh map drops any options set earlier; each entry is a type index followed directly by
      // its tagged drop, in the interleaved order writeTagged uses.
      this.rewardOptions = new EnumMap<RewardType, RewardDrop>(RewardType.class);

      for(int i = 0; i < optionCount; ++i) {
        int typeIndex = BinaryCodec.readInt(in);
        RewardType type = typeIndex >= 0 && typeIndex < RewardType.getValues().length?RewardType.getValues()[typeIndex]:RewardType.UNKNOWN;
        RewardDrop drop = new RewardDrop();
        drop.parseTagged(in, false);
        this.rewardOptions.put(type, drop);
      }

      if(in.available() == 0 || BinaryCodec.readInt(in) != 42) {
        return;
      }

      int selectedIndex = BinaryCodec.readInt(in);
      this.selectedBox = selectedIndex >= 0 && selectedIndex < RewardType.getValues().length?RewardType.getValues()[selectedIndex]:RewardType.UNKNOWN;
      if(in.available() == 0 || BinaryCodec.readInt(in) != 42) {
        return;
      }

      int extraCount = checkCount(BinaryCodec.readInt(in), in);
      // Out-of-range key indices all become DEFAULT, so several of them collapse into one entry
      // and the last value read wins.
      this.extra = new HashMap(extraCount);

      for(int i = 0; i < extraCount; ++i) {
        int keyIndex = BinaryCodec.readInt(in);
        RewardBoxExtraKey key = keyIndex >= 0 && keyIndex < RewardBoxExtraKey.getValues().length?RewardBoxExtraKey.getValues()[keyIndex]:RewardBoxExtraKey.DEFAULT;
        String value = BinaryCodec.readString(in);
        this.extra.put(key, value);
      }

      if(in.available() == 0 || BinaryCodec.readInt(in) != 42) {
        return;
      }

      int bonusCount = checkCount(BinaryCodec.readInt(in), in);
      this.bonusRewards = new ArrayList(bonusCount);

      for(int i = 0; i < bonusCount; ++i) {
        RewardDrop drop = new RewardDrop();
        drop.parseTagged(in, false);
        this.bonusRewards.add(drop);
      }

    }
  }

  /**
   * Builds a box with every field at its default, as readList does for each element it appends.
   */
  public RewardBox() {
    super("RewardBox1");
  }

  /**
   * An empty stream yields a V1 box with default fields; otherwise only the first byte chooses the
   * layout.
   */
  public RewardBox(MarkableInputStream in) throws IOException {
    super("RewardBox1", in);
    if(in.available() == 0) {
      this.setVersion(ProtocolVersion.V1);
    } else {
      // 42 followed by three zero bytes selects the tagged format, 43 the field-tag format.
      int version = in.read();
      if(version == 42) {
        // If any of the three bytes after 42 is non-zero, the constructor returns with default
        // fields and no version set.
        if(in.read() != 0) {
          return;
        }

        if(in.read() != 0) {
          return;
        }

        if(in.read() != 0) {
          return;
        }

        this.setVersion(ProtocolVersion.V1);
        // The marker bytes were already consumed above, hence skipFirstMarker is true.
        this.parseFields(in, true);
      } else {
        // Any other first byte, for example 44, throws an unchecked RuntimeException, not an
        // IOException.
        if(version != 43) {
          throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
        }

        // The boolean result is not used here, so an INVALID status ends reading and keeps the
        // fields read before it.
        this.parseBody(in);
      }

    }
  }

  private boolean parseBody(MarkableInputStream in) throws IOException {
    return this.readFields(in, this);
  }

  /**
   * Rejects counts read from the wire before they size anything: count 5 with 3 bytes available
   * throws, as does -1. The count comes back unchanged, so calls can wrap the read inline.
   */
  private static int checkCount(int count, MarkableInputStream in) throws IOException {
    if(count < 0 || count > in.available()) {
      throw new IOException("Invalid element count " + count);
    }
    return count;
  }

  @Override
  protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
    if(in.available() != 0) {
      switch (message.readFieldStatus(16, in)) {
      case PRESENT:
        this.boxId = BinaryCodec.readLong(in);
        break;
      case INVALID:
        return false;
      default:
      }
    }

    int index;
    RewardBox target;
    if(in.available() != 0) {
      switch (message.readFieldStatus(16, in)) {
      case PRESENT:
        this.shardId = BinaryCodec.readInt(in);
        break;
      case INVALID:
        return false;
      default:
      }
    }

    if(in.available() != 0) {
      switch (message.readFieldStatus(16, in)) {
      case PRESENT:
        this.userId = BinaryCodec.readLong(in);
        break;
      case INVALID:
        return false;
      default:
      }
    }

    if(in.available() != 0) {
      switch (message.readFieldStatus(16, in)) {
      case PRESENT:
        target = this;
        index = BinaryCodec.readInt(in);
        target.boxType = index >= 0 && index < RewardBoxType.getValues().length?RewardBoxType.getValues()[index]:RewardBoxType.DEFAULT;
        break;
      case INVALID:
        return false;
      default:
      }
    }

    if(in.available() != 0) {
      switch (message.readFieldStatus(16, in)) {
      case PRESENT:
        target = this;
        // Map fields are columnar even for one box: a count, then all type indices, then all
        // drops, paired by position. Unlike parseFields, the entries go into the existing map
        // rather than a new one.
        int optionCount = checkCount(BinaryCodec.readInt(in), in);
        ArrayList types = new ArrayList(optionCount);
        BinaryCodec.<RewardType>readEnumList(in, optionCount, types, RewardType.getValues(), RewardType.UNKNOWN);
        ArrayList drops = new ArrayList(optionCount);
        if(!RewardDrop.mergeCountedList(in, message, drops, optionCount)) {
          return false;
        }

        BinaryCodec.<RewardType, RewardDrop>putAllFromLists(target.rewardOptions, types, drops, 0, optionCount);
        break;
      case INVALID:
        return false;
      default:
      }
    }

    if(in.available() != 0) {
      switch (message.readFieldStatus(16, in)) {
      case PRESENT:
        target = this;
        index = BinaryCodec.readInt(in);
        target.selectedBox = index >= 0 && index < RewardType.getValues().length?RewardType.getValues()[index]:RewardType.UNKNOWN;
        break;
      case INVALID:
        return false;
      default:
      }
    }

    if(in.available() != 0) {
      switch (message.readFieldStatus(16, in)) {
      case PRESENT:
        target = this;
        int extraCount = checkCount(BinaryCodec.readInt(in), in);
        ArrayList keys = new ArrayList(extraCount);
        // Out-of-range key indices become DEFAULT here too; the values follow as a separate string
        // list of the same length.
        BinaryCodec.readEnumList(in, extraCount, keys, RewardBoxExtraKey.getValues(), RewardBoxExtraKey.DEFAULT);
        ArrayList values = new ArrayList(extraCount);
        BinaryCodec.readStringList(in, extraCount, values);
        BinaryCodec.putAllFromLists(target.extra, keys, values, 0, extraCount);
        break;
      case INVALID:
        return false;
      default:
      }
    }

    if(in.available() != 0) {
      switch (message.readFieldStatus(16, in)) {
      case PRESENT:
        // The bonus section is bracketed by setMark and resetToMark, in the same place where
        // writeFields wraps it in beginLengthPrefix and endLengthPrefix.
        in.setMark();
        int bonusCount = checkCount(BinaryCodec.readInt(in), in);
        if(!RewardDrop.mergeNewItems(in, message, (ArrayList)this.bonusRewards, bonusCount)) {
          return false;
        }

        in.resetToMark();
        break;
      case INVALID:
        return false;
      default:
      }
    }

    return true;
  }

  /**
   * Reads the columnar layout of writeList, one status-tagged column per field with a value for
   * every box in turn. The count new default boxes are appended first, and n is the list size
   * afterwards, so every element of boxes, including any already present, takes one value from
   * each column. Returns false on an INVALID status, and skips a column whose status is neither
   * PRESENT nor INVALID.
   */
  static boolean readList(MarkableInputStream in, Message message, ArrayList<RewardBox> boxes, int count) throws IOException {
    checkCount(count, in);
    boxes.ensureCapacity(count);

    int n;
    for(n = 0; n < count; ++n) {
      boxes.add(new RewardBox());
    }

    n = boxes.size();
    if(in.available() != 0) {
      switch (message.readFieldStatus(16, in)) {
      case PRESENT:
        for(int i = 0; i < n; ++i) {
          ((RewardBox)boxes.get(i)).boxId = BinaryCodec.readLong(in);
        }

        break;
      case INVALID:
        return false;
      default:
      }
    }

    int i;
    if(in.available() != 0) {
      switch (message.readFieldStatus(16, in)) {
      case PRESENT:
        for(i = 0; i < n; ++i) {
          ((RewardBox)boxes.get(i)).shardId = BinaryCodec.readInt(in);
        }

        break;
      case INVALID:
        return false;
      default:
      }
    }

    if(in.available() != 0) {
      switch (message.readFieldStatus(16, in)) {
      case PRESENT:
        for(i = 0; i < n; ++i) {
          ((RewardBox)boxes.get(i)).userId = BinaryCodec.readLong(in);
        }

        break;
      case INVALID:
        return false;
      default:
      }
    }

    int number;
    if(in.available() != 0) {
      switch (message.readFieldStatus(16, in)) {
      case PRESENT:
        for(i = 0; i < n; ++i) {
          number = BinaryCodec.readInt(in);
          ((RewardBox)boxes.get(i)).boxType = number >= 0 && number < RewardBoxType.getValues().length?RewardBoxType.getValues()[number]:RewardBoxType.DEFAULT;
        }

        break;
      case INVALID:
        return false;
      default:
      }
    }

    if(in.available() != 0) {
      switch (message.readFieldStatus(16, in)) {
      case PRESENT:
        // Per-box entry counts come first, and readIntListSum returns their total: counts 2, 0, 1
        // give 3. All type indices and all drops for every box then follow as two flat lists.
        ArrayList counts = new ArrayList(n);
        number = checkCount(BinaryCodec.readIntListSum(in, n, counts), in);
        ArrayList types = new ArrayList(number);
        BinaryCodec.<RewardType>readEnumList(in, number, types, RewardType.getValues(), RewardType.UNKNOWN);
        ArrayList drops = new ArrayList(number);
        if(!RewardDrop.mergeCountedList(in, message, drops, number)) {
          return false;
        }

        int offset = 0;

        // Slices the flat lists back out per box. With counts 2, 0, 1 the offsets are 0, 2 and 2,
        // so box 0 takes entries 0 and 1, box 1 none, and box 2 entry 2.
        for(int boxIndex = 0; boxIndex < n; ++boxIndex) {
          int entryCount = ((Integer)counts.get(boxIndex)).intValue();
          BinaryCodec.<RewardType, RewardDrop>putAllFromLists(((RewardBox)boxes.get(boxIndex)).rewardOptions, types, drops, offset, entryCount);
          offset += entryCount;
        }

        break;
      case INVALID:
        return false;
      default:
      }
    }

    if(in.available() != 0) {
      switch (message.readFieldStatus(16, in)) {
      case PRESENT:
        for(i = 0; i < n; ++i) {
          number = BinaryCodec.readInt(in);
          ((RewardBox)boxes.get(i)).selectedBox = number >= 0 && number < RewardType.getValues().length?RewardType.getValues()[number]:RewardType.UNKNOWN;
        }

        break;
      case INVALID:
        return false;
      default:
      }
    }

    if(in.available() != 0) {
      switch (message.readFieldStatus(16, in)) {
      case PRESENT:
        ArrayList counts = new ArrayList(n);
        // Uses the same per-box count and offset slicing as the reward options, with string values
        // in place of drops.
        int total = checkCount(BinaryCodec.readIntListSum(in, n, counts), in);
        ArrayList keys = new ArrayList(total);
        BinaryCodec.<RewardBoxExtraKey>readEnumList(in, total, keys, RewardBoxExtraKey.getValues(), RewardBoxExtraKey.DEFAULT);
        ArrayList values = new ArrayList(total);
        BinaryCodec.readStringList(in, total, values);
        int offset = 0;

        for(int boxIndex = 0; boxIndex < n; ++boxIndex) {
          int entryCount = ((Integer)counts.get(boxIndex)).intValue();
          BinaryCodec.<RewardBoxExtraKey, String>putAllFromLists(((RewardBox)boxes.get(boxIndex)).extra, keys, values, offset, entryCount);
          offset += entryCount;
        }

        break;
      case INVALID:
        return false;
      default:
      }
    }

    if(in.available() != 0) {
      switch (message.readFieldStatus(16, in)) {
      case PRESENT:
        // One count is read per box, and that box gets that many empty drops, the same objects
        // also added to allDrops. mergeItemFields then fills all of them from one block, so the
        // drops must line up in box order, as writeList writes them.
        in.setMark();
        ArrayList allDrops = new ArrayList();

        for(number = 0; number < n; ++number) {
          int dropCount = checkCount(BinaryCodec.readInt(in), in);
          ArrayList drops = (ArrayList)((RewardBox)boxes.get(number)).bonusRewards;
          drops.ensureCapacity(dropCount);
          allDrops.ensureCapacity(allDrops.size() + dropCount);

          for(int dropIndex = 0; dropIndex < dropCount; ++dropIndex) {
            RewardDrop drop = new RewardDrop();
            drops.add(drop);
            allDrops.add(drop);
          }
        }

        if (!RewardDrop.mergeItemFields(in, message, allDrops)) return false;
        in.resetToMark();
        break;
      case INVALID:
        return false;
      default:
      }
    }

    return true;
  }

  /**
   * Writes the columnar layout read by readList: a 16 tag, then that field for every box, column
   * after column. Map columns write all per-box sizes first, then every key and every value
   * flattened in box order, which is what lets readList slice them back by offset. The bonus
   * column sits inside a length prefix that endLengthPrefix closes.
   */
  static void writeList(LengthPrefixedOutputStream out, ArrayList<RewardBox> boxes) throws IOException {
    int size = boxes.size();
    out.write(16);

    int n;
    for(n = 0; n < size; ++n) {
      BinaryCodec.writeLong(out, ((RewardBox)boxes.get(n)).boxId);
    }

    out.write(16);

    int j;
    for(n = 0; n < size; ++n) {
      BinaryCodec.writeInt(out, ((RewardBox)boxes.get(n)).shardId);
    }

    out.write(16);

    for(n = 0; n < size; ++n) {
      BinaryCodec.writeLong(out, ((RewardBox)boxes.get(n)).userId);
    }

    out.write(16);

    for(n = 0; n < size; ++n) {
      BinaryCodec.writeInt(out, ((RewardBox)boxes.get(n)).boxType.ordinal());
    }

    out.write(16);
    n = 0;

    // n is reused as the running total of entries across all boxes, which sizes the flattened key
    // and drop lists.
    for(j = 0; j < size; ++j) {
      int optionCount = ((RewardBox)boxes.get(j)).rewardOptions.size();
      n += optionCount;
      BinaryCodec.writeInt(out, optionCount);
    }

    ArrayList types = new ArrayList(n);
    ArrayList drops = new ArrayList(n);

    for(int i = 0; i < size; ++i) {
      BinaryCodec.<RewardType, RewardDrop>mapToLists(((RewardBox)boxes.get(i)).rewardOptions, types, drops);
    }

    BinaryCodec.<RewardType>writeEnumList(out, types);
    RewardDrop.writeList(out, drops);
    out.write(16);

    for(n = 0; n < size; ++n) {
      BinaryCodec.writeInt(out, ((RewardBox)boxes.get(n)).selectedBox.ordinal());
    }

    out.write(16);
    n = 0;

    for(j = 0; j < size; ++j) {
      int extraCount = ((RewardBox)boxes.get(j)).extra.size();
      n += extraCount;
      BinaryCodec.writeInt(out, extraCount);
    }

    ArrayList keys = new ArrayList(n);
    ArrayList values = new ArrayList(n);

    for(int i = 0; i < size; ++i) {
      BinaryCodec.<RewardBoxExtraKey, String>mapToLists(((RewardBox)boxes.get(i)).extra, keys, values);
    }

    BinaryCodec.<RewardBoxExtraKey>writeEnumList(out, keys);
    BinaryCodec.writeStringList(out, values);
    out.write(16);
    out.beginLengthPrefix();
    ArrayList allDrops = new ArrayList();

    // All per-box bonus counts go out before any drop, then the drops of every box are written
    // together, which matches the count loop and the single mergeItemFields call in readList.
    for(int i = 0; i < size; ++i) {
      ArrayList bonusDrops = BinaryCodec.toArrayList(((RewardBox)boxes.get(i)).bonusRewards);
      BinaryCodec.writeInt(out, bonusDrops.size());
      allDrops.addAll(bonusDrops);
    }

    RewardDrop.writeItemFields(out, allDrops);
    out.endLengthPrefix();
  }

  @Override
  public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
    out.write(16);
    BinaryCodec.writeLong(out, this.boxId);
    out.write(16);
    BinaryCodec.writeInt(out, this.shardId);
    out.write(16);
    BinaryCodec.writeLong(out, this.userId);
    out.write(16);
    BinaryCodec.writeInt(out, this.boxType.ordinal());
    out.write(16);
    int optionCount = this.rewardOptions.size();
    BinaryCodec.writeInt(out, optionCount);
    ArrayList types = new ArrayList(optionCount);
    ArrayList drops = new ArrayList(optionCount);
    BinaryCodec.<RewardType, RewardDrop>mapToLists(this.rewardOptions, types, drops);
    BinaryCodec.<RewardType>writeEnumList(out, types);
    RewardDrop.writeList(out, drops);
    out.write(16);
    BinaryCodec.writeInt(out, this.selectedBox.ordinal());
    out.write(16);
    int extraCount = this.extra.size();
    BinaryCodec.writeInt(out, extraCount);
    ArrayList keys = new ArrayList(extraCount);
    ArrayList values = new ArrayList(extraCount);
    BinaryCodec.<RewardBoxExtraKey, String>mapToLists(this.extra, keys, values);
    BinaryCodec.<RewardBoxExtraKey>writeEnumList(out, keys);
    BinaryCodec.writeStringList(out, values);
    out.write(16);
    out.beginLengthPrefix();
    BinaryCodec.writeInt(out, this.bonusRewards.size());
    RewardDrop.writeItemFields(out, BinaryCodec.toArrayList(this.bonusRewards));
    out.endLengthPrefix();
  }

  @Override
  public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeLong(out, this.boxId);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, this.shardId);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeLong(out, this.userId);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, this.boxType.ordinal());
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, this.rewardOptions.size());
    Iterator iterator = this.rewardOptions.entrySet().iterator();

    Entry entry;
    while(iterator.hasNext()) {
      entry = (Entry)iterator.next();
      BinaryCodec.writeInt(out, ((RewardType)entry.getKey()).ordinal());
      ((RewardDrop)entry.getValue()).writeTagged(out);
    }

    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, this.selectedBox.ordinal());
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, this.extra.size());
    iterator = this.extra.entrySet().iterator();

    while(iterator.hasNext()) {
      entry = (Entry)iterator.next();
      BinaryCodec.writeInt(out, ((RewardBoxExtraKey)entry.getKey()).ordinal());
      BinaryCodec.writeString(out, (String)entry.getValue());
    }

    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, this.bonusRewards.size());
    Iterator bonusIterator = this.bonusRewards.iterator();

    while(bonusIterator.hasNext()) {
      RewardDrop drop = (RewardDrop)bonusIterator.next();
      drop.writeTagged(out);
    }

  }

  @Override
  public String toString() {
    String idText = "iD=" + this.boxId;
    String shardText = ", shardID=" + this.shardId;
    String userText = ", userID=" + this.userId;
    String boxTypeText = ", boxType=" + this.boxType;
    String optionsText = ", rewardOptions=" + this.rewardOptions;
    String selectedText = ", selectedBox=" + this.selectedBox;
    String extraText = ", extra=" + this.extra;
    String bonusText = ", bonusRewards=" + this.bonusRewards;
    return "RewardBox [" + idText + shardText + userText + boxTypeText + optionsText + selectedText + extraText + bonusText + "]";
  }
}
