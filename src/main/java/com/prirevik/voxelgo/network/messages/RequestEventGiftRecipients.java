package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.grunt.translate.GruntMessage;
import com.prirevik.grunt.translate.GruntVersion;
import com.prirevik.grunt.translate.io.GruntInputStream;
import com.prirevik.grunt.translate.io.GruntOutputStream;

import java.io.IOException;

/**
 * Wire message that carries a single event ID.
 */
public class RequestEventGiftRecipients extends GruntMessage {
   private static final long serialVersionUID = 1L;
   
   public long eventID = 0L;

   public RequestEventGiftRecipients() {
      super( "RequestEventGiftRecipients1" );
   }

   public RequestEventGiftRecipients( GruntInputStream __in ) throws IOException {
      super( "RequestEventGiftRecipients1", __in );
      // Holds the byte after the 42 marker. Any value other than 0 leaves eventID at 0.
      int __version = 0;
      // An empty body counts as version 1, with eventID left at 0.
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
            eventID = BinaryCodec.readLong( __in);
         }
      } else if(switchOnHack == 43) {
         if ( !parseFields( __in, this ) ) {
            return;
         }
      } else {
         // Any first byte other than 42 or 43 throws an unchecked exception.
         throw new RuntimeException( "Incompatable grunt version '" + switchOnHack + "'" );
      }
   }

   @Override
   protected final boolean parseFields( GruntInputStream __in, GruntMessage __msg ) throws IOException {
      if ( __in.available() != 0 ) { // eventID
         // Tag byte 16 precedes eventID, and a RETURN action leaves it at 0.
         switch ( __msg.resolveFieldAction( 16, __in ) ) {
            case READ:
               eventID = BinaryCodec.readLong( __in);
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
      BinaryCodec.writeLong( __out, eventID);
   }

   @Override
   public final void writeFieldsLegacy( GruntOutputStream __out ) throws IOException {
      // The legacy form writes int 42 before eventID, but the legacy reader reads the ID directly
      // after the header.
      BinaryCodec.writeInt( __out, 42);
      BinaryCodec.writeLong( __out, eventID);
   }

   @Override
   public String toString() {
      return "RequestEventGiftRecipients" + " [" + "eventID=" + eventID + "]";
   }
}
