/*
 * Carries a rank, a stage and a list of HeroData, using the same two wire layouts as the crypt
 * attack request. The stream constructor reads a marker byte and picks a reader.
 * readRankStageHeroes handles the legacy layout. readCompact and readFields handle the flagged
 * layout. writeTagged and writeFields emit the matching layouts; in the flagged one, the hero
 * count and list sit inside a length prefix, and readFields sets a stream mark around that list.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StartCryptAttackResponse extends Message {
   private static final long serialVersionUID = 1L;
   public int rank = 0;
   public int stage = 0;
   /**
    * Starts empty with zero capacity; the legacy reader replaces this list, while the flagged
    * reader passes it to HeroData.readList.
    */
   public List<HeroData> heroes = new ArrayList<>(0);

   public StartCryptAttackResponse() {
      super("StartCryptAttackResponse1");
   }

   public StartCryptAttackResponse(MarkableInputStream in) throws IOException {
      super("StartCryptAttackResponse1", in);
      // An empty body gives a V1 response with rank and stage 0 and no heroes.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 plus three zero bytes starts the legacy layout, 43 starts the flagged layout
         int formatMarker = in.read();
         if(formatMarker == 42) {
            // A nonzero padding byte, or -1 at end of stream, ends construction quietly without
            // calling setVersion, leaving all defaults.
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
            this.readRankStageHeroes(in, true);
         } else {
            if(formatMarker != 43) {
               // Any marker other than 42 or 43 aborts construction with an unchecked exception.
               throw new RuntimeException("Incompatable grunt version \'" + formatMarker + "\'");
            }

            this.readCompact(in);
         }

      }
   }

   /**
    * Only forwards to readFields with this message as root; the constructor ignores the returned
    * boolean.
    */
   private boolean readCompact(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   /**
    * Reads rank, stage and the hero list in that order, each only while bytes remain. PRESENT
    * reads a field, INVALID returns false, and any other status from readFieldStatus with tag 16
    * keeps the current value.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message root) throws IOException {
      if(in.available() != 0) {
         FieldStatus flag = root.readFieldStatus(16, in);
         if(flag == FieldStatus.PRESENT) {
            this.rank = BinaryCodec.readInt((InputStream)in);
         } else if(flag == FieldStatus.INVALID) {
            return false;
         }
      }

      if(in.available() != 0) {
         FieldStatus flag = root.readFieldStatus(16, in);
         if(flag == FieldStatus.PRESENT) {
            this.stage = BinaryCodec.readInt((InputStream)in);
         } else if(flag == FieldStatus.INVALID) {
            return false;
         }
      }

      if(in.available() != 0) {
         FieldStatus flag = root.readFieldStatus(16, in);
         if(flag == FieldStatus.PRESENT) {
            // The mark is taken just before the hero count, and after a successful readList the
            // stream is reset to it.
            in.setMark();
            int count = BinaryCodec.readInt((InputStream)in);
            // If readList fails, the method returns before resetToMark, leaving the stream
            // past the list.
            if(!HeroData.readList(in, root, (ArrayList)this.heroes, count)) {
               return false;
            }

            in.resetToMark();
         } else if(flag == FieldStatus.INVALID) {
            return false;
         }
      }

      return true;
   }

   /**
    * Reads the legacy body in this order: rank, the separator 42, stage, the separator 42, then a
    * hero count and that many tagged heroes. A wrong separator or an exhausted stream stops the
    * read early, and the later fields keep their defaults. The boolean parameter is not read.
    */
   private void readRankStageHeroes(MarkableInputStream in, boolean unusedFlag) throws IOException {
      this.rank = BinaryCodec.readInt((InputStream)in);
      if(in.available() != 0) {
         if(BinaryCodec.readInt((InputStream)in) != 42) {
            return;
         }

         this.stage = BinaryCodec.readInt((InputStream)in);
         if(in.available() == 0) {
            return;
         }

         if(BinaryCodec.readInt((InputStream)in) != 42) {
            return;
         }

         int count = BinaryCodec.readInt((InputStream)in);
         // The initial capacity is clamped to the bytes available. A count of 1000 with 64 bytes
         // left gives capacity 64. A negative count gives capacity 0, and the loop does not run.
         this.heroes = new ArrayList<>(Math.max(0, Math.min(count, in.available())));

         for(int i = 0; i < count; ++i) {
            HeroData hero = new HeroData();
            hero.readTagged(in, false);
            this.heroes.add(hero);
         }
      }

   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // Each field carries the 16 tag so readFields treats it as present.
      out.write(16);
      BinaryCodec.writeInt(out, this.rank);
      out.write(16);
      BinaryCodec.writeInt(out, this.stage);
      out.write(16);
      // beginLengthPrefix and endLengthPrefix must stay paired around the count and the heroes.
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.heroes.size());
      HeroData.writeList(out, BinaryCodec.toArrayList(this.heroes));
      out.endLengthPrefix();
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // Legacy layout matching readRankStageHeroes: 42 comes before rank, before stage and before
      // the count, then each hero follows in list order in its own tagged form.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.rank);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.stage);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.heroes.size());
      Iterator<HeroData> heroIterator = this.heroes.iterator();

      while(heroIterator.hasNext()) {
         HeroData hero = heroIterator.next();
         hero.writeTagged(out);
      }

   }

   @Override
   public String toString() {
      // With rank 2, stage 5 and no heroes, the result is "StartCryptAttackResponse [rank=2,
      // stage=5, heroes=[]]".
      String rankPart = "rank=" + this.rank;
      String stagePart = rankPart + ", stage=" + this.stage;
      String heroesPart = stagePart + ", heroes=" + this.heroes;
      return "StartCryptAttackResponse [" + heroesPart + "]";
   }
}
