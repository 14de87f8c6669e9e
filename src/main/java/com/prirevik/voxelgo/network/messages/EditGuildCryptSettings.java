/*
 * Carries a guild id with its crypt difficulty and maximum attack count, encoded and decoded with
 * BinaryCodec in the same two layouts EditGuild uses. A header byte 42 followed by three zero
 * bytes leads to fields separated by int 42 markers. A header 43 leads to readFields, which reads
 * a tag-16 status before each field. Both writers emit the id, difficulty and max attacks in that
 * order, and both readers rely on it.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;

public class EditGuildCryptSettings extends Message {
   private static final long serialVersionUID = 1L;
   public long guildId = 0L;
   public int cryptDifficulty = 0;
   public int cryptMaxAttacks = 0;

   public EditGuildCryptSettings() {
      super("EditGuildCryptSettings1");
   }

   public EditGuildCryptSettings(MarkableInputStream in) throws IOException {
      super("EditGuildCryptSettings1", in);
      // Empty input yields version V1 with the id and both settings at zero.
      if (in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 starts the layout with 42 separators, 43 the layout with tagged fields
         int header = in.read();
         // Fields are read only after the bytes 42, 0, 0, 0; otherwise the constructor returns
         // with zeros and no version set.
         if (header == 42) {
            int value = in.read();
            if (value == 0) {
               value = in.read();
               if (value == 0) {
                  value = in.read();
                  if (value == 0) {
                     this.setVersion(ProtocolVersion.V1);
                     this.guildId = BinaryCodec.readLong((InputStream) in);
                     // Each setting after the id needs remaining bytes and a preceding int equal
                     // to 42. A missing or different separator stops decoding; for example, a
                     // wrong marker before cryptMaxAttacks keeps it at 0.
                     if (in.available() != 0) {
                        value = BinaryCodec.readInt((InputStream) in);
                        if (value == 42) {
                           this.cryptDifficulty = BinaryCodec.readInt((InputStream) in);
                           if (in.available() != 0) {
                              value = BinaryCodec.readInt((InputStream) in);
                              if (value == 42) {
                                 this.cryptMaxAttacks = BinaryCodec.readInt((InputStream) in);
                              }
                           }
                        }
                     }
                  }
               }
            }
         } else {
            // Headers other than 42 and 43 raise a RuntimeException.
            if (header != 43) {
               throw new RuntimeException("Incompatable grunt version '" + header + "'");
            }

            // The result is ignored; readFields stops at the first INVALID status, leaving later
            // values at 0.
            this.readFields(in, this);
         }
      }

   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      // complete stays false, so each INVALID return reports failure, while reaching the end, even
      // with input used up early, returns true.
      boolean complete = false;
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.guildId = BinaryCodec.readLong((InputStream) in);
            break;
         case INVALID:
            return complete;
         default:
            break;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.cryptDifficulty = BinaryCodec.readInt((InputStream) in);
            break;
         case INVALID:
            return complete;
         default:
            break;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.cryptMaxAttacks = BinaryCodec.readInt((InputStream) in);
            break;
         case INVALID:
            return complete;
         default:
            break;
         }
      }

      return true;
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // A 16 byte precedes each value, matching the tag that readFields passes to readFieldStatus.
      out.write(16);
      BinaryCodec.writeLong(out, this.guildId);
      out.write(16);
      BinaryCodec.writeInt(out, this.cryptDifficulty);
      out.write(16);
      BinaryCodec.writeInt(out, this.cryptMaxAttacks);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // An int 42 precedes each value, the id included.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.guildId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.cryptDifficulty);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.cryptMaxAttacks);
   }

   @Override
   public String toString() {
      String guildIdText = "guildID=" + this.guildId;
      String difficultyText = ", cryptDifficulty=" + this.cryptDifficulty;
      String maxAttacksText = ", cryptMaxAttacks=" + this.cryptMaxAttacks;
      return "EditGuildCryptSettings [" + guildIdText + difficultyText + maxAttacksText + "]";
   }
}
