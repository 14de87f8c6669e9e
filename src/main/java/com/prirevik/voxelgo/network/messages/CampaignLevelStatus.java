/*
 * Carries one campaign level's progress record (chapter, level, stars, win counts, last win time
 * and battle mode) and converts it to and from two wire layouts. The field layout puts marker byte
 * 16 before each value; writeFields writes it and readFields reads it. The tagged layout puts an
 * int 42 before each value; writeTagged writes it and readBody reads it. The stream constructor
 * chooses the reader from the first byte, and readList and writeList handle a whole list of
 * records one field column at a time, so every reader and writer must keep the same field order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

import java.io.IOException;
import java.util.ArrayList;

public final class CampaignLevelStatus extends Message {
   private static final long serialVersionUID = 1L;
   /**
    * A field keeps its initializer when the stream ends before it or its marker is not PRESENT, so
    * these defaults are what a short message decodes to.
    */
   public int                            chapter = 0;
   public int                            level = 0;
   public int                            stars = 0;
   public int                            totalWins = 0;
   public int                            winsAtCurrentStars = 0;
   public long                           lastWinTime = 0L;
   /**
    * Sent as its ordinal, so reordering or inserting BattleMode constants changes the meaning of
    * values already encoded; unknown ordinals decode to DEFAULT.
    */
   public BattleMode                     campaignType = BattleMode.DEFAULT;

   public CampaignLevelStatus() {
     super("CampaignLevelStatus1");
   }

   /**
    * An empty stream yields an all-default record marked V1, a first byte of 42 selects the tagged
    * layout, 43 selects the field layout, and any other byte throws. In the tagged branch, a
    * non-zero padding byte returns early with every field at its default and no version set.
    */
   public CampaignLevelStatus(MarkableInputStream mis) throws IOException {
     super("CampaignLevelStatus1", mis);
      if (mis.available() == 0) {
         setVersion(ProtocolVersion.V1);
         return;
      }
      int firstByte = mis.read();
      // legacy tagged format: 42 followed by three zero bytes
      if (firstByte == 42) {
         if (mis.read() != 0) return;
         if (mis.read() != 0) return;
         if (mis.read() != 0) return;
         setVersion(ProtocolVersion.V1);
         // legacy is true because the 42 header is already consumed here; with false, readBody
         // would read another int and require it to be 42.
         readBody(mis, true);
         return;
     }
     if (firstByte != 43) {
       throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
     }
      readFields(mis, this);
   }

   /**
    * A field is read only while bytes remain, so a truncated message leaves the later fields
    * unchanged. PRESENT reads the value, INVALID returns false at once, and any other status skips
    * the field without reading it.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message rootMsg) throws IOException {
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
           chapter = (BinaryCodec.readInt(in));
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
           level = (BinaryCodec.readInt(in));
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
           stars = (BinaryCodec.readInt(in));
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
           totalWins = (BinaryCodec.readInt(in));
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
           winsAtCurrentStars = (BinaryCodec.readInt(in));
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
           lastWinTime = (BinaryCodec.readLong(in));
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
           int o = BinaryCodec.readInt(in);
           // An ordinal outside 0..length-1, such as -1 or 5 when BattleMode has 5 constants,
           // falls back to DEFAULT instead of throwing.
           campaignType = o >= 0 && o < BattleMode.getValues().length ? BattleMode.getValues()[o] : BattleMode.DEFAULT;
            break;
          case INVALID: 
           return false;
        }
      }
      return true;
   }

   /**
    * Reads length records stored by column, matching writeList: a marker and then every element's
    * chapter, then a marker and every element's level, and so on. For example, length 2 expects a
    * marker, 2 chapter ints, a marker, 2 level ints, and so on. An INVALID marker returns false
    * and leaves the list partly filled.
    */
   static boolean readList(MarkableInputStream in, Message rootMsg, ArrayList<CampaignLevelStatus> out, int length) throws IOException {
      // Preallocation is capped by the bytes left, so a large length does not reserve a huge
      // array; the loop below still adds length elements.
      out.ensureCapacity(Math.min(length, in.available()));

      for (int c = 0; c < length; ++c) {
         out.add(new CampaignLevelStatus());
      }

      // size counts every element in out, including any present before this call, so each column
      // is read for all of them.
      int size = out.size();
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
             for (int index = 0; index < size; ++index) {
                out.get(index).chapter = BinaryCodec.readInt(in);
             }
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
             for (int index = 0; index < size; ++index) {
                out.get(index).level = BinaryCodec.readInt(in);
             }
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
             for (int index = 0; index < size; ++index) {
                out.get(index).stars = BinaryCodec.readInt(in);
             }
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
             for (int index = 0; index < size; ++index) {
                out.get(index).totalWins = BinaryCodec.readInt(in);
             }
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
             for (int index = 0; index < size; ++index) {
                out.get(index).winsAtCurrentStars = BinaryCodec.readInt(in);
             }
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
             for (int index = 0; index < size; ++index) {
                out.get(index).lastWinTime = BinaryCodec.readLong(in);
             }
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
             for (int index = 0; index < size; ++index) {
                int o = BinaryCodec.readInt(in);
                out.get(index).campaignType = o >= 0 && o < BattleMode.getValues().length ? BattleMode.getValues()[o] : BattleMode.DEFAULT;
             }
            break;
          case INVALID: 
           return false;
        }
      }
      return true;
   }

   /**
    * Each value after the first is preceded by an int tag, and reading stops at end of stream or
    * at the first tag that is not 42, keeping the values already read. With legacy false, it first
    * reads one int and continues only if that int is 42.
    */
   public final void readBody(MarkableInputStream mis, boolean legacy) throws IOException {
      if (legacy || mis.available() != 0 && BinaryCodec.readInt(mis) == 42) {

         chapter = BinaryCodec.readInt(mis);
         if (mis.available() == 0) return;
         // The tag is consumed even when it is not 42, so on return the stream is positioned past
         // it.
         int firstByte1 = BinaryCodec.readInt(mis);
         if (firstByte1 != 42) return;

         level = BinaryCodec.readInt(mis);
         if (mis.available() == 0) return;
         int firstByte2 = BinaryCodec.readInt(mis);
         if (firstByte2 != 42) return;

         stars = BinaryCodec.readInt(mis);
         if (mis.available() == 0) return;
         int firstByte3 = BinaryCodec.readInt(mis);
         if (firstByte3 != 42) return;

         totalWins = BinaryCodec.readInt(mis);
         if (mis.available() == 0) return;
         int firstByte4 = BinaryCodec.readInt(mis);
         if (firstByte4 != 42) return;

         winsAtCurrentStars = BinaryCodec.readInt(mis);
         if (mis.available() == 0) return;
         int firstByte5 = BinaryCodec.readInt(mis);
         if (firstByte5 != 42) return;

         lastWinTime = BinaryCodec.readLong(mis);
         if (mis.available() == 0) return;
         int firstByte6 = BinaryCodec.readInt(mis);
         if (firstByte6 != 42) return;

         int o = BinaryCodec.readInt(mis);
         campaignType = o >= 0 && o < BattleMode.getValues().length ? BattleMode.getValues()[o] : BattleMode.DEFAULT;
      }

      
   }

   /**
    * Writes the column layout that readList reads: marker 16 and then one field's value for every
    * element, repeated per field. The element count is not written here, because readList takes it
    * as a parameter.
    */
   static void writeList(LengthPrefixedOutputStream out, ArrayList<CampaignLevelStatus> chapterStatuses) throws IOException {
      int size = chapterStatuses.size();
      out.write(16);

      int i;
      for (i = 0; i < size; ++i) {
         BinaryCodec.writeInt(out, chapterStatuses.get(i).chapter);
      }

      out.write(16);
      for (i = 0; i < size; ++i) {
         BinaryCodec.writeInt(out, chapterStatuses.get(i).level);
      }

      out.write(16);
      for (i = 0; i < size; ++i) {
         BinaryCodec.writeInt(out, chapterStatuses.get(i).stars);
      }

      out.write(16);
      for (i = 0; i < size; ++i) {
         BinaryCodec.writeInt(out, chapterStatuses.get(i).totalWins);
      }

      out.write(16);
      for (i = 0; i < size; ++i) {
         BinaryCodec.writeInt(out, chapterStatuses.get(i).winsAtCurrentStars);
      }

      out.write(16);
      for (i = 0; i < size; ++i) {
         BinaryCodec.writeLong(out, chapterStatuses.get(i).lastWinTime);
      }

      out.write(16);
      for (i = 0; i < size; ++i) {
         BinaryCodec.writeInt(out, chapterStatuses.get(i).campaignType.ordinal());
      }

   }

   /**
    * Marker 16 precedes each value, in the order readFields checks them.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      BinaryCodec.writeInt(out, chapter);
      out.write(16);
      BinaryCodec.writeInt(out, level);
      out.write(16);
      BinaryCodec.writeInt(out, stars);
      out.write(16);
      BinaryCodec.writeInt(out, totalWins);
      out.write(16);
      BinaryCodec.writeInt(out, winsAtCurrentStars);
      out.write(16);
      BinaryCodec.writeLong(out, lastWinTime);
      out.write(16);
      BinaryCodec.writeInt(out, campaignType.ordinal());
   }

   /**
    * Int 42 precedes every value, including the first, so the leading tag forms the header that
    * the stream constructor checks before calling readBody.
    */
   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, chapter);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, level);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, stars);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, totalWins);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, winsAtCurrentStars);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, lastWinTime);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, campaignType.ordinal());
   }

   @Override
   public final String toString() {

      String chapterText = "chapter=" + chapter;
      String levelText = ", level=" + level;
      String starsText = ", stars=" + stars;
      String totalWinsText = ", totalWins=" + totalWins;
      String winsAtCurrentStarsText = ", winsAtCurrentStars=" + winsAtCurrentStars;
      String lastWinTimeText = ", lastWinTime=" + lastWinTime;
      String campaignTypeText = ", campaignType=" + campaignType;
      return "CampaignLevelStatus [" + chapterText + levelText + starsText + totalWinsText + winsAtCurrentStarsText + lastWinTimeText + campaignTypeText + "]";
   }
}
