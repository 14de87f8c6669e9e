/*
 * Carries a list of tag strings and a string-to-string map, with readers and writers for two byte
 * layouts. The stream constructor branches on a leading marker byte. The legacy branch checks
 * three zero header bytes and reads a counted list of strings. Then, only if bytes remain and an
 * int 42 follows, it reads a counted run of key/value string pairs. The tagged branch hands off to
 * readFields. Every count read from the stream passes isValidCount before a list or map is sized
 * from it, and writeFields mirrors readFields field by field.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportPlayer extends Message {
   private static final long serialVersionUID = 1L;
   
   public List<String> tags = new ArrayList<>(0);
   public Map<String, String> meta = new HashMap<>(0);

   public ReportPlayer() {
      super( "ReportPlayer1" );
   }

   public ReportPlayer( MarkableInputStream __in ) throws IOException {
      super( "ReportPlayer1", __in );
      int __version = 0;
      // An empty body yields a V1 message with an empty tag list and an empty map.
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
            int numTags = BinaryCodec.readInt( __in);
            // A bad count stops parsing with tags still at its empty default, so no list is sized
            // from an unchecked number.
            if ( !isValidCount( numTags, __in ) ) {
               return;
            }
            tags = new ArrayList<>( numTags );
            for ( int tagIndex = 0; tagIndex < numTags; ++tagIndex ) {
               String tag;
               tag = BinaryCodec.readString( __in);
               tags.add( tag );
            }
         }
         // The map section is optional: if the stream ends after the tags, meta stays empty, and
         // if the next int isn't 42, parsing stops without reading it.
         if ( __in.available() != 0 ) {
            if ( BinaryCodec.readInt( __in) != 42 ) {
               return;
            }
            {
               int __numEntries = BinaryCodec.readInt( __in );
               if ( !isValidCount( __numEntries, __in ) ) {
                  return;
               }
               // meta is replaced rather than merged, and for a repeated key the value read last
               // wins, since put overwrites.
               meta = new HashMap<String, String>( __numEntries );
               for ( int i = 0; i < __numEntries; ++i ) {
                  String key, value;
                  key = BinaryCodec.readString( __in);
                  value = BinaryCodec.readString( __in);
                  meta.put( key, value );
               }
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
      if ( __in.available() != 0 ) { // tags
         // Each field is guarded by available(), so a body that ends before the meta field leaves
         // meta as it was.
         switch (__msg.readFieldStatus(16, __in)) {
            case PRESENT:
               {
                  int numTags = BinaryCodec.readInt( __in);
                  if ( !isValidCount( numTags, __in ) ) {
                     return false;
                  }
                  // The cast requires tags to be an ArrayList at this point, which the field
                  // initializer provides.
                  BinaryCodec.readStringList( __in, numTags, ( ArrayList<String>) tags);
               }
               break;
            case INVALID:
               return false;
         }
      }
      if ( __in.available() != 0 ) { // meta
         switch (__msg.readFieldStatus(16, __in)) {
            case PRESENT:
               {
                  int numItems = BinaryCodec.readInt( __in );
                  if ( !isValidCount( numItems, __in ) ) {
                     return false;
                  }
                  // On the wire the map is all keys first, then all values in matching order, and
                  // putAllFromLists pairs them by index from 0; two entries appear as count 2, key
                  // A, key B, value A, value B.
                  ArrayList<String> keys = new ArrayList<String>( numItems );
                  BinaryCodec.readStringList( __in, numItems, keys );
                  ArrayList<String> values = new ArrayList<String>( numItems );
                  BinaryCodec.readStringList( __in, numItems, values );
                  BinaryCodec.putAllFromLists( meta, keys, values, 0, numItems );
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
      // The count precedes the strings so readFields can check it against the remaining bytes
      // before reading any.
      BinaryCodec.writeInt( __out, tags.size() );
      BinaryCodec.writeStringList( __out, BinaryCodec.toArrayList( tags ));
      __out.write( 16 );
      {
         int numItems = meta.size();
         BinaryCodec.writeInt( __out, numItems );
         ArrayList<String> keys = new ArrayList<String>( numItems );
         ArrayList<String> values = new ArrayList<String>( numItems );
         // mapToLists splits the map so that key i and value i come from the same entry, matching
         // the keys-then-values order readFields expects.
         BinaryCodec.mapToLists( meta, keys, values );
         BinaryCodec.writeStringList( __out, keys);
         BinaryCodec.writeStringList( __out, values);
      }
   }

   @Override
   public final void writeTagged( LengthPrefixedOutputStream __out ) throws IOException {
      BinaryCodec.writeInt( __out, 42);
      BinaryCodec.writeInt( __out, tags.size() );
      for ( String tag : tags) {
         BinaryCodec.writeString( __out, tag);
      }
      BinaryCodec.writeInt( __out, 42);
      BinaryCodec.writeInt( __out, meta.size() );
      // Unlike writeFields, this layout interleaves each key with its value, the order the legacy
      // reader uses.
      for ( Map.Entry<String, String> __entry : meta.entrySet() ) {
         BinaryCodec.writeString( __out, __entry.getKey());
         BinaryCodec.writeString( __out, __entry.getValue());
      }
   }

   private static boolean isValidCount( int count, MarkableInputStream __in ) throws IOException {
      // Rejects negative counts and any count above the bytes still available; with 5 bytes left,
      // a count of 6 returns false, while 0 is accepted and yields an empty collection.
      return count >= 0 && count <= __in.available();
   }

   @Override
   public String toString() {
      return "ReportPlayer" + " [" + "tags=" + tags + ", meta=" + meta + "]";
   }
}
