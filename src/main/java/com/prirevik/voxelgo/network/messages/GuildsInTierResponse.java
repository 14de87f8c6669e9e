/*
 * Carries a guild tier listing and moves it to and from two wire layouts: the guilds in a tier, a
 * list of top guilds with their tier, and two guild counts. The stream constructor reads one
 * header byte and picks the path. A header of 42 followed by three zero bytes leads to readBody,
 * the tagged layout, where each later field is preceded by an int 42. A header of 43 leads to
 * readFields, where each field is preceded by a status read with code 16. writeTagged and
 * writeFields produce those same two layouts, and GuildWarTierRow reads and writes the individual
 * rows in both.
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

public class GuildsInTierResponse extends Message {
   private static final long serialVersionUID = 1L;
   /**
    * Both lists start empty; readBody replaces guilds with a fresh list, and replaces topGuilds
    * only when its marker is found.
    */
   public List<GuildWarTierRow> guilds = new ArrayList(0);
   public List<GuildWarTierRow> topGuilds = new ArrayList(0);
   /**
    * These scalar fields stay 0 when the incoming data ends before them.
    */
   public int topGuildsTier = 0;
   public int numGuildsAboveTier = 0;
   public int numTotalGuilds = 0;

   public GuildsInTierResponse() {
      super("GuildsInTierResponse1");
   }

   public GuildsInTierResponse(MarkableInputStream in) throws IOException {
      super("GuildsInTierResponse1", in);
      // An empty stream after the base header gives a V1 message with every field at its default.
      if (in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int header = in.read();
         if (header == 42) {
            // tagged format: the header byte is followed by three zero bytes
            if (in.read() != 0) {
               return;
            }

            if (in.read() != 0) {
               return;
            }

            if (in.read() != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            this.readBody(in, true);
         } else if (header == 43) {
            this.readFrom(in);
         } else {
            // Any header other than 42 or 43 is rejected with an exception instead of being read
            // in some other way.
            throw new RuntimeException("Incompatable grunt version '" + header + "'");
         }
      }
   }

   private boolean readFrom(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               in.setMark();
               // The row count comes first, and GuildWarTierRow.readList then reads that many rows
               // into the list.
               int count = BinaryCodec.readInt(in);
               if (!GuildWarTierRow.readList(in, message, (ArrayList)this.guilds, count)) {
                  return false;
               }

               in.resetToMark();
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               in.setMark();
               int count = BinaryCodec.readInt(in);
               if (!GuildWarTierRow.readList(in, message, (ArrayList)this.topGuilds, count)) {
                  return false;
               }

               in.resetToMark();
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               this.topGuildsTier = BinaryCodec.readInt(in);
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               this.numGuildsAboveTier = BinaryCodec.readInt(in);
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               this.numTotalGuilds = BinaryCodec.readInt(in);
               break;
            case INVALID:
               return false;
         }
      }

      return true;
   }

   /**
    * Limits a list's preallocation to the bytes left, so a bad count cannot reserve a huge array.
    * A count of 1000000 with 40 bytes left gives 40, and a negative count gives 0.
    */
   private static int initialCapacity(int count, MarkableInputStream in) throws IOException {
      return Math.max(0, Math.min(count, in.available()));
   }

   /**
    * In the tagged layout after the header, the guild count and its rows come with no marker. Each
    * later field needs bytes left and an int marker of 42 before its value. The checks are nested,
    * so the first missing or wrong marker stops reading and every field after it keeps its
    * default. For example, a stream that ends right after topGuilds leaves topGuildsTier,
    * numGuildsAboveTier and numTotalGuilds at 0.
    */
   private void readBody(MarkableInputStream in, boolean tagged) throws IOException {
      int count = BinaryCodec.readInt(in);
      this.guilds = new ArrayList(initialCapacity(count, in));

      int value;
      GuildWarTierRow row;
      for(value = 0; value < count; ++value) {
         row = new GuildWarTierRow();
         row.readOptionalFields(in, false);
         this.guilds.add(row);
      }

      if (in.available() != 0) {
         value = BinaryCodec.readInt(in);
         if (value == 42) {
            count = BinaryCodec.readInt(in);
            this.topGuilds = new ArrayList(initialCapacity(count, in));

            for(value = 0; value < count; ++value) {
               row = new GuildWarTierRow();
               row.readOptionalFields(in, false);
               this.topGuilds.add(row);
            }

            if (in.available() != 0) {
               value = BinaryCodec.readInt(in);
               if (value == 42) {
                  this.topGuildsTier = BinaryCodec.readInt(in);
                  if (in.available() != 0) {
                     value = BinaryCodec.readInt(in);
                     if (value == 42) {
                        this.numGuildsAboveTier = BinaryCodec.readInt(in);
                        if (in.available() != 0) {
                           value = BinaryCodec.readInt(in);
                           if (value == 42) {
                              this.numTotalGuilds = BinaryCodec.readInt(in);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // Each field is preceded by the status byte 16 that readFields checks for. Each of the two
      // lists also sits inside a length prefix that opens before its count and closes after its
      // rows.
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.guilds.size());
      GuildWarTierRow.writeList(out, BinaryCodec.toArrayList(this.guilds));
      out.endLengthPrefix();
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.topGuilds.size());
      GuildWarTierRow.writeList(out, BinaryCodec.toArrayList(this.topGuilds));
      out.endLengthPrefix();
      out.write(16);
      BinaryCodec.writeInt(out, this.topGuildsTier);
      out.write(16);
      BinaryCodec.writeInt(out, this.numGuildsAboveTier);
      out.write(16);
      BinaryCodec.writeInt(out, this.numTotalGuilds);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // Every field, including the guild list, is preceded by the int 42, and each row writes
      // itself through GuildWarTierRow.writeTagged.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.guilds.size());
      Iterator iterator = this.guilds.iterator();

      while(iterator.hasNext()) {
         GuildWarTierRow row = (GuildWarTierRow)iterator.next();
         row.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.topGuilds.size());
      iterator = this.topGuilds.iterator();

      while(iterator.hasNext()) {
         GuildWarTierRow row = (GuildWarTierRow)iterator.next();
         row.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.topGuildsTier);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.numGuildsAboveTier);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.numTotalGuilds);
   }

   @Override
   public String toString() {
      // The lists print through their own toString, so each row's text comes from GuildWarTierRow.
      String guildsText = "guilds=" + this.guilds;
      String topGuildsText = ", topGuilds=" + this.topGuilds;
      String topGuildsTierText = ", topGuildsTier=" + this.topGuildsTier;
      String numGuildsAboveTierText = ", numGuildsAboveTier=" + this.numGuildsAboveTier;
      String numTotalGuildsText = ", numTotalGuilds=" + this.numTotalGuilds;
      return "GuildsInTierResponse [" + guildsText + topGuildsText + topGuildsTierText + numGuildsAboveTierText + numTotalGuildsText + "]";
   }
}
