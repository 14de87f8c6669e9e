package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.grunt.translate.GruntMessage;
import com.prirevik.grunt.translate.GruntVersion;
import com.prirevik.grunt.translate.io.GruntInputStream;
import com.prirevik.grunt.translate.io.GruntOutputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads either the legacy layout (header 42) or the tagged layout (header 43); an empty body keeps
 * every field at 0.
 */
public class EditGuildCryptSettings extends GruntMessage {
   private static final long serialVersionUID = 1L;
   public long guildId = 0L;
   public int cryptDifficulty = 0;
   public int cryptMaxAttacks = 0;

   public EditGuildCryptSettings() {
      super("EditGuildCryptSettings1");
   }

   public EditGuildCryptSettings(GruntInputStream in) throws IOException {
      super("EditGuildCryptSettings1", in);
      // An empty stream is treated as V1 and leaves the field defaults in place.
      if (in.available() == 0) {
         this.setVersion(GruntVersion.V1);
      } else {
         // 42 starts the layout with 42 separators, 43 the layout with tagged fields
         int header = in.read();
         // The legacy form needs 42 followed by three zero bytes; if it does not match, no field
         // is read.
         if (header == 42) {
            int value = in.read();
            if (value == 0) {
               value = in.read();
               if (value == 0) {
                  value = in.read();
                  if (value == 0) {
                     this.setVersion(GruntVersion.V1);
                     this.guildId = BinaryCodec.b((InputStream) in);
                     // The remaining fields are optional: parsing stops at end of stream or at a
                     // separator that is not 42.
                     if (in.available() != 0) {
                        value = BinaryCodec.c((InputStream) in);
                        if (value == 42) {
                           this.cryptDifficulty = BinaryCodec.c((InputStream) in);
                           if (in.available() != 0) {
                              value = BinaryCodec.c((InputStream) in);
                              if (value == 42) {
                                 this.cryptMaxAttacks = BinaryCodec.c((InputStream) in);
                              }
                           }
                        }
                     }
                  }
               }
            }
         } else {
            if (header != 43) {
               throw new RuntimeException("Incompatable grunt version '" + header + "'");
            }

            this.parseFields(in, this);
         }
      }

   }

   @Override
   protected final boolean parseFields(GruntInputStream in, GruntMessage message) throws IOException {
      // Stays false, so any RETURN reports an incomplete parse; only reading past all three fields
      // returns true.
      boolean complete = false;
      if (in.available() != 0) {
         switch (message.resolveFieldAction(16, in)) {
         case READ:
            this.guildId = BinaryCodec.b((InputStream) in);
            break;
         case RETURN:
            return complete;
         default:
            break;
         }
      }

      if (in.available() != 0) {
         switch (message.resolveFieldAction(16, in)) {
         case READ:
            this.cryptDifficulty = BinaryCodec.c((InputStream) in);
            break;
         case RETURN:
            return complete;
         default:
            break;
         }
      }

      if (in.available() != 0) {
         switch (message.resolveFieldAction(16, in)) {
         case READ:
            this.cryptMaxAttacks = BinaryCodec.c((InputStream) in);
            break;
         case RETURN:
            return complete;
         default:
            break;
         }
      }

      return true;
   }

   @Override
   public final void writeFields(GruntOutputStream out) throws IOException {
      out.write(16);
      BinaryCodec.a(out, this.guildId);
      out.write(16);
      BinaryCodec.a(out, this.cryptDifficulty);
      out.write(16);
      BinaryCodec.a(out, this.cryptMaxAttacks);
   }

   @Override
   public final void writeFieldsLegacy(GruntOutputStream out) throws IOException {
      BinaryCodec.a(out, 42);
      BinaryCodec.a(out, this.guildId);
      BinaryCodec.a(out, 42);
      BinaryCodec.a(out, this.cryptDifficulty);
      BinaryCodec.a(out, 42);
      BinaryCodec.a(out, this.cryptMaxAttacks);
   }

   @Override
   public String toString() {
      String guildIdText = "guildID=" + this.guildId;
      String difficultyText = ", cryptDifficulty=" + this.cryptDifficulty;
      String maxAttacksText = ", cryptMaxAttacks=" + this.cryptMaxAttacks;
      return "EditGuildCryptSettings [" + guildIdText + difficultyText + maxAttacksText + "]";
   }
}
