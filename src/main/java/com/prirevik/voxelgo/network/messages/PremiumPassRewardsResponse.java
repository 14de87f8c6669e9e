/*
 * Holds a list of premium pass events as a message and reads or writes it in a tagged layout
 * (format byte 42) or a field layout (format byte 43). Construction from a stream picks the layout
 * from the first byte, as the other list messages here do, and either reads each event body in
 * sequence or hands the field layout to readFields. writeFields lays the events out as columns:
 * four scalar columns, then a nested section that flattens every event's rewards behind per-event
 * counts. writeTagged writes the count and then each event's own tagged form.
 */
package com.prirevik.voxelgo.network.messages;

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

public class PremiumPassRewardsResponse extends Message {
   private static final long serialVersionUID = 1L;
   public List<PremiumPassEventInfo> events = new ArrayList<>(0);

   public PremiumPassRewardsResponse() {
      super("PremiumPassRewardsResponse1");
   }

   public PremiumPassRewardsResponse(MarkableInputStream in) throws IOException {
      super("PremiumPassRewardsResponse1", in);
      // An empty body only sets the version and keeps the empty events list.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int format = in.read();
         switch(format) {
         case 42:
            // Any nonzero byte among the three after format 42 ends construction early, with no
            // events and no setVersion call.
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
            this.readEvents(in, true);
            return;
         case 43:
            this.parseFrom(in);
            return;
         default:
            // Format bytes other than 42 and 43 throw, so the caller gets no instance.
            throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
         }
      }
   }

   private boolean parseFrom(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            // The mark is set before the count is read, and resetToMark runs only when the list
            // helper succeeds.
            in.setMark();
            int count = BinaryCodec.readInt((InputStream)in);
            if(!PremiumPassEventInfo.readList(in, message, (ArrayList)this.events, count)) {
               return false;
            }

            in.resetToMark();
            break;
         // INVALID stops parsing with false; any status other than PRESENT or INVALID skips the
         // field and returns true.
         case INVALID:
            return false;
         }
      }

      return true;
   }

   private void readEvents(MarkableInputStream in, boolean tagged) throws IOException {
      int count = BinaryCodec.readInt((InputStream)in);
      // The allocation is bounded by the bytes available, while the loop still runs count times;
      // each event body is read straight after the previous one.
      this.events = new ArrayList<>(Math.max(0, Math.min(count, in.available())));

      for(int i = 0; i < count; ++i) {
         PremiumPassEventInfo event = new PremiumPassEventInfo();
         event.readBody(in, false);
         this.events.add(event);
      }

   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // The section starts with tag 16 and a length prefix, then the count, then one tagged column
      // each for eventID, eventTitle, eventDescription and eventIcon, in list order.
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.events.size());
      ArrayList list = BinaryCodec.toArrayList(this.events);
      int size = list.size();
      out.write(16);

      int i;
      for(i = 0; i < size; ++i) {
         BinaryCodec.writeLong(out, ((PremiumPassEventInfo)list.get(i)).eventID);
      }

      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeString(out, ((PremiumPassEventInfo)list.get(i)).eventTitle);
      }

      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeString(out, ((PremiumPassEventInfo)list.get(i)).eventDescription);
      }

      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeString(out, ((PremiumPassEventInfo)list.get(i)).eventIcon);
      }

      out.write(16);
      // Rewards get their own nested length prefix: first one count per event, then every event's
      // rewards flattened in event order. For example, events with 3 and 0 rewards give counts 3
      // and 0, followed by three reward items.
      out.beginLengthPrefix();
      ArrayList allRewards = new ArrayList();

      for(i = 0; i < size; ++i) {
         ArrayList eventRewards = BinaryCodec.toArrayList(((PremiumPassEventInfo)list.get(i)).rewards);
         BinaryCodec.writeInt(out, eventRewards.size());
         allRewards.addAll(eventRewards);
      }

      PremiumPassRewards.writeItems(out, allRewards);
      // Two closes are needed: the first ends the rewards section, and the second ends the events
      // section opened after the first tag.
      out.endLengthPrefix();
      out.endLengthPrefix();
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // The tagged layout writes the int 42, the event count, then each event's tagged encoding.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.events.size());
      Iterator it = this.events.iterator();

      while(it.hasNext()) {
         PremiumPassEventInfo event = (PremiumPassEventInfo)it.next();
         event.writeTagged(out);
      }

   }

   @Override
   public String toString() {
      String fields = "events=" + this.events;
      return "PremiumPassRewardsResponse [" + fields + "]";
   }
}
