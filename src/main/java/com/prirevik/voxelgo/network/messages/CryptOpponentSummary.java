/*
 * Carries one crypt opponent's skull count, rank, lineup summaries and attack flag, and converts
 * it to and from two binary layouts. The stream constructor reads a leading byte that picks the
 * layout. '*' followed by three zero bytes selects the tagged layout, read by parseFrom and
 * written by writeTagged, where an int 42 precedes each field. '+' selects the layout read by
 * readFields and written by writeFields, where each field follows a 16 checked through
 * readFieldStatus. readList and readListEntries read many summaries at once, column by column, and
 * share initialCapacity to bound preallocation.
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

public final class CryptOpponentSummary extends Message {

   private static final long serialVersionUID = 1L;

   public int skullCount = 0;
   public int rank = 0;
   /**
    * Must stay an ArrayList, because readFields and readListEntries cast it and would otherwise
    * throw ClassCastException.
    */
   public List<LineupSummary> lineups = new ArrayList<>( 0 );
   public boolean attackInProgress = false;
   
   public CryptOpponentSummary() {
      super( "CryptOpponentSummary1" );
   }

   /**
    * An empty stream gives V1 with defaults. After '*' the three bytes are checked one at a time,
    * and the first nonzero one returns at once with defaults kept and no version set. With '+',
    * fields read before an INVALID status keep their values. Any other first byte throws with the
    * byte concatenated as an int, e.g. 'A' gives "'65'".
    */
   public CryptOpponentSummary( MarkableInputStream in ) throws IOException {
      super( "CryptOpponentSummary1", in );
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
         // PRESENT reads the value, INVALID aborts the whole read with false, and any other status
         // keeps the current value; the same pattern repeats for each field below.
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT: {
               skullCount = BinaryCodec.readInt( in );
               break;
            }
            case INVALID: {
               return false;
            }
            default:
               break;
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT: {
               rank = BinaryCodec.readInt( in );
               break;
            }
            case INVALID: {
               return false;
            }
            default:
               break;
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT: {
               // The mark is set before the count and reset after the items, bracketing the span
               // that writeFields wraps in beginLengthPrefix/endLengthPrefix, so both sides must
               // stay paired.
               in.setMark();
               int size = BinaryCodec.readInt( in );
               if ( !LineupSummary.readListItems( in, parent, (ArrayList<LineupSummary>) lineups, size ) ) {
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
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT: {
               attackInProgress = BinaryCodec.readBoolean( in );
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
    * Clamps a declared count to between zero and the bytes still available: size 1000 with 12
    * bytes left gives 12, and size -5 gives 0. Only capacity is affected, because the loops still
    * run to the declared count.
    */
   private static int initialCapacity( int size, MarkableInputStream in ) throws IOException {
      return Math.max( 0, Math.min( size, in.available() ) );
   }
   
   /**
    * Creates size empty summaries first so readListEntries can fill them column by column.
    */
   static boolean readList( MarkableInputStream in, Message parent, ArrayList<CryptOpponentSummary> list, int size ) throws IOException {
      list.ensureCapacity( initialCapacity( size, in ) );
      for (int __i = 0; __i < size; ++__i) {
         list.add( new CryptOpponentSummary() );
      }
      return readListEntries( in, parent, list );
   }
   
   /**
    * Reads one status per field and then that field for every entry, e.g. for two entries one
    * status followed by two skullCount ints. INVALID returns false, leaving the entries partly
    * filled.
    */
   private static boolean readListEntries( MarkableInputStream in, Message parent, ArrayList<CryptOpponentSummary> list ) throws IOException {
      int size = list.size();
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT: {
               for (int __i = 0; __i < size; ++__i) {
                  list.get( __i ).skullCount = BinaryCodec.readInt( in );
               }
               break;
            }
            case INVALID: {
               return false;
            }
            default:
               break;
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT: {
               for (int __i = 0; __i < size; ++__i) {
                  list.get( __i ).rank = BinaryCodec.readInt( in );
               }
               break;
            }
            case INVALID: {
               return false;
            }
            default:
               break;
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT: {
               in.setMark();
               // Every summary's lineups are read together as one flat list
               ArrayList<LineupSummary> __flatList = new ArrayList<LineupSummary>();
               // Each summary's lineup count is read and that many empty items are added both to
               // its own list and to the flat list. With counts 2 and 1, the flat list holds three
               // items: the first two belong to summary 0 and the last to summary 1.
               for (int __i = 0; __i < size; ++__i) {
                  int size1 = BinaryCodec.readInt( in );
                  ArrayList<LineupSummary> list1_ = (ArrayList<LineupSummary>) list.get( __i ).lineups;
                  list1_.ensureCapacity( initialCapacity( size1, in ) );
                  __flatList.ensureCapacity( __flatList.size() + initialCapacity( size1, in ) );
                  for (int __j = 0; __j < size1; ++__j) {
                     LineupSummary item = new LineupSummary();
                     list1_.add( item );
                     __flatList.add( item );
                  }
               }
               LineupSummary.readNestedList( in, parent, __flatList );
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
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT: {
               for (int __i = 0; __i < size; ++__i) {
                  list.get( __i ).attackInProgress = BinaryCodec.readBoolean( in );
               }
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
    * With skipFirstTag false, an empty stream or a first int other than 42 returns with nothing
    * changed. After skullCount, each field is read only if bytes remain and the next int is 42;
    * the first miss stops parsing. Unlike readFields, this replaces lineups with a new list.
    */
   public final void parseFrom( MarkableInputStream in, boolean skipFirstTag ) throws IOException {
      if ( !skipFirstTag && ( in.available() == 0 || BinaryCodec.readInt( in ) != 42 ) ) {
         return;
      }
      this.skullCount = BinaryCodec.readInt( in );
      if ( in.available() != 0 ) {
         if ( BinaryCodec.readInt( in ) == 42 ) {
            this.rank = BinaryCodec.readInt( in );
            if ( in.available() != 0 ) {
               if ( BinaryCodec.readInt( in ) == 42 ) {
                  int listSize2 = BinaryCodec.readInt( in );
                  this.lineups = new ArrayList<LineupSummary>( initialCapacity( listSize2, in ) );
                  for (int listIdx3 = 0; listIdx3 < listSize2; ++listIdx3) {
                     LineupSummary item4;
                     (item4 = new LineupSummary()).readFrom( in, false );
                     this.lineups.add( item4 );
                  }
                  if ( in.available() != 0 ) {
                     if ( BinaryCodec.readInt( in ) == 42 ) {
                        this.attackInProgress = BinaryCodec.readBoolean( in );
                     }
                  }
               }
            }
         }
      }
   }
   
   @Override
   public final void writeFields( LengthPrefixedOutputStream out ) throws IOException {
      // All four fields are always written, each after a 16, and the lineup count and items share
      // one length prefix.
      out.write( 16 );
      BinaryCodec.writeInt( out, this.skullCount );
      out.write( 16 );
      BinaryCodec.writeInt( out, this.rank );
      out.write( 16 );
      out.beginLengthPrefix();
      BinaryCodec.writeInt( out, this.lineups.size() );
      LineupSummary.writeNestedList( out, BinaryCodec.toArrayList( this.lineups ) );
      out.endLengthPrefix();
      out.write( 16 );
      BinaryCodec.writeBoolean( out, this.attackInProgress );
   }
   
   @Override
   public final void writeTagged( LengthPrefixedOutputStream out ) throws IOException {
      // Lineups are written as a count followed by each item in its own tagged form.
      BinaryCodec.writeInt( out, 42 );
      BinaryCodec.writeInt( out, this.skullCount );
      BinaryCodec.writeInt( out, 42 );
      BinaryCodec.writeInt( out, this.rank );
      BinaryCodec.writeInt( out, 42 );
      BinaryCodec.writeInt( out, this.lineups.size() );
      for (LineupSummary item : this.lineups) {
         item.writeTagged( out );
      }
      BinaryCodec.writeInt( out, 42 );
      BinaryCodec.writeBoolean( out, this.attackInProgress );
   }
   
   @Override
   public final String toString() {
      String s = "skullCount=" + this.skullCount;
      String s2 = ", rank=" + this.rank;
      String s3 = ", lineups=" + this.lineups;
      String s4 = ", attackInProgress=" + this.attackInProgress;
      return "CryptOpponentSummary [" + s + s2 + s3 + s4 + "]";
   }
}
