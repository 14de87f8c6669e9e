/*
 * Carries one guild's edits (id, motto, new-member policy, minimum level, emblem and time zone)
 * and converts them to and from bytes through BinaryCodec. The stream constructor picks a layout
 * from the first byte. A 42 starts a layout in which each field after the id follows an int 42. A
 * 43 hands off to readFields, which reads a status for tag 16 before each field. writeFields puts
 * a 16 byte before each field and writeTagged puts an int 42 before each, both in the order the
 * readers use. Fields that are absent or cut short keep their defaults.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;

public class EditGuild extends Message {
   private static final long serialVersionUID = 1L;
   public long guildId = 0L;
   public String motto = "";
   public GuildNewMemberPolicy newMemberPolicy = GuildNewMemberPolicy.PRIVATE;
   public int minLevel = 0;
   public GuildEmblemType emblem;
   public String timeZone;

   public EditGuild() {
      super("EditGuild1");
      // emblem and timeZone get their defaults here and again in the stream constructor, so both
      // constructors start from ARCANE_CODEX and an empty string.
      emblem = GuildEmblemType.ARCANE_CODEX;
      timeZone = "";
   }

   public EditGuild(MarkableInputStream in) throws IOException {
      super("EditGuild1", in);
      emblem = GuildEmblemType.ARCANE_CODEX;
      timeZone = "";
      // An empty body is accepted as version V1 with every field at its default.
      if (in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 starts the layout with 42 separators, 43 the layout with tagged fields
         int header = in.read();
         // Only the exact bytes 42, 0, 0, 0 set V1 and go on to read fields; if any of the three
         // bytes after 42 is nonzero, the constructor ends with defaults and no version set.
         if (header == 42) {
            int value = in.read();
            if (value == 0) {
               value = in.read();
               if (value == 0) {
                  value = in.read();
                  if (value == 0) {
                     this.setVersion(ProtocolVersion.V1);
                     // The id has no separator before it. Each later field is read only while
                     // bytes remain and the int read before it equals 42, so the first missing or
                     // different separator ends decoding and leaves the rest at their defaults.
                     this.guildId = BinaryCodec.readLong((InputStream) in);
                     if (in.available() != 0) {
                        value = BinaryCodec.readInt((InputStream) in);
                        if (value == 42) {
                           this.motto = BinaryCodec.readString(in);
                           if (in.available() != 0) {
                              value = BinaryCodec.readInt((InputStream) in);
                              if (value == 42) {
                                 value = BinaryCodec.readInt((InputStream) in);
                                 // Ordinals outside the enum range fall back to PRIVATE; for
                                 // example, a received -1, or a value equal to getValues().length,
                                 // yields PRIVATE instead of throwing.
                                 this.newMemberPolicy = value >= 0 && value < GuildNewMemberPolicy.getValues().length ? GuildNewMemberPolicy.getValues()[value] : GuildNewMemberPolicy.PRIVATE;
                                 if (in.available() != 0) {
                                    value = BinaryCodec.readInt((InputStream) in);
                                    if (value == 42) {
                                       this.minLevel = BinaryCodec.readInt((InputStream) in);
                                       if (in.available() != 0) {
                                          value = BinaryCodec.readInt((InputStream) in);
                                          if (value == 42) {
                                             value = BinaryCodec.readInt((InputStream) in);
                                             // Same range check as for the policy, with
                                             // ARCANE_CODEX as the fallback for an unknown emblem
                                             // ordinal.
                                             this.emblem = value >= 0 && value < GuildEmblemType.getValues().length ? GuildEmblemType.getValues()[value] : GuildEmblemType.ARCANE_CODEX;
                                             if (in.available() != 0) {
                                                value = BinaryCodec.readInt((InputStream) in);
                                                if (value == 42) {
                                                   this.timeZone = BinaryCodec.readString(in);
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         } else {
            if (header != 43) {
               // Any first byte other than 42 or 43 aborts construction with an unchecked
               // exception.
               throw new RuntimeException("Incompatable grunt version '" + header + "'");
            }

            // The boolean result is not checked here, so an INVALID status simply stops reading
            // and that field and all later ones keep their defaults; this path does not set the
            // version.
            this.readFields(in, this);
         }
      }

   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      int value;
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.guildId = BinaryCodec.readLong((InputStream) in);
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.motto = BinaryCodec.readString(in);
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            value = BinaryCodec.readInt((InputStream) in);
            this.newMemberPolicy = value >= 0 && value < GuildNewMemberPolicy.getValues().length ? GuildNewMemberPolicy.getValues()[value] : GuildNewMemberPolicy.PRIVATE;
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.minLevel = BinaryCodec.readInt((InputStream) in);
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            value = BinaryCodec.readInt((InputStream) in);
            this.emblem = value >= 0 && value < GuildEmblemType.getValues().length ? GuildEmblemType.getValues()[value] : GuildEmblemType.ARCANE_CODEX;
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.timeZone = BinaryCodec.readString(in);
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      return true;
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      BinaryCodec.writeLong(out, this.guildId);
      out.write(16);
      BinaryCodec.writeString(out, this.motto);
      out.write(16);
      BinaryCodec.writeInt(out, this.newMemberPolicy.ordinal());
      out.write(16);
      BinaryCodec.writeInt(out, this.minLevel);
      out.write(16);
      BinaryCodec.writeInt(out, this.emblem.ordinal());
      out.write(16);
      BinaryCodec.writeString(out, this.timeZone);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.guildId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.motto);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.newMemberPolicy.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.minLevel);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.emblem.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.timeZone);
   }

   @Override
   public String toString() {
      String guildIdText = "guildID=" + this.guildId;
      String mottoText = ", motto=" + this.motto;
      String policyText = ", newMemberPolicy=" + this.newMemberPolicy;
      String minLevelText = ", minLevel=" + this.minLevel;
      String emblemText = ", emblem=" + this.emblem;
      String timeZoneText = ", timeZone=" + this.timeZone;
      return "EditGuild [" + guildIdText + mottoText + policyText + minLevelText + emblemText + timeZoneText + "]";
   }
}
