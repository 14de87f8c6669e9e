/*
 * Holds one war record and converts it to and from two wire layouts. In the field-status layout,
 * each field is preceded by a status that readFieldStatus(16, in) resolves. In the tagged layout,
 * each field follows an int 42. The stream constructor picks the layout from the first byte (42
 * for tagged, 43 for field-status), and an empty body keeps every default. readList and
 * readListFields decode many records column by column, one field for all elements before the next,
 * while writeFields and writeTagged emit fields in the order the readers walk them.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

import java.io.IOException;
import java.util.ArrayList;

public final class WarInfo extends Message {

   private static final long serialVersionUID = 1L;

   public long                warId         = 0L;
   /**
    * Defaults to UNKNOWN, which is also the value every reader substitutes for an out-of-range
    * ordinal.
    */
   public WarType             type          = WarType.UNKNOWN;
   public long                startTime     = 0L;
   public long                endTime       = 0L;
   public int                 season        = 0;
   public boolean             ended         = false;
   /**
    * Both castles start non-null because readNested fills them in place and both writers
    * dereference them without a check; the tagged reader replaces them with fresh instances
    * instead.
    */
   public WarCastleInfo       enemyCastle   = new WarCastleInfo();
   public WarCastleInfo       yourCastle    = new WarCastleInfo();

   /**
    * Blank record that readList uses as a slot to fill column by column; every field keeps its
    * declared default until a column sets it.
    */
   public WarInfo() {
      super( "WarInfo1" );
   }

   /**
    * Example: a body starting with byte 43 is parsed by readFields(in, this), and a false result
    * becomes an IOException; a body starting with 42 then 0, 0, 0 goes to the tagged reader; any
    * other first byte, such as 7, throws a RuntimeException.
    */
   public WarInfo( final MarkableInputStream in ) throws IOException {
      super( "WarInfo1", in );
      // An empty body is accepted: it only records V1 and leaves every field at its default.
      if ( in.available() == 0 ) {
         this.setVersion( ProtocolVersion.V1 );
         return;
      }
      final int vNum = in.read();
      if ( vNum == 42 ) {
         // tagged format: the marker must be followed by three zero bytes
         if ( in.read() != 0 ) return;
         if ( in.read() != 0 ) return;
         if ( in.read() != 0 ) return;
         // Reached only after all three zero bytes; a non-zero byte returns earlier with defaults
         // and no version recorded.
         this.setVersion( ProtocolVersion.V1 );
         // The marker bytes just read take the place of the first tag, so true tells readFields
         // not to read one.
         this.readFields( in, true );
      } else if ( vNum == 43 ) {
         if ( !this.readFields( in, this ) ) throw new IOException( "Invalid WarInfo field data" );
      } else throw new RuntimeException( "Incompatable grunt version '" + vNum + "'" );
   }

   /**
    * Reads the eight fields in fixed order, each step only while bytes remain, so a short body
    * leaves the trailing fields at their defaults. PRESENT reads the value, INVALID returns false,
    * and any other status skips the field. Fields read before an abort stay set on this object.
    */
   @Override
   protected final boolean readFields( final MarkableInputStream in, final Message parent ) throws IOException {
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT: {
            this.warId = BinaryCodec.readLong( in );
            break;
         }
         case INVALID: {
            return false;
         }
         default: {
            break;
         }
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT: {
            // Ordinal decoding: an index below zero, or at or past getAllValues().length, maps to
            // UNKNOWN instead of throwing; for example, -1 becomes UNKNOWN.
            final int _in = BinaryCodec.readInt( in );
            WarType mtype;
            if ( _in < 0 || _in >= WarType.getAllValues().length ) mtype = WarType.UNKNOWN;
            else mtype = WarType.getAllValues()[_in];
            this.type = mtype;
            break;
         }
         case INVALID: {
            return false;
         }
         default: {
            break;
         }
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT: {
            this.startTime = BinaryCodec.readLong( in );
            break;
         }
         case INVALID: {
            return false;
         }
         default: {
            break;
         }
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT: {
            this.endTime = BinaryCodec.readLong( in );
            break;
         }
         case INVALID: {
            return false;
         }
         default: {
            break;
         }
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT: {
            this.season = BinaryCodec.readInt( in );
            break;
         }
         case INVALID: {
            return false;
         }
         default: {
            break;
         }
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT: {
            this.ended = BinaryCodec.readBoolean( in );
            break;
         }
         case INVALID: {
            return false;
         }
         default: {
            break;
         }
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT: {
            // The castle is filled in place with the same parent, and a failed castle read fails
            // the whole record.
            if ( !this.enemyCastle.readNested( in, parent ) ) return false;
            break;
         }
         case INVALID: {
            return false;
         }
         default: {
            break;
         }
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT: {
            if ( !this.yourCastle.readNested( in, parent ) ) return false;
            break;
         }
         case INVALID: {
            return false;
         }
         default: {
            break;
         }
         }
      }
      return true;
   }

   /**
    * Rejects a negative count or one larger than the remaining byte count before any element is
    * allocated. Example: arrayLen 3 with 100 bytes left creates three blank records, and then each
    * present column supplies three values in element order.
    */
   static boolean readList( final MarkableInputStream in, final Message parent, final ArrayList<WarInfo> list, final int arrayLen )
            throws IOException {
      if ( arrayLen < 0 || arrayLen > in.available() ) return false;
      list.ensureCapacity( arrayLen );
      final int count = arrayLen;
      for ( int i = 0; i < count; ++i )
         list.add( new WarInfo() );
      return WarInfo.readListFields( in, parent, list );

   }

   /**
    * Column layout: for each field, one status and then one value per element in list order. For
    * example, with two records the warId column is two longs, the first for element 0. INVALID or
    * a failed castle column returns false, leaving earlier columns applied.
    */
   private static boolean readListFields( final MarkableInputStream in, final Message parent, final ArrayList<WarInfo> list )
            throws IOException {
      final int listLen = list.size();
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT: {
            for ( int j = 0; j < listLen; ++j )
               list.get( j ).warId = BinaryCodec.readLong( in );
            break;
         }
         case INVALID: {
            return false;
         }
         default: {
            break;
         }
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT: {
            for ( int j = 0; j < listLen; ++j ) {
               // Each element's ordinal is checked separately, so one bad value only turns that
               // element's type into UNKNOWN.
               final int _in = BinaryCodec.readInt( in );
               WarType mtype;
               if ( _in < 0 || _in >= WarType.getAllValues().length ) mtype = WarType.UNKNOWN;
               else mtype = WarType.getAllValues()[_in];
               list.get( j ).type = mtype;
            }
            break;
         }
         case INVALID: {
            return false;
         }
         default: {
            break;
         }
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT: {
            for ( int j = 0; j < listLen; ++j )
               list.get( j ).startTime = BinaryCodec.readLong( in );
            break;
         }
         case INVALID: {
            return false;
         }
         default: {
            break;
         }
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT: {
            for ( int j = 0; j < listLen; ++j )
               list.get( j ).endTime = BinaryCodec.readLong( in );
            break;
         }
         case INVALID: {
            return false;
         }
         default: {
            break;
         }
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT: {
            for ( int j = 0; j < listLen; ++j )
               list.get( j ).season = BinaryCodec.readInt( in );
            break;
         }
         case INVALID: {
            return false;
         }
         default: {
            break;
         }
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT: {
            for ( int j = 0; j < listLen; ++j )
               list.get( j ).ended = BinaryCodec.readBoolean( in );
            break;
         }
         case INVALID: {
            return false;
         }
         default: {
            break;
         }
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT: {
            // Gathers every element's enemy castle so the castles are read as one column list. A
            // failed readList aborts this parse.
            final ArrayList<WarCastleInfo> enemyCastleParent = new ArrayList<WarCastleInfo>( listLen );
            for ( int j = 0; j < listLen; ++j )
               enemyCastleParent.add( list.get( j ).enemyCastle );
            if ( !WarCastleInfo.readList( in, parent, enemyCastleParent ) ) return false;
            break;
         }
         case INVALID: {
            return false;
         }
         default: {
            break;
         }
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT: {
            // Same gathering as the enemy column, this time for each element's own castle.
            final ArrayList<WarCastleInfo> yourCastleParent = new ArrayList<WarCastleInfo>( listLen );
            for ( int j = 0; j < listLen; ++j )
               yourCastleParent.add( list.get( j ).yourCastle );
            if ( !WarCastleInfo.readList( in, parent, yourCastleParent ) ) return false;
            break;
         }
         case INVALID: {
            return false;
         }
         default: {
            break;
         }
         }
      }
      return true;
   }

   /**
    * Tagged reader: an int 42 precedes each field, and each later field is read only while bytes
    * remain. A missing 42 stops reading at once with no error, leaving later fields unchanged.
    * With skipFirstTag false, the first tag is read here, and an empty stream returns before
    * anything is read.
    */
   public final void readFields( final MarkableInputStream in, final boolean skipFirstTag ) throws IOException {
      if ( !skipFirstTag ) {
         if ( in.available() == 0 ) return;
         if ( BinaryCodec.readInt( in ) != 42 ) return;
      }
      // warId is read without an available() check, so the caller must ensure bytes remain after
      // the first tag.
      this.warId = BinaryCodec.readLong( in );
      if ( in.available() != 0 ) {
         if ( BinaryCodec.readInt( in ) != 42 ) return;
         final int _in = BinaryCodec.readInt( in );
         WarType mtype;
         if ( _in < 0 || _in >= WarType.getAllValues().length ) mtype = WarType.UNKNOWN;
         else mtype = WarType.getAllValues()[_in];
         this.type = mtype;
         if ( in.available() != 0 ) {
            if ( BinaryCodec.readInt( in ) != 42 ) return;
            this.startTime = BinaryCodec.readLong( in );
            if ( in.available() != 0 ) {
               if ( BinaryCodec.readInt( in ) != 42 ) return;
               this.endTime = BinaryCodec.readLong( in );
               if ( in.available() != 0 ) {
                  if ( BinaryCodec.readInt( in ) != 42 ) return;
                  this.season = BinaryCodec.readInt( in );
                  if ( in.available() != 0 ) {
                     if ( BinaryCodec.readInt( in ) != 42 ) return;
                     this.ended = BinaryCodec.readBoolean( in );
                     if ( in.available() != 0 ) {
                        if ( BinaryCodec.readInt( in ) != 42 ) return;
                        // A fresh castle replaces the old one before readBody, so values from an
                        // earlier read are not carried into it.
                        this.enemyCastle = new WarCastleInfo();
                        this.enemyCastle.readBody( in, false );
                        if ( in.available() != 0 ) {
                           if ( BinaryCodec.readInt( in ) != 42 ) return;
                           this.yourCastle = new WarCastleInfo();
                           this.yourCastle.readBody( in, false );
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Writes each field after the byte 16 in the order readFields expects, with the enum sent as
    * its ordinal. All eight fields are always written, so a reader of this output sees no skipped
    * fields.
    */
   @Override
   public final void writeFields( final LengthPrefixedOutputStream out ) throws IOException {
      out.write( 16 );
      BinaryCodec.writeLong( out, this.warId );
      out.write( 16 );
      BinaryCodec.writeInt( out, this.type.ordinal() );
      out.write( 16 );
      BinaryCodec.writeLong( out, this.startTime );
      out.write( 16 );
      BinaryCodec.writeLong( out, this.endTime );
      out.write( 16 );
      BinaryCodec.writeInt( out, this.season );
      out.write( 16 );
      BinaryCodec.writeBoolean( out, this.ended );
      out.write( 16 );
      this.enemyCastle.writeNested( out );
      out.write( 16 );
      this.yourCastle.writeNested( out );
   }

   /**
    * Emits an int 42 before every field, the layout the tagged readFields walks; the castles are
    * nested through their own writeTagged.
    */
   @Override
   public final void writeTagged( final LengthPrefixedOutputStream out ) throws IOException {
      BinaryCodec.writeInt( out, 42 );
      BinaryCodec.writeLong( out, this.warId );
      BinaryCodec.writeInt( out, 42 );
      BinaryCodec.writeInt( out, this.type.ordinal() );
      BinaryCodec.writeInt( out, 42 );
      BinaryCodec.writeLong( out, this.startTime );
      BinaryCodec.writeInt( out, 42 );
      BinaryCodec.writeLong( out, this.endTime );
      BinaryCodec.writeInt( out, 42 );
      BinaryCodec.writeInt( out, this.season );
      BinaryCodec.writeInt( out, 42 );
      BinaryCodec.writeBoolean( out, this.ended );
      BinaryCodec.writeInt( out, 42 );
      this.enemyCastle.writeTagged( out );
      BinaryCodec.writeInt( out, 42 );
      this.yourCastle.writeTagged( out );
   }

   /**
    * warId is labelled iD here, and the castles appear through their own toString.
    */
   @Override
   public final String toString() {
      return "WarInfo [" + "iD=" + this.warId + ", type=" + this.type + ", startTime=" + this.startTime + ", endTime="
               + this.endTime + ", season=" + this.season + ", ended=" + this.ended + ", enemyCastle=" + this.enemyCastle
               + ", yourCastle=" + this.yourCastle + "]";
   }

}
