/*
 * Holds an event ID and two lists of GiftRecipientData, one for friends and one for guild members,
 * in two byte layouts. After reading the format byte, the stream constructor takes one of two
 * paths. After three zero bytes it uses readContents; otherwise it uses readFields. readFields
 * reads the three fields in order, each guarded by the bytes remaining and its own status, so a
 * stream that ends early keeps the defaults for the fields it did not reach. readContents reads
 * the event ID with no guard and each list only after an int 42; writeTagged writes that marker
 * before the ID and before each list.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventGiftRecipientsResponse extends Message {
   private static final long serialVersionUID = 1L;
   /**
    * Private with no accessor; it is set only by the read paths and shown through toString.
    */
   private long eventID;
   public List<GiftRecipientData> friendData;
   public List<GiftRecipientData> guildData;


   public EventGiftRecipientsResponse() {
      super("EventGiftRecipientsResponse1");
      this.eventID = 0L;
      this.friendData = new ArrayList(0);
      // Both lists start empty so the writers can call size() on a default message.
      this.guildData = new ArrayList(0);
   }

   public EventGiftRecipientsResponse(MarkableInputStream in) throws IOException {
      super("EventGiftRecipientsResponse1", in);
      this.eventID = 0L;
      this.friendData = new ArrayList(0);
      this.guildData = new ArrayList(0);
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int format = in.read();
         // 42 marks the untagged layout, 43 the tagged one
         switch(format) {
         case 42:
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
            this.readContents(in, true);
            return;
         case 43:
            this.readFields(in, this);
            return;
         default:
            throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
         }
      }
   }

   private boolean parseFields(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   /**
    * Reads event ID, friend list and guild list in that order. Each is read only while bytes
    * remain. A PRESENT status reads the field, and INVALID returns false, keeping the fields
    * already read. Any other status skips to the next field.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      boolean result = true;
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.eventID = BinaryCodec.readLong(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            in.setMark();
            int friendCount = BinaryCodec.readInt(in);
            // A false result from readList aborts the whole read with false.
            if(!GiftRecipientData.readList(in, message, (ArrayList)this.friendData, friendCount)) {
               return false;
            }

            in.resetToMark();
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            in.setMark();
            int guildCount = BinaryCodec.readInt(in);
            // The guild list is parsed the same way as the friend list, into its own field.
            if(!GiftRecipientData.readList(in, message, (ArrayList)this.guildData, guildCount)) {
               return false;
            }

            in.resetToMark();
            break;
         case INVALID:
            return false;
         }
      }

      return result;
   }

   /**
    * The guild list is only reached after the friend list's marker matched, so a missing friend
    * marker leaves both lists empty.
    */
   private void readContents(MarkableInputStream in, boolean force) throws IOException {
      this.eventID = BinaryCodec.readLong(in);
      if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
         int friendCount = BinaryCodec.readInt(in);
         // The capacity is clamped to the range from 0 to the bytes remaining. For example, a
         // count of 1000 with 40 bytes left reserves 40, but the loop still asks for 1000 entries.
         this.friendData = new ArrayList(Math.max(0, Math.min(friendCount, in.available())));

         for(int i = 0; i < friendCount; ++i) {
            GiftRecipientData friend = new GiftRecipientData();
            friend.readPayload(in, false);
            this.friendData.add(friend);
         }

         if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
            int guildCount = BinaryCodec.readInt(in);
            this.guildData = new ArrayList(Math.max(0, Math.min(guildCount, in.available())));

            for(int i = 0; i < guildCount; ++i) {
               GiftRecipientData guildMember = new GiftRecipientData();
               guildMember.readPayload(in, false);
               this.guildData.add(guildMember);
            }

         }
      }
   }

   /**
    * Writes a status byte 16 before each of the three fields. Each list goes in its own length
    * prefix with its count first; the long does not.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      BinaryCodec.writeLong(out, this.eventID);
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.friendData.size());
      GiftRecipientData.writeList(out, BinaryCodec.toArrayList(this.friendData));
      out.endLengthPrefix();
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.guildData.size());
      GiftRecipientData.writeList(out, BinaryCodec.toArrayList(this.guildData));
      out.endLengthPrefix();
   }

   /**
    * Each int 42 precedes one value, in the order event ID, friend list, guild list, with each
    * list written as count then entries.
    */
   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.eventID);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.friendData.size());
      Iterator friendIterator = this.friendData.iterator();

      while(friendIterator.hasNext()) {
         GiftRecipientData friend = (GiftRecipientData)friendIterator.next();
         friend.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.guildData.size());
      Iterator guildIterator = this.guildData.iterator();

      while(guildIterator.hasNext()) {
         GiftRecipientData guildMember = (GiftRecipientData)guildIterator.next();
         guildMember.writeTagged(out);
      }

   }

   @Override
   public String toString() {
      String eventText = "eventID=" + this.eventID;
      String friendText = ", friendData=" + this.friendData;
      String guildText = ", guildData=" + this.guildData;
      return "EventGiftRecipientsResponse [" + eventText + friendText + guildText + "]";
   }
}
