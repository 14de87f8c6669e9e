/*
 * Holds a list of text bullet points and a completion skull count, read and written in two
 * layouts: a tagged one with an int 42 before each field, and a field-status one where each field
 * follows a 16. The stream constructor picks the layout from its first byte.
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

/**
 * Extra scoring/completion info.
 */
public final class CryptScoringInfo extends Message {

   private static final long serialVersionUID = 1L;

   /**
    * Must stay an ArrayList, because readFields casts it to pass it as the target list.
    */
   private List<String> bulletPoints = new ArrayList<>( 0 );
   private int completionSkulls = 0;
   
   public CryptScoringInfo() {
      super( "CryptScoringInfo1" );
   }

   /**
    * An empty stream keeps defaults at V1. '*' needs three zero bytes and stops at the first
    * nonzero one with defaults kept and no version set. '+' reads field statuses, and any other
    * first byte throws with the byte shown as an int.
    */
   public CryptScoringInfo( MarkableInputStream in ) throws IOException {
      super( "CryptScoringInfo1", in );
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
               // The count is evaluated as an argument before readStringList runs, so on the wire
               // it sits just before the strings; the existing bulletPoints list is passed in as
               // the target.
               BinaryCodec.readStringList( in, BinaryCodec.readInt( in ), (ArrayList<String>) this.bulletPoints );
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
               this.completionSkulls = BinaryCodec.readInt( in );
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
   
   public final void parseFrom( MarkableInputStream in, boolean skipFirstTag ) throws IOException {
      // With skipFirstTag false, an empty stream or a leading int other than 42 returns with
      // nothing changed.
      if ( !skipFirstTag && ( in.available() == 0 || BinaryCodec.readInt( in ) != 42 ) ) {
         return;
      }
      int listSize2 = BinaryCodec.readInt( in );
      // The capacity hint is clamped to the bytes left, e.g. 500 with 20 bytes left gives 20,
      // while the loop still reads all listSize2 strings; a negative count reads none.
      this.bulletPoints = new ArrayList<String>( Math.max( 0, Math.min( listSize2, in.available() ) ) );
      for (int listIdx3 = 0; listIdx3 < listSize2; ++listIdx3) {
         final String item4;
         item4 = BinaryCodec.readString( in );
         this.bulletPoints.add( item4 );
      }
      // completionSkulls is read only if bytes remain and the next int is 42; otherwise it keeps
      // its value.
      if ( in.available() != 0 ) {
         if ( BinaryCodec.readInt( in ) == 42 ) {
            this.completionSkulls = BinaryCodec.readInt( in );
         }
      }
   }
   
   @Override
   public final void writeFields( LengthPrefixedOutputStream out ) throws IOException {
      // The bullet list has no length prefix around it: a 16, then the count, then the strings.
      out.write( 16 );
      BinaryCodec.writeInt( out, this.bulletPoints.size() );
      BinaryCodec.writeStringList( out, BinaryCodec.toArrayList( this.bulletPoints ) );
      out.write( 16 );
      BinaryCodec.writeInt( out, this.completionSkulls );
   }
   
   @Override
   public final void writeTagged( LengthPrefixedOutputStream out ) throws IOException {
      BinaryCodec.writeInt( out, 42 );
      BinaryCodec.writeInt( out, this.bulletPoints.size() );
      for (String item : this.bulletPoints) {
         BinaryCodec.writeString( out, item );
      }
      BinaryCodec.writeInt( out, 42 );
      BinaryCodec.writeInt( out, this.completionSkulls );
   }
   
   @Override
   public final String toString() {
      String s = "bulletPoints=" + this.bulletPoints;
      String s2 = ", completionSkulls=" + this.completionSkulls;
      return "CryptScoringInfo [" + s + s2 + "]";
   }
}
