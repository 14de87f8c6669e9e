/*
 * Carries a user's guild membership update made of a guild id, a guild role and nested guild
 * details. The stream constructor reads a format byte and then either parses the legacy layout
 * inline, with int 42 markers between fields, or calls readFields for the layout where each field
 * follows a status tag of 16. writeFields emits that tag-16 layout and writeTagged the 42-marker
 * one. An out-of-range role ordinal falls back to MEMBER.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UserGuildUpdate extends Message {
   private static final long serialVersionUID = 1L;
   public long guildId;
   public GuildRole guildRole;
   public GuildInfo guildInfo;

   public UserGuildUpdate() {
      super("UserGuildUpdate1");
      this.guildId = 0L;
      this.guildRole = GuildRole.MEMBER;
      this.guildInfo = new GuildInfo();
   }

   /**
    * Defaults are set before parsing, so a rejected header or a body ending early still leaves
    * guildRole and guildInfo non-null.
    */
   public UserGuildUpdate(MarkableInputStream in) throws IOException {
      super("UserGuildUpdate1", in);
      this.guildId = 0L;
      this.guildRole = GuildRole.MEMBER;
      this.guildInfo = new GuildInfo();
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int format = in.read();
         // 42 marks the legacy layout, 43 the tagged layout
         if(format == 42) {
            // After the 42 format byte, three zero bytes must follow; otherwise construction ends
            // with defaults and no version set.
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
            // The guild id is read unconditionally, while the role and guild info each need
            // remaining bytes and a preceding int 42 marker.
            this.guildId = BinaryCodec.readLong((InputStream)in);
            if(in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
               int roleOrdinal = BinaryCodec.readInt((InputStream)in);
               this.guildRole = roleOrdinal >= 0 && roleOrdinal < GuildRole.getCachedValues().length?GuildRole.getCachedValues()[roleOrdinal]:GuildRole.MEMBER;
               if(in.available() != 0) {
                  if(BinaryCodec.readInt((InputStream)in) == 42) {
                     // A fresh GuildInfo replaces the default before its body is read from the
                     // stream.
                     this.guildInfo = new GuildInfo();
                     this.guildInfo.readBody(in, false);
                  }
               }
            }
         } else {
            if(format != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
            }

            // The boolean from readFields is discarded, so a false result leaves the fields read
            // so far and defaults for the rest.
            this.readFields(in, this);
         }
      }

   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      // Fields are read in the order id, role, info; each is skipped when the stream is exhausted,
      // and an INVALID status returns false at once.
      if(in.available() != 0) {
         FieldStatus status = message.readFieldStatus(16, in);
         if(status == FieldStatus.PRESENT) {
            this.guildId = BinaryCodec.readLong((InputStream)in);
         } else if(status == FieldStatus.INVALID) {
            return false;
         }
      }

      if(in.available() != 0) {
         FieldStatus status = message.readFieldStatus(16, in);
         if(status == FieldStatus.PRESENT) {
            int roleOrdinal = BinaryCodec.readInt((InputStream)in);
            // Example: ordinal 1 picks the second GuildRole value, while -1 or an ordinal at or
            // past the value count gives MEMBER.
            this.guildRole = roleOrdinal >= 0 && roleOrdinal < GuildRole.getCachedValues().length?GuildRole.getCachedValues()[roleOrdinal]:GuildRole.MEMBER;
         } else if(status == FieldStatus.INVALID) {
            return false;
         }
      }

      if(in.available() != 0) {
         FieldStatus status = message.readFieldStatus(16, in);
         if(status == FieldStatus.PRESENT) {
            // guildInfo reads its own fields into the existing instance, and its failure is passed
            // up as false.
            if(!this.guildInfo.readNested(in, message)) {
               return false;
            }
         } else if(status == FieldStatus.INVALID) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // Byte 16 precedes each field as the tag value readFields checks for, and the write order
      // must match the read order.
      out.write(16);
      BinaryCodec.writeLong(out, this.guildId);
      out.write(16);
      BinaryCodec.writeInt(out, this.guildRole.ordinal());
      out.write(16);
      this.guildInfo.writeNested(out);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // Writes the order the legacy constructor branch reads, each field after an int 42, with
      // guildInfo encoding itself last.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.guildId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.guildRole.ordinal());
      BinaryCodec.writeInt(out, 42);
      this.guildInfo.writeTagged(out);
   }

   @Override
   public String toString() {
      String guildIdText = "guildID=" + this.guildId;
      String guildRoleText = ", guildRole=" + this.guildRole;
      String guildInfoText = ", guildInfo=" + this.guildInfo;
      return "UserGuildUpdate [" + guildIdText + guildRoleText + guildInfoText + "]";
   }
}
