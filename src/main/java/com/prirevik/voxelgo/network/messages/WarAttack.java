/*
 * Carries a war attack request: a nested attack base, war and member ids, a lineup slot and lineup
 * type, an attacker lineup and three hero lists. These are converted to and from two binary
 * layouts. The stream constructor reads a header byte and sends the tagged layout to readFields,
 * which reads each field after a status with code 16, or the legacy layout to readBody, which
 * makes each field after the first wait on an int 42 marker. writeFields and writeTagged produce
 * those two layouts and must keep the same field order as their readers. Enum fields travel as
 * ordinals and fall back to DEFAULT when out of range.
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

public final class WarAttack extends Message {
   private static final long serialVersionUID = 1L;
   public AttackBase base;
   public long warID;
   public WarLineupSlot node;
   public long memberID;
   public LineupType lineupType;
   public Lineup attackerHeroes;
   public List<HeroData> stage1;
   public List<HeroData> stage2;
   public List<HeroData> attackerHeroesExtended;

   /**
    * These defaults match the ones the stream constructor sets before parsing: zero ids, DEFAULT
    * enums, fresh nested objects and empty lists.
    */
   public WarAttack() {
      super("WarAttack1");
      this.base = new AttackBase();
      this.warID = 0L;
      this.node = WarLineupSlot.DEFAULT;
      this.memberID = 0L;
      this.lineupType = LineupType.DEFAULT;
      this.attackerHeroes = new Lineup();
      this.stage1 = new ArrayList(0);
      this.stage2 = new ArrayList(0);
      this.attackerHeroesExtended = new ArrayList(0);
   }

   /**
    * Fields get their defaults before any read, because both readers leave absent fields as they
    * are. An empty stream gives V1 with defaults. A 42 not followed by three zero bytes reads no
    * more and keeps the defaults. A first byte that is neither 42 nor 43 throws a
    * RuntimeException.
    */
   public WarAttack(MarkableInputStream in) throws IOException {
      super("WarAttack1", in);
      this.base = new AttackBase();
      this.warID = 0L;
      this.node = WarLineupSlot.DEFAULT;
      this.memberID = 0L;
      this.lineupType = LineupType.DEFAULT;
      this.attackerHeroes = new Lineup();
      this.stage1 = new ArrayList(0);
      this.stage2 = new ArrayList(0);
      this.attackerHeroesExtended = new ArrayList(0);
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes starts the legacy format, 43 the tagged format
         int header = in.read();
         if(header == 42) {
            header = in.read();
            if(header == 0) {
               header = in.read();
               if(header == 0) {
                  header = in.read();
                  if(header == 0) {
                     this.setVersion(ProtocolVersion.V1);
                     // Only the legacy path calls setVersion; the byte-43 path goes straight to
                     // readFields.
                     this.readBody(in, true);
                     return;
                  }
               }
            }
         } else {
            if(header != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + header + "\'");
            }

            // False comes from an INVALID status or from a nested object or hero list that failed
            // to read.
            if(!this.readFields(in)) {
               throw new IOException("Malformed WarAttack fields");
            }
         }
      }
   }

   private boolean readFields(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            // The base is read into the object the constructor created, not a new one, and a
            // failure here fails the whole message.
            if(!this.base.readNested(in, message)) {
               return false;
            }
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.warID = BinaryCodec.readLong((InputStream)in);
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            int nodeOrdinal = BinaryCodec.readInt((InputStream)in);
            // Out-of-range ordinals, for example -1 or the length of the values array, map to
            // DEFAULT rather than indexing past the array.
            if(nodeOrdinal >= 0 && nodeOrdinal < WarLineupSlot.getValues().length) {
               this.node = WarLineupSlot.getValues()[nodeOrdinal];
            } else {
               this.node = WarLineupSlot.DEFAULT;
            }
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.memberID = BinaryCodec.readLong((InputStream)in);
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            int lineupOrdinal = BinaryCodec.readInt((InputStream)in);
            if(lineupOrdinal >= 0 && lineupOrdinal < LineupType.getValues().length) {
               this.lineupType = LineupType.getValues()[lineupOrdinal];
            } else {
               this.lineupType = LineupType.DEFAULT;
            }
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            // Unlike readBody, this reads the lineup into the instance the constructor created,
            // through readNested.
            if(!this.attackerHeroes.readNested(in, message)) {
               return false;
            }
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            // All three hero lists follow one pattern: set a mark, read the count, let
            // HeroData.readList fill the list, then return to the mark. A failed readList returns
            // false before the reset.
            in.setMark();
            int stage1Count = BinaryCodec.readInt((InputStream)in);
            // The list passed in is the empty one created by the constructor, so the heroes read
            // here are its only elements.
            if(!HeroData.readList(in, message, (ArrayList)this.stage1, stage1Count)) {
               return false;
            }

            in.resetToMark();
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            in.setMark();
            int stage2Count = BinaryCodec.readInt((InputStream)in);
            if(!HeroData.readList(in, message, (ArrayList)this.stage2, stage2Count)) {
               return false;
            }

            in.resetToMark();
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            in.setMark();
            int extendedCount = BinaryCodec.readInt((InputStream)in);
            if(!HeroData.readList(in, message, (ArrayList)this.attackerHeroesExtended, extendedCount)) {
               return false;
            }

            in.resetToMark();
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      // Returns true even when the stream ended before all nine fields were seen.
      return true;
   }

   /**
    * The base comes first, with no marker, and is parsed into a fresh AttackBase. Every later
    * field needs bytes remaining and a leading int 42, and the first missing or mismatched marker
    * stops the cascade. For example, a stream holding only base, 42 and a warID leaves node,
    * memberID and everything after them at their defaults.
    */
   private void readBody(MarkableInputStream in, boolean legacy) throws IOException {
      this.base = new AttackBase();
      this.base.parseFrom(in, false);
      if(in.available() != 0) {
         int value = BinaryCodec.readInt((InputStream)in);
         if(value == 42) {
            this.warID = BinaryCodec.readLong((InputStream)in);
            if(in.available() != 0) {
               value = BinaryCodec.readInt((InputStream)in);
               if(value == 42) {
                  value = BinaryCodec.readInt((InputStream)in);
                  if(value >= 0 && value < WarLineupSlot.getValues().length) {
                     this.node = WarLineupSlot.getValues()[value];
                  } else {
                     this.node = WarLineupSlot.DEFAULT;
                  }

                  if(in.available() != 0) {
                     value = BinaryCodec.readInt((InputStream)in);
                     if(value == 42) {
                        this.memberID = BinaryCodec.readLong((InputStream)in);
                        if(in.available() != 0) {
                           value = BinaryCodec.readInt((InputStream)in);
                           if(value == 42) {
                              value = BinaryCodec.readInt((InputStream)in);
                              if(value >= 0 && value < LineupType.getValues().length) {
                                 this.lineupType = LineupType.getValues()[value];
                              } else {
                                 this.lineupType = LineupType.DEFAULT;
                              }

                              if(in.available() != 0) {
                                 value = BinaryCodec.readInt((InputStream)in);
                                 if(value == 42) {
                                    this.attackerHeroes = new Lineup();
                                    // The attacker lineup is rebuilt here and filled by readSlots,
                                    // not read through readNested as in readFields.
                                    this.attackerHeroes.readSlots(in, false);
                                    if(in.available() != 0) {
                                       value = BinaryCodec.readInt((InputStream)in);
                                       if(value == 42) {
                                          value = BinaryCodec.readInt((InputStream)in);
                                          // Each hero list is replaced by a new list and filled
                                          // count times; a count of zero or less leaves it empty.
                                          this.stage1 = new ArrayList();

                                          for(int i = 0; i < value; ++i) {
                                             HeroData hero = new HeroData();
                                             hero.readTagged(in, false);
                                             this.stage1.add(hero);
                                          }

                                          if(in.available() != 0) {
                                             value = BinaryCodec.readInt((InputStream)in);
                                             if(value == 42) {
                                                value = BinaryCodec.readInt((InputStream)in);
                                                this.stage2 = new ArrayList();

                                                for(int i = 0; i < value; ++i) {
                                                   HeroData hero = new HeroData();
                                                   hero.readTagged(in, false);
                                                   this.stage2.add(hero);
                                                }

                                                if(in.available() != 0) {
                                                   value = BinaryCodec.readInt((InputStream)in);
                                                   if(value == 42) {
                                                      value = BinaryCodec.readInt((InputStream)in);
                                                      this.attackerHeroesExtended = new ArrayList();

                                                      for(int i = 0; i < value; ++i) {
                                                         HeroData hero = new HeroData();
                                                         hero.readTagged(in, false);
                                                         this.attackerHeroesExtended.add(hero);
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
               }
            }
         }
      }

   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      this.base.writeNested(out);
      out.write(16);
      BinaryCodec.writeLong(out, this.warID);
      out.write(16);
      BinaryCodec.writeInt(out, this.node.ordinal());
      out.write(16);
      BinaryCodec.writeLong(out, this.memberID);
      out.write(16);
      BinaryCodec.writeInt(out, this.lineupType.ordinal());
      out.write(16);
      this.attackerHeroes.writeNested(out);
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.stage1.size());
      HeroData.writeList(out, BinaryCodec.toArrayList(this.stage1));
      out.endLengthPrefix();
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.stage2.size());
      HeroData.writeList(out, BinaryCodec.toArrayList(this.stage2));
      out.endLengthPrefix();
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.attackerHeroesExtended.size());
      HeroData.writeList(out, BinaryCodec.toArrayList(this.attackerHeroesExtended));
      out.endLengthPrefix();
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      this.base.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.warID);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.node.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.memberID);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.lineupType.ordinal());
      BinaryCodec.writeInt(out, 42);
      this.attackerHeroes.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.stage1.size());
      Iterator iterator = this.stage1.iterator();

      HeroData hero;
      while(iterator.hasNext()) {
         hero = (HeroData)iterator.next();
         hero.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.stage2.size());
      iterator = this.stage2.iterator();

      while(iterator.hasNext()) {
         hero = (HeroData)iterator.next();
         hero.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.attackerHeroesExtended.size());

      HeroData extendedHero;
      // The loop body only fetches the next hero and the update clause then writes it, so each
      // element is written once after it is fetched. An empty list writes only its size.
      for(Iterator extendedIterator = this.attackerHeroesExtended.iterator(); extendedIterator.hasNext(); extendedHero.writeTagged(out)) {
         extendedHero = (HeroData)extendedIterator.next();
      }

   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("WarAttack [");
      builder.append("base=").append(this.base);
      builder.append(", warID=").append(this.warID);
      builder.append(", node=").append(this.node);
      builder.append(", memberID=").append(this.memberID);
      builder.append(", lineupType=").append(this.lineupType);
      builder.append(", attackerHeroes=").append(this.attackerHeroes);
      builder.append(", stage1=").append(this.stage1);
      builder.append(", stage2=").append(this.stage2);
      builder.append(", attackerHeroesExtended=").append(this.attackerHeroesExtended);
      builder.append("]");
      return builder.toString();
   }
}
