/*
 * Describes one game server entry (shard id, team level cap, opening time, account and full flags,
 * icon, rarity cap and language list) and reads or writes it in the same two byte layouts as
 * SendChatMessage. The stream constructor picks the layout from the first byte. A '*' plus three
 * zero bytes hands off to readFrom with the tag already consumed, and a '+' hands off to
 * readFields. parseList decodes many entries at once, column by column, with one status per
 * column. writeTagged and writeFields mirror readFrom and readFields field for field.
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

public final class ServerMessage extends Message {

   private static final long serialVersionUID = 1L;
   
   public int shardID = 0;
   public int maxTeamLevel = 0;
   public long openTime = 0L;
   public boolean haveAccount = false;
   public boolean full = false;
   public LootItemKind icon = LootItemKind.DEFAULT;
   public RarityTier maxRarity = RarityTier.DEFAULT;
   /**
    * Starts empty with zero capacity. readFields and parseList pass this list to readStringList
    * cast to a raw ArrayList, so anything assigned here must be an ArrayList or those casts throw
    * ClassCastException.
    */
   public List<String> languages = new ArrayList<>(0);

   public ServerMessage() {
      super("Server1");
   }

   /**
    * An empty remainder gives V1 with defaults. A nonzero byte among the three after '*' stops
    * parsing with defaults and no version set, and any header other than '*' or '+' throws.
    */
   public ServerMessage(final MarkableInputStream in) throws IOException {
      super("Server1", in);
      if (in.available() == 0) {
         setVersion(ProtocolVersion.V1);
         return;
      }

      final int hdr = in.read();
      if (hdr == '*') {
         if (in.read() != 0) {
            return;
         }
         if (in.read() != 0) {
            return;
         }
         if (in.read() != 0) {
            return;
         }
         setVersion(ProtocolVersion.V1);
         // Passing true tells readFrom that the leading tag is already consumed, so it reads
         // shardID directly.
         this.readFrom(in, true);
      } else if (hdr != '+') {
         throw new RuntimeException("Incompatable grunt version '" + hdr + "'");
      } else {
         // The result is ignored; on INVALID the fields read so far are kept.
         this.readFields(in);
      }
   }

   private boolean readFields(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   /**
    * Status layout reader. While bytes remain, each field in order gets a status read with code
    * 16: PRESENT reads the value, INVALID returns false at once, and any other status keeps the
    * current value. An exhausted stream skips the rest and returns true.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
      if (in.available() != 0) {
         switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
               this.shardID = BinaryCodec.readInt(in);
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
               this.maxTeamLevel = BinaryCodec.readInt(in);
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
               this.openTime = BinaryCodec.readLong(in);
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
               this.haveAccount = BinaryCodec.readBoolean(in);
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
               this.full = BinaryCodec.readBoolean(in);
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
               int tmpInt = BinaryCodec.readInt(in);
               // An out-of-range ordinal (negative, or at least the length of cachedValues())
               // falls back to DEFAULT instead of throwing.
               this.icon = tmpInt >= 0 && tmpInt < LootItemKind.cachedValues().length ? LootItemKind.cachedValues()[tmpInt] : LootItemKind.DEFAULT;
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
               int tmpInt = BinaryCodec.readInt(in);
               this.maxRarity = tmpInt >= 0 && tmpInt < RarityTier.getCachedValues().length ? RarityTier.getCachedValues()[tmpInt] : RarityTier.DEFAULT;
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
               // The element count precedes the strings; writeFields writes it the same way, just
               // before writeStringList.
               int listSize = BinaryCodec.readInt(in);
               BinaryCodec.readStringList(in, listSize, (ArrayList)this.languages);
               break;
            case INVALID:
               return false;
         }
      }

      return true;
   }

   /**
    * Reads many entries in a column layout. First numValues new instances are appended; then, for
    * each field, one status from parent governs a run of values, one per entry. The run length is
    * values.size() after appending, so entries already in the list are overwritten too: with two
    * existing entries and numValues 3, each PRESENT column reads five values. Returns false on the
    * first INVALID status, leaving the list partly filled.
    */
   static boolean parseList(MarkableInputStream in, Message parent, ArrayList<ServerMessage> values, int numValues) throws IOException {
      // A zero or negative numValues appends nothing, leaving only the pre-existing entries to
      // read into.
      values.ensureCapacity(numValues);

      int i;
      for(i = 0; i < numValues; ++i) {
         values.add(new ServerMessage());
      }

      i = values.size();
      if (in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
               // numValues is reused as the loop index, since its original value is no longer
               // needed once the entries are appended.
               for(numValues = 0; numValues < i; ++numValues) {
                  values.get(numValues).shardID = BinaryCodec.readInt(in);
               }
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
               for(numValues = 0; numValues < i; ++numValues) {
                  values.get(numValues).maxTeamLevel = BinaryCodec.readInt(in);
               }
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
               for(numValues = 0; numValues < i; ++numValues) {
                  values.get(numValues).openTime = BinaryCodec.readLong(in);
               }
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
               for(numValues = 0; numValues < i; ++numValues) {
                  values.get(numValues).haveAccount = BinaryCodec.readBoolean(in);
               }
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
               for(numValues = 0; numValues < i; ++numValues) {
                  values.get(numValues).full = BinaryCodec.readBoolean(in);
               }
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
               for(numValues = 0; numValues < i; ++numValues) {
                  int tmpInt = BinaryCodec.readInt(in);
                  values.get(numValues).icon = tmpInt >= 0 && tmpInt < LootItemKind.cachedValues().length ? LootItemKind.cachedValues()[tmpInt] : LootItemKind.DEFAULT;
               }
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
               for(numValues = 0; numValues < i; ++numValues) {
                  int tmpInt = BinaryCodec.readInt(in);
                  values.get(numValues).maxRarity = tmpInt >= 0 && tmpInt < RarityTier.getCachedValues().length ? RarityTier.getCachedValues()[tmpInt] : RarityTier.DEFAULT;
               }
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
               // Each entry gets its own count followed by its strings, read into that entry's
               // existing list.
               for(numValues = 0; numValues < i; ++numValues) {
                  int listSize = BinaryCodec.readInt(in);
                  BinaryCodec.readStringList(in, listSize, (ArrayList)values.get(numValues).languages);
               }
               break;
            case INVALID:
               return false;
         }
      }

      return true;
   }

   /**
    * Reads the tagged layout. With hasHeader false it first requires bytes and a leading int equal
    * to '*' (42), and otherwise reads nothing. Each later field must be preceded by another '*'
    * int; an empty stream or a different tag ends parsing and leaves later fields as they were.
    */
   public final void readFrom(MarkableInputStream in, boolean hasHeader) throws IOException {
      if (hasHeader || in.available() != 0 && BinaryCodec.readInt(in) == '*') {
         this.shardID = BinaryCodec.readInt(in);
         if (in.available() == 0) {
            return;
         }
         if (BinaryCodec.readInt(in) != '*') {
            return;
         }
         this.maxTeamLevel = BinaryCodec.readInt(in);
         if (in.available() == 0) {
            return;
         }
         if (BinaryCodec.readInt(in) != '*') {
            return;
         }
         this.openTime = BinaryCodec.readLong(in);
         if (in.available() == 0) {
            return;
         }
         if (BinaryCodec.readInt(in) != '*') {
            return;
         }
         this.haveAccount = BinaryCodec.readBoolean(in);
         if (in.available() == 0) {
            return;
         }
         if (BinaryCodec.readInt(in) != '*') {
            return;
         }
         this.full = BinaryCodec.readBoolean(in);
         if (in.available() == 0) {
            return;
         }
         if (BinaryCodec.readInt(in) != '*') {
            return;
         }
         int tmpInt = BinaryCodec.readInt(in);
         this.icon = tmpInt >= 0 && tmpInt < LootItemKind.cachedValues().length ? LootItemKind.cachedValues()[tmpInt] : LootItemKind.DEFAULT;
         if (in.available() == 0) {
            return;
         }
         if (BinaryCodec.readInt(in) != '*') {
            return;
         }
         tmpInt = BinaryCodec.readInt(in);
         this.maxRarity = tmpInt >= 0 && tmpInt < RarityTier.getCachedValues().length ? RarityTier.getCachedValues()[tmpInt] : RarityTier.DEFAULT;
         if (in.available() == 0) {
            return;
         }
         if (BinaryCodec.readInt(in) != '*') {
            return;
         }
         int listSize = BinaryCodec.readInt(in);
         // Capacity is clamped to [0, available()] so a huge or negative count does not
         // preallocate a large array. A count of 1000 with 40 bytes left reserves 40 slots, while
         // a count of -5 reserves none and the loop below reads nothing. The list is replaced
         // rather than appended to.
         this.languages = new ArrayList(Math.max(0, Math.min(listSize, in.available())));

         // Strings are read back to back with no tag between them, matching the loop in
         // writeTagged.
         for(int i = 0; i < listSize; ++i) {
            String tmp = BinaryCodec.readString(in);
            this.languages.add(tmp);
         }
      }

   }

   /**
    * Status layout writer: byte 16 before each field, in readFields order. Enums go out as
    * ordinals, so their constant order is part of the format.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      BinaryCodec.writeInt(out, this.shardID);
      out.write(16);
      BinaryCodec.writeInt(out, this.maxTeamLevel);
      out.write(16);
      BinaryCodec.writeLong(out, this.openTime);
      out.write(16);
      BinaryCodec.writeBoolean(out, this.haveAccount);
      out.write(16);
      BinaryCodec.writeBoolean(out, this.full);
      out.write(16);
      BinaryCodec.writeInt(out, this.icon.ordinal());
      out.write(16);
      BinaryCodec.writeInt(out, this.maxRarity.ordinal());
      out.write(16);
      // The count comes first so the reader knows how many strings to pass to readStringList; the
      // list itself goes through toArrayList before writing.
      BinaryCodec.writeInt(out, this.languages.size());
      BinaryCodec.writeStringList(out, BinaryCodec.toArrayList(this.languages));
   }

   /**
    * Tagged layout writer: an int 42 before every field including the first, matching readFrom
    * when hasHeader is false. The stream constructor instead expects a '*' byte and three zero
    * bytes before the first field.
    */
   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.shardID);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.maxTeamLevel);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.openTime);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeBoolean(out, this.haveAccount);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeBoolean(out, this.full);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.icon.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.maxRarity.ordinal());
      BinaryCodec.writeInt(out, 42);
      // One tag covers the whole language list: the count, then each string, with no separators.
      BinaryCodec.writeInt(out, this.languages.size());

      for (String element : this.languages) {
         BinaryCodec.writeString(out, element);
      }

   }

   /**
    * Labels the output "Server [...]" and prints languages through the list's own toString.
    */
   @Override
   public final String toString() {
      String shardIDPart = "shardID=" + this.shardID;
      String maxTeamLevelPart = ", maxTeamLevel=" + this.maxTeamLevel;
      String openTimePart = ", openTime=" + this.openTime;
      String haveAccountPart = ", haveAccount=" + this.haveAccount;
      String fullPart = ", full=" + this.full;
      String iconPart = ", icon=" + this.icon;
      String maxRarityPart = ", maxRarity=" + this.maxRarity;
      String languagesPart = ", languages=" + this.languages;
      return "Server [" + shardIDPart + maxTeamLevelPart + openTimePart + haveAccountPart + fullPart + iconPart + maxRarityPart + languagesPart + "]";
   }
}
