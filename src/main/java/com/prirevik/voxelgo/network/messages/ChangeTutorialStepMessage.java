/*
 * Carries a tutorial type and step number as a Message, read from either of two binary layouts and
 * written in both. The stream constructor picks the layout from the first byte (42 tagged, 43
 * field-status, anything else throws), and each reader leaves missing trailing fields at
 * TutorialType.DEFAULT and 0. The type is sent as its ordinal and read back as an index into
 * TutorialType.getValues(), so an out-of-range index decodes to DEFAULT instead of failing.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public final class ChangeTutorialStepMessage extends Message {
   private static final long serialVersionUID = 1L;
   public TutorialType type;
   public int step;


   public ChangeTutorialStepMessage() {
      super("ChangeTutorialStep1");
      this.type = TutorialType.DEFAULT;
      this.step = 0;
   }

   public ChangeTutorialStepMessage(MarkableInputStream i) throws IOException {
      super("ChangeTutorialStep1", i);
      this.type = TutorialType.DEFAULT;
      this.step = 0;
      // An empty stream yields V1 with the defaults.
      if(i.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int d = i.read();
         if(d == 42) {
            // A non-zero header byte returns early with defaults and no setVersion call.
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
            // d is reused for the type index; for example, -1, or a value equal to
            // getValues().length, falls back to DEFAULT.
            d = BinaryCodec.readInt(i);
            this.type = d >= 0 && d < TutorialType.getValues().length?TutorialType.getValues()[d]:TutorialType.DEFAULT;
            if(i.available() == 0) {
               return;
            }

            if(BinaryCodec.readInt(i) != 42) {
               return;
            }

            this.step = BinaryCodec.readInt(i);
         } else {
            if(d != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + d + "\'");
            }

            // The result of readFields is not checked; an INVALID status leaves the remaining
            // fields at their defaults.
            this.readFields(i, this);
         }

      }
   }

   /**
    * Uses the same bounds check as the tagged branch. PRESENT reads the value, INVALID returns
    * false, and any other status keeps the current value and moves to the next field.
    */
   @Override
   protected final boolean readFields(MarkableInputStream input, Message m) throws IOException {
      if(input.available() != 0) {
         switch (m.readFieldStatus(16, input)) {
         case PRESENT:
            int d = BinaryCodec.readInt(input);
            this.type = d >= 0 && d < TutorialType.getValues().length?TutorialType.getValues()[d]:TutorialType.DEFAULT;
            break;
         case INVALID:
            return false;
         }
      }

      if(input.available() != 0) {
         switch (m.readFieldStatus(16, input)) {
         case PRESENT:
            this.step = BinaryCodec.readInt(input);
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   /**
    * The type is written as its ordinal, with each value preceded by 16, in the order readFields
    * reads them.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream o) throws IOException {
      o.write(16);
      BinaryCodec.writeInt(o, this.type.ordinal());
      o.write(16);
      BinaryCodec.writeInt(o, this.step);
   }

   /**
    * A 42 int precedes each field, matching the markers the 42 branch of the constructor checks.
    */
   @Override
   public final void writeTagged(LengthPrefixedOutputStream o) throws IOException {
      BinaryCodec.writeInt(o, 42);
      BinaryCodec.writeInt(o, this.type.ordinal());
      BinaryCodec.writeInt(o, 42);
      BinaryCodec.writeInt(o, this.step);
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("type").append('=').append(this.type);
      sb.append(", ").append("step").append('=').append(this.step);
      return "ChangeTutorialStep [" + sb + ']';
   }
}
