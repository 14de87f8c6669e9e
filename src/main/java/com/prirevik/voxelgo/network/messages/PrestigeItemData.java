/*
 * Holds a prestige item kind and a unit type, each stored as an enum ordinal. The stream
 * constructor selects a layout from the first byte: 42 reads the tagged form through readData, and
 * 43 reads two tagged fields through readFields. The static readItemDataList and writeItemDataList
 * handle lists of these records as two columns inside another message's section. Both fields start
 * at DEFAULT, and any ordinal outside an enum's range also maps to DEFAULT, so neither field is
 * left null by decoding.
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

public final class PrestigeItemData extends Message {
   private static final long serialVersionUID = 1L;
   public PrestigeItemType prestigeItem;
   public UnitType unitType;

   public PrestigeItemData() {
      super("PrestigeItemData1");
      // Starting at DEFAULT means a value written without setting a field still has an ordinal to
      // encode.
      this.prestigeItem = PrestigeItemType.DEFAULT;
      this.unitType = UnitType.DEFAULT;
   }

   public PrestigeItemData(MarkableInputStream in) throws IOException {
      super("PrestigeItemData1", in);
      // Both defaults are set before parsing, so a field that is absent or skipped keeps DEFAULT.
      this.prestigeItem = PrestigeItemType.DEFAULT;
      this.unitType = UnitType.DEFAULT;
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int format = in.read();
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
            this.readData(in, true);
            return;
         case 43:
            // The boolean result of readFields is not checked, so an INVALID status just leaves
            // the remaining field at its default.
            this.readFields(in, this);
            return;
         default:
            throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
         }
      }
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      int ordinal;
      PrestigeItemType item;
      // Each field is read independently. A stream that ends after prestigeItem leaves unitType at
      // DEFAULT, and a status other than PRESENT or INVALID skips only that field.
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            ordinal = BinaryCodec.readInt((InputStream)in);
            // Range-checks against the cached values; for example, ordinal -1 or 7 yields DEFAULT,
            // and 2 yields PRESTIGE_WING_BAT.
            if(ordinal >= 0 && ordinal < PrestigeItemType.getValues().length) {
               item = PrestigeItemType.getValues()[ordinal];
            } else {
               item = PrestigeItemType.DEFAULT;
            }

            this.prestigeItem = item;
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         UnitType type;
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            ordinal = BinaryCodec.readInt((InputStream)in);
            if(ordinal >= 0 && ordinal < UnitType.getValues().length) {
               type = UnitType.getValues()[ordinal];
            } else {
               type = UnitType.DEFAULT;
            }

            this.unitType = type;
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   /**
    * Fills records that must already be in the list; nothing is created here. The list size sets
    * how many ordinals each column holds, so a list of 3 reads three prestige ordinals and then
    * three unit ordinals. An INVALID status in either column returns false before the reset.
    */
   static boolean readItemDataList(MarkableInputStream in, Message message, ArrayList<PrestigeItemData> list) throws IOException {
      in.setMark();
      int size = list.size();
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            for(int i = 0; i < size; ++i) {
               int ordinal = BinaryCodec.readInt((InputStream)in);
               PrestigeItemType item;
               if(ordinal >= 0 && ordinal < PrestigeItemType.getValues().length) {
                  item = PrestigeItemType.getValues()[ordinal];
               } else {
                  item = PrestigeItemType.DEFAULT;
               }

               ((PrestigeItemData)list.get(i)).prestigeItem = item;
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            for(int i = 0; i < size; ++i) {
               int ordinal = BinaryCodec.readInt((InputStream)in);
               UnitType type;
               if(ordinal >= 0 && ordinal < UnitType.getValues().length) {
                  type = UnitType.getValues()[ordinal];
               } else {
                  type = UnitType.DEFAULT;
               }

               ((PrestigeItemData)list.get(i)).unitType = type;
            }
            break;
         case INVALID:
            return false;
         }
      }

      // Skip to the end of the section marked at entry once both columns are read.
      in.resetToMark();
      return true;
   }

   public final void readData(MarkableInputStream in, boolean tagged) throws IOException {
      // In tagged mode the caller has already consumed the marker, so the prestige ordinal is read
      // at once. unitType needs its own 42 marker and remaining bytes; for example, a stream that
      // ends after the first ordinal leaves unitType at DEFAULT.
      if(tagged || in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
         int ordinal = BinaryCodec.readInt((InputStream)in);
         PrestigeItemType item;
         if(ordinal >= 0 && ordinal < PrestigeItemType.getValues().length) {
            item = PrestigeItemType.getValues()[ordinal];
         } else {
            item = PrestigeItemType.DEFAULT;
         }

         this.prestigeItem = item;
         if(in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
            ordinal = BinaryCodec.readInt((InputStream)in);
            UnitType type;
            if(ordinal >= 0 && ordinal < UnitType.getValues().length) {
               type = UnitType.getValues()[ordinal];
            } else {
               type = UnitType.DEFAULT;
            }

            this.unitType = type;
         }

      }
   }

   /**
    * Writes two tagged columns, all prestige ordinals and then all unit ordinals, inside one
    * length prefix. This is the shape readItemDataList expects for a list of the same size.
    */
   static void writeItemDataList(LengthPrefixedOutputStream out, ArrayList<PrestigeItemData> list) throws IOException {
      out.beginLengthPrefix();
      int size = list.size();
      out.write(16);

      int i;
      for(i = 0; i < size; ++i) {
         BinaryCodec.writeInt(out, ((PrestigeItemData)list.get(i)).prestigeItem.ordinal());
      }

      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeInt(out, ((PrestigeItemData)list.get(i)).unitType.ordinal());
      }

      out.endLengthPrefix();
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // Each field is preceded by tag 16 and written as its ordinal, in the same order readFields
      // reads them.
      out.write(16);
      BinaryCodec.writeInt(out, this.prestigeItem.ordinal());
      out.write(16);
      BinaryCodec.writeInt(out, this.unitType.ordinal());
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // The int 42 before each ordinal is the marker readData checks; the second one gates reading
      // unitType.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.prestigeItem.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.unitType.ordinal());
   }

   @Override
   public final String toString() {
      String itemField = "prestigeItem=" + this.prestigeItem;
      String fields = itemField + ", unitType=" + this.unitType;
      return "PrestigeItemData [" + fields + "]";
   }
}
