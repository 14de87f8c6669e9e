/*
 * Carries a war ID and a list of hero unit types, decoding either of two incoming layouts and
 * encoding both. The stream constructor reads the first byte and sends one value to
 * readWarAndHeroes and the other to readFields; any other value throws. readFields and writeFields
 * pair through a tag byte of 16 written before each field, in a fixed order. writeTagged instead
 * puts an int marker of 42 before each field, the marker readWarAndHeroes checks before the hero
 * list. Any field the stream omits keeps its starting value of zero or an empty list.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RefreshWarHeroes extends Message {
   private static final long serialVersionUID = 1L;
   public long warID;
   /**
    * Starts empty. readWarAndHeroes replaces it with a new list, while readFields hands the
    * existing list to readEnumList to fill.
    */
   public List<UnitType> heroes;

   public RefreshWarHeroes() {
      super("RefreshWarHeroes1");
      this.warID = 0L;
      this.heroes = new ArrayList<>(0);
   }

   public RefreshWarHeroes(MarkableInputStream in) throws IOException {
      super("RefreshWarHeroes1", in);
      this.warID = 0L;
      this.heroes = new ArrayList<>(0);
      // An empty body is accepted: the version becomes V1 and both fields keep their defaults.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 introduces the legacy layout, 43 the tagged one
         int format = in.read();
         if(format == 42) {
            // Three zero bytes must follow the format byte. On any other byte the constructor
            // returns early, keeping the defaults and setting no version.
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
            this.readWarAndHeroes(in, true);
         } else {
            if(format != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
            }

            // readFromStream returns false on an INVALID field status, but the result is dropped
            // here, so any field read before that point stays set.
            this.readFromStream(in);
         }

      }
   }

   /**
    * Passes this message as its own status reader.
    */
   private boolean readFromStream(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.warID = BinaryCodec.readLong(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            // The int count read first pairs with the size writeFields writes before
            // writeEnumList. UnitType.DEFAULT is the fallback passed in.
            BinaryCodec.readEnumList(in, BinaryCodec.readInt(in), (ArrayList)this.heroes, UnitType.getValues(), UnitType.DEFAULT);
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   /**
    * The war ID is read unconditionally. The hero list follows only if bytes remain and the next
    * int is 42; otherwise heroes is left as it was.
    */
   private void readWarAndHeroes(MarkableInputStream in, boolean legacy) throws IOException {
      this.warID = BinaryCodec.readLong(in);
      if(in.available() != 0) {
         int marker = BinaryCodec.readInt(in);
         if(marker == 42) {
            int count = BinaryCodec.readInt(in);
            // A fresh list replaces the current one, so entries never mix with earlier ones. A
            // count of zero or less leaves it empty.
            this.heroes = new ArrayList<>();

            for(int i = 0; i < count; ++i) {
               int ordinal = BinaryCodec.readInt(in);
               UnitType hero;
               // For example, with five UnitType values, ordinal 5 or -1 yields DEFAULT instead of
               // indexing out of bounds.
               if(ordinal >= 0 && ordinal < UnitType.getValues().length) {
                  hero = UnitType.getValues()[ordinal];
               } else {
                  hero = UnitType.DEFAULT;
               }

               this.heroes.add(hero);
            }
         }
      }

   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      BinaryCodec.writeLong(out, this.warID);
      out.write(16);
      // This size is the count readFields reads back before the list.
      BinaryCodec.writeInt(out, this.heroes.size());
      BinaryCodec.writeEnumList(out, BinaryCodec.toArrayList(this.heroes));
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.warID);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.heroes.size());

      // Heroes are sent as ordinals, so reordering the UnitType constants changes what a peer
      // decodes.
      for(UnitType hero : this.heroes) {
         BinaryCodec.writeInt(out, hero.ordinal());
      }

   }

   @Override
   public final String toString() {
      String text = "warID=" + this.warID;
      text = text + ", heroes=" + this.heroes;
      return "RefreshWarHeroes [" + text + "]";
   }
}
