/*
 * Carries a server change (host, port, content location and next user id) as a Message and
 * converts it to and from two binary layouts. The stream constructor reads the first byte: 42
 * selects the tagged layout with a 42 int between fields, 43 hands off to readFields, which
 * mirrors writeFields, and any other byte throws. Both readers stop at end of stream, so trailing
 * fields absent from the input keep the defaults set in the constructor.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public class ChangeServerMessage extends Message {
   private static final long serialVersionUID = 1L;
   public String host;
   public int port;
   public String contentLocation;
   public long nextUserId;


   /**
    * Empty strings and zeros are the values any field keeps when a stream ends before that field
    * is read.
    */
   public ChangeServerMessage() {
      super("ChangeServer1");
      this.host = "";
      this.port = 0;
      this.contentLocation = "";
      this.nextUserId = 0L;
   }

   /**
    * The defaults are set here too because either reader may return early. An empty stream is
    * taken as V1 with all defaults.
    */
   public ChangeServerMessage(MarkableInputStream i) throws IOException {
      super("ChangeServer1", i);
      this.host = "";
      this.port = 0;
      this.contentLocation = "";
      this.nextUserId = 0L;
      if(i.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // For 42, the next three bytes must all be zero; any non-zero byte returns with defaults
         // and without setVersion being called.
         int d = i.read();
         if(d == 42) {
            if(i.read() != 0) {
               return;
            }

            if(i.read() != 0) {
               return;
            }

            if(i.read() != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            this.host = BinaryCodec.readString(i);
            // Each available() check lets a shorter message end after any field; a stream holding
            // only the host leaves port and nextUserId at 0 and contentLocation empty.
            if(i.available() == 0) {
               return;
            }

            // Every field after host is preceded by a 42 int, matching the layout written by
            // writeTagged.
            if(BinaryCodec.readInt(i) != 42) {
               return;
            }

            this.port = BinaryCodec.readInt(i);
            if(i.available() == 0) {
               return;
            }

            if(BinaryCodec.readInt(i) != 42) {
               return;
            }

            this.contentLocation = BinaryCodec.readString(i);
            if(i.available() == 0) {
               return;
            }

            if(BinaryCodec.readInt(i) != 42) {
               return;
            }

            this.nextUserId = BinaryCodec.readLong(i);
         } else {
            // Only 42 and 43 are accepted, so a first byte of 7 throws a RuntimeException naming
            // 7.
            if(d != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + d + "\'");
            }

            // The boolean result is dropped, so an INVALID status only leaves the remaining fields
            // at their defaults.
            this.readFields(i, this);
         }

      }
   }

   /**
    * Reads fields in the order writeFields writes them. For each, readFieldStatus with 16 decides:
    * PRESENT reads the value, INVALID stops with false, and any other status leaves the field
    * unchanged and moves on. Returns true once every available field has been handled.
    */
   @Override
   protected final boolean readFields(MarkableInputStream input, Message m) throws IOException {
      if(input.available() != 0) {
         switch (m.readFieldStatus(16, input)) {
         case PRESENT:
            this.host = BinaryCodec.readString(input);
            break;
         case INVALID:
            return false;
         }
      }

      if(input.available() != 0) {
         switch (m.readFieldStatus(16, input)) {
         case PRESENT:
            this.port = BinaryCodec.readInt(input);
            break;
         case INVALID:
            return false;
         }
      }

      if(input.available() != 0) {
         switch (m.readFieldStatus(16, input)) {
         case PRESENT:
            this.contentLocation = BinaryCodec.readString(input);
            break;
         case INVALID:
            return false;
         }
      }

      if(input.available() != 0) {
         switch (m.readFieldStatus(16, input)) {
         case PRESENT:
            this.nextUserId = BinaryCodec.readLong(input);
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   /**
    * Writes 16 before each value in the order readFields expects; reordering or adding a field
    * needs the same change in both readers.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream o) throws IOException {
      o.write(16);
      BinaryCodec.writeString(o, this.host);
      o.write(16);
      BinaryCodec.writeInt(o, this.port);
      o.write(16);
      BinaryCodec.writeString(o, this.contentLocation);
      o.write(16);
      BinaryCodec.writeLong(o, this.nextUserId);
   }

   /**
    * Puts a 42 int before every field, the markers the 42 branch of the stream constructor checks
    * between fields.
    */
   @Override
   public final void writeTagged(LengthPrefixedOutputStream o) throws IOException {
      BinaryCodec.writeInt(o, 42);
      BinaryCodec.writeString(o, this.host);
      BinaryCodec.writeInt(o, 42);
      BinaryCodec.writeInt(o, this.port);
      BinaryCodec.writeInt(o, 42);
      BinaryCodec.writeString(o, this.contentLocation);
      BinaryCodec.writeInt(o, 42);
      BinaryCodec.writeLong(o, this.nextUserId);
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("host").append('=').append(this.host);
      sb.append(", ").append("port").append('=').append(this.port);
      sb.append(", ").append("contentLocation").append('=').append(this.contentLocation);
      sb.append(", ").append("nextUserID").append('=').append(this.nextUserId);
      return "ChangeServer [" + sb + ']';
   }
}
