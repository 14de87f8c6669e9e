/*
 * Holds one chat message (channel, text, timestamp, sender, message type, unit type, lineup and
 * target user id) and converts it to and from bytes in two layouts. The stream constructor picks
 * the layout from the first byte. A '*' followed by three zero bytes selects the tagged layout,
 * parsed inline with an int 42 before every field after the first. A '+' selects the status layout
 * handled by readFields, where each field carries its own status read with code 16. writeTagged
 * and writeFields produce the matching layouts, so each writer's field order must stay identical
 * to its reader's.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.Date;

public final class SendChatMessage extends Message {

   private static final long serialVersionUID = 1L;
   
   /**
    * Every field has a non-null default, so a message built with the no-argument constructor or
    * parsed from a truncated stream can still be written and printed; writeFields, writeTagged and
    * toString dereference each object field.
    */
   public ChatChannel room = ChatChannel.GLOBAL;
   public String message = "";
   /**
    * Defaults to the epoch; it travels as milliseconds from getTime and is rebuilt with new
    * Date(long).
    */
   public Date time = new Date(0);
   public BasicUserInfo sender = new BasicUserInfo();
   private ChatMessageType type = ChatMessageType.NORMAL;
   private UnitType heroType = UnitType.DEFAULT;
   public Lineup heroes = new Lineup();
   public long toUserID = 0;

   public SendChatMessage() {
      super("SendChat1");
   }

   /**
    * Reads from the stream after super(..., in) has run. An empty remainder yields all defaults at
    * V1, and any header byte other than '*' or '+' throws a RuntimeException whose text holds the
    * numeric byte, for example 63 for '?'.
    */
   public SendChatMessage(final MarkableInputStream in) throws IOException {
      super("SendChat1", in);
      if (in.available() == 0) {
         setVersion(ProtocolVersion.V1);
         return;
      }

      final int hdr = in.read();
      if (hdr == '*') {
         // The three bytes after '*' must all be zero; otherwise parsing stops here with every
         // field at its default and without setting the version.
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

         int tmpInt = BinaryCodec.readInt(in);
         // Indices outside the enum's value array fall back to GLOBAL instead of throwing: if
         // getValues() had three entries, both 3 and -1 would give GLOBAL.
         this.room = tmpInt >= 0 && tmpInt < ChatChannel.getValues().length ? ChatChannel.getValues()[tmpInt] : ChatChannel.GLOBAL;
         // From here on each field is preceded by an int tag that must equal '*' (42). Reading
         // ends quietly when the stream is exhausted or a tag differs, and the remaining fields
         // keep their defaults.
         if (in.available() == 0) {
            return;
         }
         if (BinaryCodec.readInt(in) != '*') {
            return;
         }
         this.message = BinaryCodec.readString(in);
         if (in.available() == 0) {
            return;
         }
         if (BinaryCodec.readInt(in) != '*') {
            return;
         }
         
         this.time = new Date(BinaryCodec.readLong(in));
         if (in.available() == 0) {
            return;
         }
         if (BinaryCodec.readInt(in) != '*') {
            return;
         }
         // The sender is replaced with a fresh instance, which parseFrom then fills.
         this.sender = new BasicUserInfo();
         this.sender.parseFrom(in, false);
         if (in.available() == 0) {
            return;
         }
         if (BinaryCodec.readInt(in) != '*') {
            return;
         }

         int tmpInt2 = BinaryCodec.readInt(in);
         this.type = tmpInt2 >= 0 && tmpInt2 < ChatMessageType.getValues().length ? ChatMessageType.getValues()[tmpInt2] : ChatMessageType.NORMAL;
         if (in.available() == 0) {
            return;
         }
         if (BinaryCodec.readInt(in) != '*') {
            return;
         }
         
         int tmpInt3 = BinaryCodec.readInt(in);
         this.heroType = tmpInt3 >= 0 && tmpInt3 < UnitType.getValues().length ? UnitType.getValues()[tmpInt3] : UnitType.DEFAULT;
         if (in.available() == 0) {
            return;
         }
         if (BinaryCodec.readInt(in) != '*') {
            return;
         }
         
         this.heroes = new Lineup();
         this.heroes.readSlots(in, false);
         if (in.available() == 0) {
            return;
         }
         if (BinaryCodec.readInt(in) != '*') {
            return;
         }
         
         // toUserID is the last field, so nothing after it is read even if bytes remain.
         this.toUserID = BinaryCodec.readLong(in);
      } else if (hdr != '+') {
         throw new RuntimeException("Incompatable grunt version '" + hdr + "'");
      } else {
         // The boolean result is ignored, so a status-layout failure keeps the fields read so far
         // and does not throw.
         this.readFields(in);
      }
   }

   /**
    * Overload that passes this message as the status reader.
    */
   private boolean readFields(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   /**
    * Reads the status layout. For each field in fixed order, a status with code 16 is read only
    * while bytes remain: PRESENT reads the value, INVALID aborts with false, and any other status
    * leaves the field unchanged. Running out of bytes skips every later field but still returns
    * true.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
      if (in.available() != 0) {
         // readFieldStatus results are 1-based, which is why 1 is subtracted before indexing FieldStatus.
         switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
               int tmpInt = BinaryCodec.readInt(in);
               this.room = tmpInt >= 0 && tmpInt < ChatChannel.getValues().length ? ChatChannel.getValues()[tmpInt] : ChatChannel.GLOBAL;
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
               this.message = BinaryCodec.readString(in);
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
               this.time = new Date(BinaryCodec.readLong(in));
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
               // Nested objects read through the same status reader msg, and their failure returns
               // false before any later field is touched.
               if (!this.sender.readNested(in, msg)) {
                  return false;
               }
               break;
            case INVALID:
               return false;
         }
      }
      
      if (in.available() != 0) {
         switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
               int tmpInt = BinaryCodec.readInt(in);
               this.type = tmpInt >= 0 && tmpInt < ChatMessageType.getValues().length ? ChatMessageType.getValues()[tmpInt] : ChatMessageType.NORMAL;
               break;
            case INVALID:
               return false;
         }
      }
      
      if (in.available() != 0) {
         switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
               int tmpInt = BinaryCodec.readInt(in);
               this.heroType = tmpInt >= 0 && tmpInt < UnitType.getValues().length ? UnitType.getValues()[tmpInt] : UnitType.DEFAULT;
               break;
            case INVALID:
               return false;
         }
      }
      
      if (in.available() != 0) {
         switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
               if (!this.heroes.readNested(in, msg)) {
                  return false;
               }
               break;
            case INVALID:
               return false;
         }
      }
      
      if (in.available() != 0) {
         switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
               this.toUserID = BinaryCodec.readLong(in);
               break;
            case INVALID:
               return false;
         }
      }

      return true;
   }

   /**
    * Writes the status layout: byte 16 before each value, in the exact order readFields expects.
    * Enums are sent as ordinals, so reordering enum constants changes what the reader decodes.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      BinaryCodec.writeInt(out, this.room.ordinal());
      out.write(16);
      BinaryCodec.writeString(out, this.message);
      out.write(16);
      BinaryCodec.writeLong(out, this.time.getTime());
      out.write(16);
      this.sender.writeNested(out);
      out.write(16);
      BinaryCodec.writeInt(out, this.type.ordinal());
      out.write(16);
      BinaryCodec.writeInt(out, this.heroType.ordinal());
      out.write(16);
      this.heroes.writeNested(out);
      out.write(16);
      BinaryCodec.writeLong(out, this.toUserID);
   }

   /**
    * Writes the tagged layout with an int 42 before every field, including the first. The stream
    * constructor, by contrast, reads the first marker as the single byte '*' followed by three
    * zero bytes.
    */
   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.room.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.message);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.time.getTime());
      BinaryCodec.writeInt(out, 42);
      this.sender.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.type.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.heroType.ordinal());
      BinaryCodec.writeInt(out, 42);
      this.heroes.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.toUserID);
   }

   /**
    * Labels the output "SendChat [...]"; time prints through Date.toString and nested objects
    * through their own toString.
    */
   @Override
   public final String toString() {
      String roomPart = "room=" + this.room;
      String messagePart = ", message=" + this.message;
      String timePart = ", time=" + this.time;
      String senderPart = ", sender=" + this.sender;
      String typePart = ", type=" + this.type;
      String heroTypePart = ", heroType=" + this.heroType;
      String heroesPart = ", heroes=" + this.heroes;
      String toUserIDPart = ", toUserID=" + this.toUserID;
      return "SendChat [" + roomPart + messagePart + timePart + senderPart + typePart + heroTypePart + heroesPart + toUserIDPart + "]";
   }
}
