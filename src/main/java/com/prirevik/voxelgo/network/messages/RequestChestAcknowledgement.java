/*
 * Carries a map from RandomSeedType to long seeds and reads or writes it in two layouts. The
 * stream constructor picks the layout from a leading marker byte. The legacy branch checks three
 * zero header bytes and then reads count-prefixed pairs, each an int key index followed by a long.
 * The tagged branch calls readFields, which reads all keys as an enum list followed by all values
 * as a long list. Counts go through isValidCount before any collection is sized, and writeTagged
 * writes int 42, the count, then an ordinal and a long for each entry.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class RequestChestAcknowledgement extends Message {
   private static final long serialVersionUID = 1L;
   
   /**
    * EnumMap iterates in the enum's declaration order, which fixes the entry order seen by
    * entrySet and mapToLists when writing.
    */
   public Map<RandomSeedType, Long> seeds = new EnumMap<>(RandomSeedType.class);

   public RequestChestAcknowledgement() {
      super( "RequestChestAcknowledgement1" );
   }

   public RequestChestAcknowledgement( MarkableInputStream __in ) throws IOException {
      super( "RequestChestAcknowledgement1", __in );
      int __version = 0;
      if ( __in.available() == 0 ) {
         setVersion( ProtocolVersion.V1 );
         return;
      }
      // 42 marks the legacy layout, 43 the tagged layout
      int switchOnHack = __in.read();
      if(switchOnHack == 42) {
         __version = __in.read();
         if ( __version != 0 ) {
            return;
         }
         int b;
         b = __in.read();
         if ( b != 0 ) {
            return;
         }
         b = __in.read();
         if ( b != 0 ) {
            return;
         }
         setVersion( ProtocolVersion.V1 );
          {
            int __numEntries = BinaryCodec.readInt( __in );
               if ( !isValidCount( __numEntries, __in ) ) {
                  return;
               }
               // The legacy path replaces seeds with a HashMap sized to the count, so its
               // iteration order no longer follows the enum order.
               seeds = new HashMap<RandomSeedType, Long>( __numEntries );
               for ( int i = 0; i < __numEntries; ++i ) {
                  int keyIndex = BinaryCodec.readInt( __in );
                  RandomSeedType key;
                  // Out-of-range indexes fall back to DEFAULT rather than failing: with three enum
                  // values, index 5 or -1 both become DEFAULT. Several bad indexes therefore
                  // collapse onto one key, and the last value read wins.
                  key = ( keyIndex >= 0 && keyIndex < RandomSeedType.getValues().length ? RandomSeedType.getValues()[keyIndex] : RandomSeedType.DEFAULT );
                  Long value;
                  value = BinaryCodec.readLong( __in);
                  seeds.put( key, value );
               }
         }
      } else if(switchOnHack == 43) {
         if ( !readFields( __in, this ) ) {
            return;
         }
      } else {
         throw new RuntimeException( "Incompatable grunt version '" + switchOnHack + "'" );
      }
   }

   @Override
   protected final boolean readFields( MarkableInputStream __in, Message __msg ) throws IOException {
      if ( __in.available() != 0 ) { // seeds
         switch (__msg.readFieldStatus(16, __in)) {
            case PRESENT:
               {
                  int numItems = BinaryCodec.readInt( __in );
                  if ( !isValidCount( numItems, __in ) ) {
                     return false;
                  }
                  ArrayList<RandomSeedType> keys = new ArrayList<RandomSeedType>( numItems );
                  // All keys are read as one list before any values, matching writeFields, which
                  // writes all keys and then all values.
                  BinaryCodec.readEnumList( __in, numItems, keys, RandomSeedType.getValues(), RandomSeedType.DEFAULT );
                  ArrayList<Long> values = new ArrayList<Long>( numItems );
                  BinaryCodec.readLongList( __in, numItems, values );
                  // Entries are added to the existing seeds map by position from 0, so the key and
                  // the value at the same index form one entry.
                  BinaryCodec.putAllFromLists( seeds, keys, values, 0, numItems );
               }
               break;
            case INVALID:
               return false;
         }
      }

      return true;
   }

   @Override
   public final void writeFields( LengthPrefixedOutputStream __out ) throws IOException {
      __out.write( 16 );
      {
         int numItems = seeds.size();
         // The count precedes both lists so the reader can check it with isValidCount before
         // sizing them.
         BinaryCodec.writeInt( __out, numItems );
         ArrayList<RandomSeedType> keys = new ArrayList<RandomSeedType>( numItems );
         ArrayList<Long> values = new ArrayList<Long>( numItems );
         BinaryCodec.mapToLists( seeds, keys, values );
         // Keys are written in mapToLists order, and the values follow in the same order so the
         // pairs line up on read.
         BinaryCodec.writeEnumList( __out, keys);
         BinaryCodec.writeLongList( __out, values);
      }
   }

   @Override
   public final void writeTagged( LengthPrefixedOutputStream __out ) throws IOException {
      BinaryCodec.writeInt( __out, 42);
      BinaryCodec.writeInt( __out, seeds.size() );
      for ( Map.Entry<RandomSeedType, Long> __entry : seeds.entrySet() ) {
         // Keys go out as ordinals, so reordering or inserting RandomSeedType constants changes
         // which key a stored number decodes to.
         BinaryCodec.writeInt( __out, __entry.getKey().ordinal() );
         BinaryCodec.writeLong( __out, __entry.getValue().longValue());
      }
   }

   private static boolean isValidCount( int count, MarkableInputStream __in ) throws IOException {
      // This is the same bound as in the other messages: a count is accepted only from 0 up to
      // available(), so 0 gives an empty map and a negative count stops the read.
      return count >= 0 && count <= __in.available();
   }

   @Override
   public String toString() {
      return "RequestChestAcknowledgement" + " [" + "seeds=" + seeds + "]";
   }
}
