/*
 * Builds, parses and prints a request carrying a rank, a stage and a hero lineup. The stream
 * constructor reads one marker byte and takes one of two paths. In the legacy path the fields
 * follow in fixed order, separated by the int 42. In the flagged path, readFields reads each field
 * behind a status byte. writeTagged and writeFields emit those two layouts, so each writer must
 * stay in step with its reader.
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

public final class StartCryptAttackRequest extends Message {
   private static final long serialVersionUID = 1L;
   /**
    * All three fields keep these defaults whenever a parse stops before reaching them.
    */
   public int rankToAttack = 0;
   public int stageToAttack = 0;
   public Lineup attackingHeroes = new Lineup();

   public StartCryptAttackRequest() {
      super("StartCryptAttack1");
   }

   public StartCryptAttackRequest(MarkableInputStream in) throws IOException {
      super("StartCryptAttack1", in);
      // An empty body yields a V1 message with rankToAttack 0, stageToAttack 0 and an empty
      // lineup.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 plus three zero bytes starts the legacy layout, 43 starts the flagged layout
         int formatMarker = in.read();
         if(formatMarker == 42) {
            // A nonzero padding byte, or -1 at end of stream, ends construction quietly without
            // calling setVersion and with every field at its default.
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
            this.rankToAttack = BinaryCodec.readInt((InputStream)in);
            // Each later field is read only if bytes remain and the next int equals the separator
            // 42; otherwise the remaining fields keep their defaults.
            if(in.available() == 0) {
               return;
            }

            if(BinaryCodec.readInt((InputStream)in) != 42) {
               return;
            }

            this.stageToAttack = BinaryCodec.readInt((InputStream)in);
            if(in.available() == 0) {
               return;
            }

            if(BinaryCodec.readInt((InputStream)in) != 42) {
               return;
            }

            this.attackingHeroes = new Lineup();
            // The legacy lineup is read through readSlots, while the flagged path uses readNested.
            this.attackingHeroes.readSlots(in, false);
         } else {
            if(formatMarker != 43) {
               // Any other marker, such as 0 or the -1 of a stream that ends right after the
               // header, aborts construction with an unchecked exception.
               throw new RuntimeException("Incompatable grunt version \'" + formatMarker + "\'");
            }

            // The boolean from readFields is not checked here, so an INVALID status simply leaves
            // the later fields unread.
            this.readFields(in, this);
         }

      }
   }

   /**
    * Reads the three fields in writeFields order, each only while bytes remain.
    * root.readFieldStatus with tag 16 decides each one: PRESENT reads it, INVALID returns false,
    * and any other status keeps the current value. A failed nested lineup read also returns false.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message root) throws IOException {
      if(in.available() != 0) {
         FieldStatus flag = root.readFieldStatus(16, in);
         if(flag == FieldStatus.PRESENT) {
            this.rankToAttack = BinaryCodec.readInt((InputStream)in);
         } else if(flag == FieldStatus.INVALID) {
            return false;
         }
      }

      if(in.available() != 0) {
         FieldStatus flag = root.readFieldStatus(16, in);
         if(flag == FieldStatus.PRESENT) {
            this.stageToAttack = BinaryCodec.readInt((InputStream)in);
         } else if(flag == FieldStatus.INVALID) {
            return false;
         }
      }

      if(in.available() != 0) {
         FieldStatus flag = root.readFieldStatus(16, in);
         if(flag == FieldStatus.PRESENT) {
            if(!this.attackingHeroes.readNested(in, root)) {
               return false;
            }
         } else if(flag == FieldStatus.INVALID) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // Field order here must match the order in readFields.
      out.write(16);
      // Every field is written with the 16 tag, so a reader of this output finds all three fields
      // present.
      BinaryCodec.writeInt(out, this.rankToAttack);
      out.write(16);
      BinaryCodec.writeInt(out, this.stageToAttack);
      out.write(16);
      this.attackingHeroes.writeNested(out);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // Legacy layout for the constructor's 42 path: the separator 42 comes before rank, before
      // stage and before the lineup, which writes itself in tagged form.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.rankToAttack);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.stageToAttack);
      BinaryCodec.writeInt(out, 42);
      this.attackingHeroes.writeTagged(out);
   }

   @Override
   public final String toString() {
      // With rankToAttack 3 and stageToAttack 7, the result begins "StartCryptAttack
      // [rankToAttack=3, stageToAttack=7, attackingHeroes=", followed by the lineup's toString and
      // "]".
      String rankPart = "rankToAttack=" + this.rankToAttack;
      String stagePart = rankPart + ", stageToAttack=" + this.stageToAttack;
      String heroesPart = stagePart + ", attackingHeroes=" + this.attackingHeroes;
      return "StartCryptAttack [" + heroesPart + "]";
   }
}
