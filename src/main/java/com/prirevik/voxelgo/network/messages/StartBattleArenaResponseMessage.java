/*
 * Holds a defending user ID, a list of HeroData, an ArenaTier, a defender faction event ID and a
 * list of integer cosmetic IDs, and converts them to and from bytes. The stream constructor checks
 * the first byte. 42 plus three zero bytes routes to readLegacy and 43 to readFields. An empty
 * stream keeps the defaults and sets V1, and any other byte throws. writeFields writes the tag-16
 * layout readFields parses, with the hero list wrapped in a length prefix, while writeTagged
 * writes int-42 markers. HeroData reads and writes each hero in both layouts.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StartBattleArenaResponseMessage extends Message {
  private static final long serialVersionUID = 1;
  public long defendingUserID;
  public List<HeroData> heroes;
  public ArenaTier tier;
  public long defenderFactionEventID;
  public List<Integer> completedCosmetics;

  public StartBattleArenaResponseMessage() {
    super("StartBattleArenaResponse1");
    this.defendingUserID = 0L;
    this.heroes = new ArrayList<HeroData>(0);
    this.tier = ArenaTier.DEFAULT;
    this.defenderFactionEventID = 0L;
    this.completedCosmetics = new ArrayList<Integer>(0);
  }

  /**
   * Field defaults are assigned first, so a rejected padding byte or a short stream still yields a
   * complete object.
   */
  public StartBattleArenaResponseMessage(MarkableInputStream stream)
          throws IOException {
    super("StartBattleArenaResponse1", stream);
    this.defendingUserID = 0L;
    this.heroes = new ArrayList<HeroData>(0);
    this.tier = ArenaTier.DEFAULT;
    this.defenderFactionEventID = 0L;
    this.completedCosmetics = new ArrayList<Integer>(0);

    if (stream.available() == 0) {
      setVersion(ProtocolVersion.V1);
    } else {
      int magicNumber = stream.read();

      // 42 starts the legacy layout (followed by three zero bytes), 43 the tagged layout
      if (magicNumber == 42) {
        // Any nonzero padding byte returns at once, keeping the defaults and never calling
        // setVersion.
        if (stream.read() != 0) {
          return;
        }

        if (stream.read() != 0) {
          return;
        }

        if (stream.read() != 0) {
          return;
        }

        setVersion(ProtocolVersion.V1);
        this.readLegacy(stream, true);
      } else if (magicNumber == 43) {
        this.readFields(stream, this);
      } else {
        // Any other leading byte ends construction with an unchecked exception.
        throw new RuntimeException("Incompatable grunt version '" + magicNumber + "'");
      }
    }
  }

  private boolean readBody(MarkableInputStream stream)
          throws IOException {
    return this.readFields(stream, this);
  }

  /**
   * Caps a decoded count at the bytes remaining and at zero from below. For example, a hero count
   * of 1000 with 40 bytes available gives a capacity of 40. The read loops still run the full
   * count.
   */
  private static int initialCapacity(int size, MarkableInputStream stream) throws IOException {
    return Math.max(0, Math.min(size, stream.available()));
  }

  @Override
  protected final boolean readFields(MarkableInputStream stream, Message message)
          throws IOException {
    // Fields are optional and read in a fixed order. Missing data, or a status other than PRESENT
    // or INVALID, leaves the default; INVALID returns false and skips every later field.
    if (stream.available() != 0) {
      switch (message.readFieldStatus(16, stream)) {
        case PRESENT:
          this.defendingUserID = BinaryCodec.readLong((InputStream) stream);
          break;
        case INVALID:
          return false;
      }
    }

    if (stream.available() != 0) {
      switch (message.readFieldStatus(16, stream)) {
        case PRESENT:
          // The hero list is length-prefixed on write. Mark and reset let HeroData read the
          // prefixed block and then skip to its end.
          stream.setMark();
          int heroCount = BinaryCodec.readInt((InputStream) stream);

          // heroCount tells HeroData how many entries to read into heroes. A false result aborts
          // the whole read without reaching resetToMark.
          if (!HeroData.readList(stream, message, (ArrayList) this.heroes, heroCount)) {
            return false;
          }

          stream.resetToMark();
          break;
        case INVALID:
          return false;
      }
    }

    if (stream.available() != 0) {
      switch (message.readFieldStatus(16, stream)) {
        case PRESENT:
          // Ordinals outside ArenaTier.getTiers() map to DEFAULT instead of throwing. For example,
          // if getTiers() had four entries, ordinal 4 or -1 would give DEFAULT.
          int tierOrdinal = BinaryCodec.readInt((InputStream) stream);
          this.tier = (tierOrdinal >= 0 && tierOrdinal < ArenaTier.getTiers().length) ?
                  ArenaTier.getTiers()[tierOrdinal] : ArenaTier.DEFAULT;
          break;
        case INVALID:
          return false;
      }
    }

    if (stream.available() != 0) {
      switch (message.readFieldStatus(16, stream)) {
        case PRESENT:
          this.defenderFactionEventID = BinaryCodec.readLong((InputStream) stream);
          break;
        case INVALID:
          return false;
      }
    }

    if (stream.available() != 0) {
      switch (message.readFieldStatus(16, stream)) {
        case PRESENT:
          // The size prefix comes first, and that many ints are then appended to
          // completedCosmetics.
          BinaryCodec
            .readIntList(stream, BinaryCodec.readInt((InputStream) stream),
              (ArrayList) this.completedCosmetics);
          break;
        case INVALID:
          return false;
      }
    }

    return true;
  }

  /**
   * Unlike the other fields, defendingUserID is read with no preceding 42 marker. Each later field
   * is read only when data remains and an int 42 precedes it, and fields nest so that one missing
   * marker skips everything after it.
   */
  private void readLegacy(MarkableInputStream stream, boolean isLegacy) throws IOException {
    this.defendingUserID = BinaryCodec.readLong((InputStream) stream);

    if (stream.available() != 0 && BinaryCodec.readInt((InputStream) stream) == 42) {
      int heroCount = BinaryCodec.readInt((InputStream) stream);
      // A fresh list replaces the default. Its capacity is clamped, but the loop still runs
      // heroCount times.
      this.heroes = new ArrayList<HeroData>(initialCapacity(heroCount, stream));

      for (int heroListIdx = 0; heroListIdx < heroCount; ++heroListIdx) {
        HeroData hero = new HeroData();
        // Passing false makes each hero check its own leading marker, which writeTagged
        // emits per hero.
        hero.readTagged(stream, false);
        this.heroes.add(hero);
      }

      if (stream.available() != 0 && BinaryCodec.readInt((InputStream) stream) == 42) {
        int tierOrdinal = BinaryCodec.readInt((InputStream) stream);
        // Same ordinal fallback as in readFields.
        this.tier = (tierOrdinal >= 0 && tierOrdinal < ArenaTier.getTiers().length) ?
                ArenaTier.getTiers()[tierOrdinal] : ArenaTier.DEFAULT;

        if (stream.available() != 0 && BinaryCodec.readInt((InputStream) stream) == 42) {
          this.defenderFactionEventID = BinaryCodec.readLong((InputStream) stream);

          if (stream.available() != 0 && BinaryCodec.readInt((InputStream) stream) == 42) {
            int numCosmetics = BinaryCodec.readInt((InputStream) stream);
            // The cosmetic IDs follow their count with no marker per item, which matches the loop
            // in writeTagged.
            this.completedCosmetics = new ArrayList<Integer>(initialCapacity(numCosmetics, stream));

            for (int cosmeticIndex = 0; cosmeticIndex < numCosmetics; ++cosmeticIndex) {
              Integer cosmeticID = BinaryCodec.readInt((InputStream) stream);
              this.completedCosmetics.add(cosmeticID);
            }

          }
        }
      }
    }
  }

  @Override
  public final void writeFields(LengthPrefixedOutputStream stream)
          throws IOException {
    // Tag 16 precedes each of the five fields, in the order readFields consumes them.
    stream.write(16);
    BinaryCodec.writeLong(stream, this.defendingUserID);
    stream.write(16);
    // The length prefix covers both the hero count and the hero entries, which is the block
    // readFields brackets with setMark and resetToMark.
    stream.beginLengthPrefix();
    BinaryCodec.writeInt(stream, this.heroes.size());
    HeroData.writeList(stream, BinaryCodec.toArrayList(this.heroes));
    stream.endLengthPrefix();
    stream.write(16);
    // The tier is written as its ordinal and decoded back through ArenaTier.getTiers().
    BinaryCodec.writeInt(stream, this.tier.ordinal());
    stream.write(16);
    BinaryCodec.writeLong(stream, this.defenderFactionEventID);
    stream.write(16);
    BinaryCodec.writeInt(stream, this.completedCosmetics.size());
    BinaryCodec.writeIntList(stream, BinaryCodec.toArrayList(this.completedCosmetics));
  }

  @Override
  public final void writeTagged(LengthPrefixedOutputStream stream)
          throws IOException {
    // Writing this 42 before defendingUserID is asymmetric with readLegacy, which reads
    // defendingUserID directly after the padding bytes.
    BinaryCodec.writeInt(stream, 42);
    BinaryCodec.writeLong(stream, this.defendingUserID);
    BinaryCodec.writeInt(stream, 42);
    BinaryCodec.writeInt(stream, this.heroes.size());

    // Each hero writes its own tagged form, which readLegacy reads back with readTagged(stream,
    // false).
    for (HeroData hero : this.heroes) {
      hero.writeTagged(stream);
    }

    BinaryCodec.writeInt(stream, 42);
    BinaryCodec.writeInt(stream, this.tier.ordinal());
    BinaryCodec.writeInt(stream, 42);
    BinaryCodec.writeLong(stream, this.defenderFactionEventID);
    BinaryCodec.writeInt(stream, 42);
    BinaryCodec.writeInt(stream, this.completedCosmetics.size());

    for (Integer cosmeticID : this.completedCosmetics) {
      BinaryCodec.writeInt(stream, (int) cosmeticID);
    }
  }

  @Override
  public String toString() {
    // Builds a one-line description labelling each of the five fields by name.
    String defendingUserId = "defendingUserID=" + this.defendingUserID;
    String heroes = ", heroes=" + this.heroes;
    String tier = ", tier=" + this.tier;
    String defenderFactionEventId = ", defenderFactionEventID=" + this.defenderFactionEventID;
    String completedCosmetics = ", completedCosmetics=" + this.completedCosmetics;
    return "StartBattleArenaResponse [" + defendingUserId + heroes + tier + defenderFactionEventId
            + completedCosmetics + "]";
  }
}
