/*
 * Carries one long, the next start time. It is written either after a 16 or after an int 42, and
 * the stream constructor reads it back in whichever layout its first byte names.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class CryptStartTimeUpdate extends Message {
   private static final long serialVersionUID = 1L;
   public long newNextStartTime = 0;
   
   public CryptStartTimeUpdate() {
      super( "CryptStartTimeUpdate1" );
     
   }
   
   /**
    * '*' followed by three zero bytes reads the long directly, with no 42 before it. A nonzero
    * byte among the three leaves the field at 0 and no version set. '+' goes through readFields,
    * and any other first byte throws with the byte printed as an int.
    */
   public CryptStartTimeUpdate( MarkableInputStream inStream ) throws IOException {
      super( "CryptStartTimeUpdate1", inStream );
      if ( inStream.available() != 0 ) {
         int streamVersion = inStream.read();
         if ( streamVersion != '*' ) {
            if ( streamVersion == '+' ) {
               readFields( inStream, this );
            } else {
               throw new RuntimeException( "Incompatable grunt version '" + streamVersion + "'" );
            }
         } else if ( inStream.read() != 0 ) {
            ;
         } else if ( inStream.read() != 0 ) {
            ;
         } else if ( inStream.read() != 0 ) {
            ;
         } else {
            setVersion( ProtocolVersion.V1 );
            this.newNextStartTime = BinaryCodec.readLong( inStream );
         }
      } else {
         setVersion( ProtocolVersion.V1 );
      }
   }
   
   @Override
   protected final boolean readFields( MarkableInputStream inStream, Message protocol ) throws IOException {
      if ( inStream.available() != 0 ) {
         // PRESENT reads the long, INVALID returns false, and any other status keeps the current
         // value; an empty stream returns true with nothing read.
         switch (protocol.readFieldStatus(16, inStream)) {
            case PRESENT: {
               this.newNextStartTime = BinaryCodec.readLong( inStream );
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
   
   @Override
   public final void writeFields( LengthPrefixedOutputStream outStream ) throws IOException {
      outStream.write( 16 );
      BinaryCodec.writeLong( outStream, this.newNextStartTime );
   }
   
   @Override
   public final void writeTagged( LengthPrefixedOutputStream outStream ) throws IOException {
      // The 42 is written as an int before the long, matching the tagged layout of the other crypt
      // messages.
      BinaryCodec.writeInt( outStream, 42 );
      BinaryCodec.writeLong( outStream, this.newNextStartTime );
   }
   
   @Override
   public String toString() {
      return new StringBuilder().append( "CryptStartTimeUpdate [" ).append( ( "newNextStartTime=" + this.newNextStartTime ) ).append( "]" ).toString();
   }

}
