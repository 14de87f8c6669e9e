package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.grunt.translate.GruntMessage;
import com.prirevik.grunt.translate.GruntVersion;
import com.prirevik.grunt.translate.io.GruntInputStream;
import com.prirevik.grunt.translate.io.GruntOutputStream;

import java.io.IOException;

/**
 * Wire message that carries a single screen name.
 */
public class ReplayKitStarted extends GruntMessage {
   private static final long serialVersionUID = 1L;
   
   public String screen = "";

   public ReplayKitStarted() {
      super( "ReplayKitStarted1" );
   }

   public ReplayKitStarted( GruntInputStream __in ) throws IOException {
      super( "ReplayKitStarted1", __in );
      // Holds the byte after the 42 marker. Any value other than 0 leaves screen as "".
      int __version = 0;
      // An empty body counts as version 1, with screen left empty.
      if ( __in.available() == 0 ) {
         setVersion( GruntVersion.V1 );
         return;
      }
      // 42 marks the legacy layout, 43 the tagged layout
      int switchOnHack = __in.read();
      // The legacy header is 42 followed by three zero bytes, and a mismatch returns silently.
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
         setVersion( GruntVersion.V1 );
          {
            screen = BinaryCodec.readString( __in);
         }
      } else if(switchOnHack == 43) {
         if ( !parseFields( __in, this ) ) {
            return;
         }
      } else {
         // Only first bytes 42 and 43 are understood, and any other byte throws.
         throw new RuntimeException( "Incompatable grunt version '" + switchOnHack + "'" );
      }
   }

   @Override
   protected final boolean parseFields( GruntInputStream __in, GruntMessage __msg ) throws IOException {
      if ( __in.available() != 0 ) { // screen
         // Tag byte 16 precedes screen, and a RETURN action keeps the default.
         switch ( __msg.resolveFieldAction( 16, __in ) ) {
            case READ:
               screen = BinaryCodec.readString( __in);
               break;
            case RETURN:
               return false;
         }
      }

      return true;
   }

   @Override
   public final void writeFields( GruntOutputStream __out ) throws IOException {
      __out.write( 16 );
      BinaryCodec.writeString( __out, screen);
   }

   @Override
   public final void writeFieldsLegacy( GruntOutputStream __out ) throws IOException {
      BinaryCodec.writeInt( __out, 42);
      BinaryCodec.writeString( __out, screen);
   }

   @Override
   public String toString() {
      return "ReplayKitStarted" + " [" + "screen=" + screen + "]";
   }
}
