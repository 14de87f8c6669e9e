/*
 * Carries a list of hero data records. The list is written as a count followed by each hero,
 * either inside a length prefix after a 16 or after an int 42. Each hero's own encoding is handled
 * by HeroData.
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

public final class DebugEditHeroes extends Message {

   private static final long serialVersionUID = 1L;
   
   /**
    * Must stay an ArrayList, because readFields casts it before handing it to HeroData.readList.
    */
   public List<HeroData> heroes = new ArrayList<>( 0 );

   public DebugEditHeroes() {
      super( "DebugEditHeroes1" );
   }

   /**
    * An empty stream keeps an empty list at V1. '*' must be followed by three zero bytes;
    * otherwise it returns with the list empty and no version set. '+' reads field statuses, and
    * any other first byte throws.
    */
   public DebugEditHeroes( MarkableInputStream in ) throws IOException {
      super( "DebugEditHeroes1", in );
      if ( in.available() != 0 ) {
         int streamVersion = in.read();
         if ( streamVersion == '*' ) {
            if ( in.read() != 0 ) {
               return;
            } else if ( in.read() != 0 ) {
               return;
            } else if ( in.read() != 0 ) {
               return;
            } else {
               setVersion( ProtocolVersion.V1 );
               parseFrom( in, true );
               return;
            }
         } else if ( streamVersion == '+' ) {
            readFrom( in );
         } else {
            throw new RuntimeException( "Incompatable grunt version '" + streamVersion + "'" );
         }
      } else {
         setVersion( ProtocolVersion.V1 );
      }
   }

   private boolean readFrom( MarkableInputStream in ) throws IOException {
      return readFields( in, this );
   }

   @Override
   protected final boolean readFields( MarkableInputStream in, Message parent ) throws IOException {
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT: {
               // The mark and reset bracket the count and heroes, the span that writeFields wraps
               // in a length prefix. A false result from HeroData.readList returns false.
               in.setMark();
               int size = BinaryCodec.readInt( in );
               if ( !HeroData.readList( in, parent, (ArrayList<HeroData>) heroes, size ) ) {
                  return false;
               }
               in.resetToMark();
               break;
            }
            case INVALID: {
               return false;
            }
            default:
               break;
         }
      }
      return true;
   }
   
   /**
    * No leading 42 is read here, so the count must directly follow the header. Each hero then
    * comes from HeroData.readTagged( in, false ), and the new list's capacity is clamped to the
    * bytes left: count 300 with 40 bytes left starts at capacity 40 but still reads 300 heroes.
    */
   private void parseFrom( MarkableInputStream in, boolean skipFirstTag ) throws IOException {
      int listSize2 = BinaryCodec.readInt( in );
      heroes = new ArrayList<>( Math.max( 0, Math.min( listSize2, in.available() ) ) );
      for (int listIdx3 = 0; listIdx3 < listSize2; ++listIdx3) {
         HeroData item3;
         (item3 = new HeroData()).readTagged( in, false );
         heroes.add( item3 );
      }
   }
   
   @Override
   public final void writeFields( LengthPrefixedOutputStream out ) throws IOException {
      out.write( 16 );
      out.beginLengthPrefix();
      BinaryCodec.writeInt( out, heroes.size() );
      HeroData.writeList( out, BinaryCodec.toArrayList( heroes ) );
      out.endLengthPrefix();
   }
   
   @Override
   public final void writeTagged( LengthPrefixedOutputStream out ) throws IOException {
      // The leading 42 is followed by the count and then each hero in its tagged form.
      BinaryCodec.writeInt( out, 42 );
      BinaryCodec.writeInt( out, heroes.size() );
      for (HeroData item : heroes) {
         item.writeTagged( out );
      }
   }
   
   @Override
   public final String toString() {
      String s = "heroes=" + heroes;
      return "DebugEditHeroes [" + s + "]";
   }

}
