/*
 * Carries a single screen string and converts it to and from a byte stream. The stream constructor
 * reads a one-byte layout marker. It then either checks three zero header bytes and reads the
 * string directly, or hands off to readFields, which reads it behind a field status byte.
 * writeFields emits the field tag 16 and then the string, the counterpart of readFields;
 * writeTagged emits the int 42 and then the string.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;

public class ReplayKitStarted extends Message {
   private static final long serialVersionUID = 1L;
   
   public String screen = "";

   public ReplayKitStarted() {
      super( "ReplayKitStarted1" );
   }

   public ReplayKitStarted( MarkableInputStream __in ) throws IOException {
      super( "ReplayKitStarted1", __in );
      int __version = 0;
      // An empty body is accepted as a V1 message, with screen left as the empty string.
      if ( __in.available() == 0 ) {
         setVersion( ProtocolVersion.V1 );
         return;
      }
      // 42 marks the legacy layout, 43 the tagged layout
      int switchOnHack = __in.read();
      if(switchOnHack == 42) {
         __version = __in.read();
         // Any nonzero header byte ends parsing without calling setVersion, so screen keeps its
         // default.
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
            screen = BinaryCodec.readString( __in);
         }
      } else if(switchOnHack == 43) {
         if ( !readFields( __in, this ) ) {
            return;
         }
      } else {
         // An unknown marker raises an unchecked exception naming the byte instead of returning a
         // half-read message.
         throw new RuntimeException( "Incompatable grunt version '" + switchOnHack + "'" );
      }
   }

   @Override
   protected final boolean readFields( MarkableInputStream __in, Message __msg ) throws IOException {
      if ( __in.available() != 0 ) { // screen
         // Only PRESENT assigns screen; INVALID fails the read, and any other status leaves the
         // default in place.
         switch (__msg.readFieldStatus(16, __in)) {
            case PRESENT:
               screen = BinaryCodec.readString( __in);
               break;
            case INVALID:
               return false;
         }
      }

      return true;
   }

   @Override
   public final void writeFields( LengthPrefixedOutputStream __out ) throws IOException {
      // The 16 written here is the tag that readFieldStatus is called with on the read side.
      __out.write( 16 );
      BinaryCodec.writeString( __out, screen);
   }

   @Override
   public final void writeTagged( LengthPrefixedOutputStream __out ) throws IOException {
      BinaryCodec.writeInt( __out, 42);
      BinaryCodec.writeString( __out, screen);
   }

   @Override
   public String toString() {
      return "ReplayKitStarted" + " [" + "screen=" + screen + "]";
   }
}
